/*
 * Builds one closed outline at construction and fills it with the inherited paint in drawContent,
 * after drawScaled(canvas, 48f). The outline starts with powerAndCloudStart, which is also the
 * first call of PowerIcon's second path, so a change to that helper affects both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3224)
        pathBuilder.apply {
            PathSegments.INSTANCE.powerAndCloudStart(this)
            // Relative to wherever powerAndCloudStart leaves the current point.
            relativeMoveTo(0.42f, -28.81f)
            arcTo(6.83f, 6.83f, 0.0f, false, false, 17.57f, 24.0f)
            relativeArcTo(6.83f, 6.83f, 0.0f, false, false, 6.85f, 6.81f)
            relativeCurveTo(1.75f, 0.0f, 3.35f, -0.65f, 4.57f, -1.73f)
            relativeCurveTo(0.47f, -0.42f, 1.18f, -0.5f, 1.67f, -0.11f)
            relativeLineTo(1.79f, 1.42f)
            relativeCurveTo(0.49f, 0.39f, 0.57f, 1.1f, 0.13f, 1.56f)
            relativeArcTo(11.43f, 11.43f, 0.0f, false, true, -8.16f, 3.4f)
            // Outer edge: (13, 24) and the top point reached next, (24.42, 12.65), both lie about
            // 11.4 from a centre near (24.4, 24), which matches the 11.43 radius of the arc above.
            curveTo(18.12f, 35.35f, 13.0f, 30.27f, 13.0f, 24.0f)
            relativeSmoothCurveTo(5.11f, -11.35f, 11.42f, -11.35f, true)
            relativeCurveTo(3.2f, 0.0f, 6.09f, 1.3f, 8.16f, 3.4f)
            relativeCurveTo(0.44f, 0.45f, 0.36f, 1.17f, -0.13f, 1.56f)
            relativeLineTo(-1.79f, 1.42f)
            relativeCurveTo(-0.49f, 0.4f, -1.2f, 0.3f, -1.67f, -0.1f)
            relativeArcTo(6.84f, 6.84f, 0.0f, false, false, -4.57f, -1.74f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3224)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3323)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3323)
    }
}
