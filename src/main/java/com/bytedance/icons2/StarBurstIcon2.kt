/*
 * Builds one path from three contours: a small four-pointed sparkle at the upper right, the shape
 * appended by drawBaseShape, and a larger four-pointed star centred at (24, 24). The path is built
 * once in init and drawn with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarBurstIcon2 : PathDrawable() {

    init {
        // The sparkle's tips land at (32, 8), (40, 0), (48, 8) and (40, 16), centred on (40, 8).
        // The smooth segments end at (37.5, 5.5), (42.5, 5.5), (42.5, 10.5) and finally (37.5,
        // 10.5), the start, so close adds no visible edge.
        pathBuilder.moveTo(37.5f, 10.5f)
        pathBuilder.cubicTo(35.78f, 8.78f, 32f, 9.1f, 32f, 8f)
        pathBuilder.relativeSmoothCubicTo(3.78f, -0.78f, 5.5f, -2.5f, true)
        pathBuilder.cubicTo(39.22f, 3.78f, 38.9f, 0f, 40f, 0f)
        pathBuilder.relativeSmoothCubicTo(0.78f, 3.78f, 2.5f, 5.5f, true)
        pathBuilder.cubicTo(44.22f, 7.22f, 48f, 6.9f, 48f, 8f)
        pathBuilder.relativeSmoothCubicTo(-3.78f, 0.78f, -5.5f, 2.5f, true)
        pathBuilder.cubicTo(40.78f, 12.22f, 41.1f, 16f, 40f, 16f)
        pathBuilder.relativeSmoothCubicTo(-0.78f, -3.78f, -2.5f, -5.5f, true)
        pathBuilder.close()

        IconPathDrawer.drawBaseShape(pathBuilder)

        // The star's tips reach about (24.01, 35.12), (35.13, 24), (24.01, 12.88) and back to
        // (12.89, 24), roughly 11.1 from the centre. It runs left, bottom, right, top, the
        // opposite turn to the sparkle, which matters under WINDING, where overlapping contours
        // add or cancel.
        pathBuilder.moveTo(12.89f, 24f)
        pathBuilder.relativeCubicTo(2.37f, 0.81f, 5.03f, 2.04f, 7.06f, 4.07f)
        pathBuilder.relativeCubicTo(2.02f, 2.02f, 3.25f, 4.68f, 4.06f, 7.05f)
        pathBuilder.relativeCubicTo(0.81f, -2.37f, 2.04f, -5.03f, 4.07f, -7.05f)
        pathBuilder.relativeCubicTo(2.02f, -2.03f, 4.68f, -3.26f, 7.05f, -4.07f)
        pathBuilder.relativeCubicTo(-2.37f, -0.81f, -5.03f, -2.04f, -7.05f, -4.06f)
        pathBuilder.relativeCubicTo(-2.03f, -2.03f, -3.26f, -4.69f, -4.07f, -7.06f)
        pathBuilder.relativeCubicTo(-0.81f, 2.37f, -2.04f, 5.03f, -4.06f, 7.06f)
        pathBuilder.relativeCubicTo(-2.03f, 2.02f, -4.69f, 3.25f, -7.06f, 4.06f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
