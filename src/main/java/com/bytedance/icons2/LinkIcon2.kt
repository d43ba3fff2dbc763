/*
 * Builds one compound outline from several subpaths at construction and fills it with EVEN_ODD,
 * unlike the other icons here. Areas covered by an even number of subpaths stay empty, so overlaps
 * become holes. drawContent scales with 48f and draws the outline with the inherited paint. The
 * last subpath comes from chipAndLinkSegment, which ChipIcon also appends, so edits to that helper
 * change both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3219)
        pathBuilder.apply {
            moveTo(18.5f, 24.0f)
            // A radius-8 arc from (18.5, 24) to (25.92, 19); the line that follows runs along y =
            // 19 to x = 42.4.
            relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 7.42f, -5.0f)
            horizontalLineTo(42.4f)
            PathSegments.INSTANCE.linkSegment1(this)
            horizontalLineTo(25.92f)
            // A chord of 14.84, from x = 25.92 back to 11.08. That is twice the 7.42 step above
            // and shorter than the 16 diameter, so radius 8 fits.
            relativeArcTo(8.0f, 8.0f, 0.0f, false, false, -14.84f, 0.0f)
            PathSegments.INSTANCE.linkSegment2(this)
            PathSegments.INSTANCE.linkSegment3(this)
            relativeCurveTo(-0.11f, 0.21f, -0.11f, 0.5f, -0.11f, 1.05f)
            PathSegments.INSTANCE.linkSegment4(this)
            PathSegments.INSTANCE.linkSegment5(this)
            relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 7.42f, 5.0f)
            close()
            relativeMoveTo(0.0f, -5.0f)
            PathSegments.INSTANCE.linkSegment6(this)
            moveTo(3.0f, 31.6f)
            PathSegments.INSTANCE.linkSegment7(this)
            PathSegments.INSTANCE.linkSegment8(this)
            relativeArcTo(8.0f, 8.0f, 0.0f, false, true, 14.84f, 0.0f)
            PathSegments.INSTANCE.linkSegment9(this)
            PathSegments.INSTANCE.linkSegment10(this)
            PathSegments.INSTANCE.linkSegment11(this)
            relativeArcTo(8.0f, 8.0f, 0.0f, false, true, -14.84f, 0.0f)
            PathSegments.INSTANCE.linkSegment2(this)
            PathSegments.INSTANCE.linkSegment12(this)
            curveTo(3.0f, 35.25f, 3.0f, 34.96f, 3.0f, 34.4f)
            PathSegments.INSTANCE.linkSegment13(this)
            moveTo(32.5f, 33.0f)
            PathSegments.INSTANCE.chipAndLinkSegment(this)
            // With EVEN_ODD, overlaps between the subpaths above show as holes. WINDING would fill
            // them wherever the subpaths run the same direction.
            setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(3219)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3325)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3325)
    }
}
