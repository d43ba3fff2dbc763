/*
 * Builds one filled outline of three closed subpaths in init, and drawContent fills it with the
 * inherited paint after drawScaled(canvas, 48f). It starts with chipAndHomeSegment, which ChipIcon
 * also uses. The second subpath reuses homeSegment2 and homeSegment1, in the reverse order of the
 * first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon : PathDrawable() {
    init {
        MethodCollector.i(3217)
        pathBuilder.apply {
            PathSegments.INSTANCE.chipAndHomeSegment(this)
            // The chord √(3.46² + 2²) ≈ 4 equals the radius of 4, so this arc spans 60 degrees.
            relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 3.46f, 2.0f)
            PathSegments.INSTANCE.homeSegment1(this)
            PathSegments.INSTANCE.homeSegment2(this)
            arcTo(4.0f, 4.0f, 0.0f, false, true, 32.0f, 33.0f)
            close()
            PathSegments.INSTANCE.homeSegment3(this)
            PathSegments.INSTANCE.homeSegment2(this)
            // Half the 6.92 chord is 3.46, which is 4 × sin 60°, so each radius-4 arc with this
            // chord spans 120 degrees.
            relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 6.92f, 0.0f)
            PathSegments.INSTANCE.homeSegment1(this)
            close()
            moveTo(19.46f, 26.0f)
            PathSegments.INSTANCE.homeSegment4(this)
            PathSegments.INSTANCE.homeSegment5(this)
            horizontalLineTo(19.46f)
            // Runs from x = 19.46 to 12.54.
            relativeArcTo(4.0f, 4.0f, 0.0f, false, false, -6.92f, 0.0f)
            PathSegments.INSTANCE.homeSegment6(this)
            PathSegments.INSTANCE.homeSegment7(this)
            relativeHorizontalTo(3.54f)
            relativeArcTo(4.0f, 4.0f, 0.0f, false, false, 6.92f, 0.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3217)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3329)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3329)
    }
}
