/*
 * Builds a narrow needle shape in the inherited pathBuilder and a ring-like shape in path, each
 * once in init. drawContent fills them in that order after drawScaled(canvas, 48f), the ring with
 * its own paint6. paint6 is added to the inherited paints list once the ring is built.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon : PathDrawable() {
    private val paint6: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3227)
        pathBuilder.apply {
            // Trace: (26.24, 26.24) → (20.61, 25.61) → (14.35, 15.65) → (15.65, 14.35) → (25.61,
            // 20.61) → start. The shape mirrors itself across the line x = y, with a radius-0.95
            // tip near (15, 15) and a rounded end of radius 3.62.
            moveTo(26.24f, 26.24f)
            relativeArcTo(3.62f, 3.62f, 0.0f, false, true, -5.63f, -0.63f)
            relativeLineTo(-6.26f, -9.96f)
            relativeArcTo(0.95f, 0.95f, 0.0f, false, true, 1.3f, -1.3f)
            relativeLineTo(9.96f, 6.26f)
            relativeArcTo(3.62f, 3.62f, 0.0f, false, true, 0.63f, 5.63f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint6 = Paint()
        path = PathBuilder().apply {
            // (24, 2.2) is the top of a circle of radius 21.8 centred at (24, 24). That is the
            // radius of the final arcTo, which brings the outer edge back here.
            moveTo(24.0f, 2.2f)
            relativeCurveTo(-1.1f, 0.0f, -1.98f, 0.89f, -1.98f, 1.98f)
            PathSegments.INSTANCE.settingsOverlaySegment1(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.99f, 0.99f)
            PathSegments.INSTANCE.settingsOverlaySegment2(this)
            PathSegments.INSTANCE.settingsOverlaySegment3(this)
            verticalLineTo(6.27f)
            // Inner edge: radius 17.85 with the large-arc flag set, so the arc sweeps most of the
            // way round.
            relativeArcTo(17.85f, 17.85f, 0.0f, true, true, -15.0f, 5.52f)
            relativeCurveTo(0.37f, -0.4f, 0.39f, -1.03f, 0.01f, -1.42f)
            // An absolute line. With the small arc after it, it ends at (8.26, 8.92), where the
            // outer radius-21.8 arc starts.
            lineTo(9.65f, 8.93f)
            relativeArcTo(0.96f, 0.96f, 0.0f, false, false, -1.39f, -0.01f)
            arcTo(21.8f, 21.8f, 0.0f, true, false, 24.0f, 2.2f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint6)
        MethodCollector.o(3227)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3341)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint6)
        MethodCollector.o(3341)
    }
}
