/*
 * Builds two paths once in the constructor and draws them in order on every call. The inherited
 * pathBuilder is filled entirely by IconPathDrawer.drawLargeGlyph. fillPath, with its own
 * fillPaint, gets an outlined triangle pointing right. drawContent calls drawScaled with 72, then
 * draws pathBuilder with the inherited paint and fillPath on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon02: PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    init {
        IconPathDrawer.drawLargeGlyph(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        // Outer triangle with rounded corners: from (21.22, 47.39) to a tip spanning (40.74,
        // 36.99) to (40.74, 34.36), then to (22.74, 23.96) at the top left.
        fillPath.moveTo(21.22f, 47.39f)
        fillPath.relativeArcTo(
            rx = 1.5f,
            ry = 1.5f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.51f,
            dy = 0f
        )
        fillPath.relativeLineTo(dx = 18.01f, dy = -10.4f)
        fillPath.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 0f,
            dy = -2.63f
        )
        fillPath.relativeLineTo(dx = -18f, dy = -10.4f)
        fillPath.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -2.27f,
            dy = 1.31f
        )
        IconPathDrawer.drawIconPath3(fillPath)
        fillPath.relativeCubicTo(
            dx1 = -0.01f,
            dy1 = 0.55f,
            dx2 = 0.28f,
            dy2 = 1.05f,
            dx3 = 0.75f,
            dy3 = 1.32f
        )
        fillPath.close()
        // These offsets line up only when taken from (21.22, 47.39), the start of the closed
        // subpath. They give a tip at (36.96, 35.67) and a left edge at x 23.49 from y 43.45 to
        // 27.9. This triangle turns the other way from the outer one, so WINDING leaves its middle
        // unfilled.
        fillPath.relativeMoveTo(dx = 15.74f, dy = -11.72f)
        fillPath.relativeLineTo(dx = -13.47f, dy = 7.78f)
        fillPath.verticalTo(y = 27.9f)
        fillPath.relativeLineTo(dx = 13.47f, dy = 7.77f)
        fillPath.close()
        fillPath.setFillType(Path.FillType.WINDING)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 72f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(fillPath.getPath(), fillPaint)
    }
}
