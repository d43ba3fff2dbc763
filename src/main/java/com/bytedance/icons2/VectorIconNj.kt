/*
 * Builds two filled paths when the object is created. The inherited pathBuilder is drawn with the
 * inherited paint, and a private path is drawn with paint266, which is added to the inherited
 * paints collection. drawContent paints pathBuilder first and path second, so path covers it where
 * they overlap. Both paths mix direct commands with IconPathDrawer helpers and use WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconNj : PathDrawable() {
    /**
     * This is assigned in init before paints.add reads it and before drawContent uses it.
     */
    private val paint266: Paint
    private val path: PathBuilder

    init {
        IconPathDrawer.drawIcon34(pathBuilder)
        pathBuilder.arcTo(
            18f, 18f, 0f, false, false,
            6.1f, 25.93f
        )
        pathBuilder.relativeCubicTo(0.04f, 0.4f, -0.22f, 0.77f, -0.62f, 0.85f)
        pathBuilder.relativeLineTo(-2.47f, 0.44f)
        pathBuilder.relativeArcTo(0.73f, 0.73f, 0f, false, true, -0.86f, -0.62f)
        pathBuilder.arcTo(
            22f, 22f, 0f, false, true,
            36.77f, 6.09f
        )
        IconPathDrawer.drawPath27(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.88f, 0.2f)
        pathBuilder.relativeLineTo(2.3f, 10.26f)
        // A radius-1 arc turns the corner to (42, 14). The horizontalTo after it then runs 10.52
        // units left, to x = 31.48, at y = 14.
        pathBuilder.arcTo(1f, 1f, 0f, false, true, 42f, 14f)
        pathBuilder.horizontalTo(31.48f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.39f, -0.81f)
        IconPathDrawer.drawDiagonalTo318(pathBuilder)
        pathBuilder.arcTo(
            17.92f, 17.92f, 0f, false, false,
            24f, 6f
        )
        pathBuilder.close()
        pathBuilder.moveTo(16.9f, 34.81f)
        // This goes from (16.9, 34.81) to (13.73, 38.78) before the radius-18 arc.
        pathBuilder.relativeLineTo(-3.17f, 3.97f)
        pathBuilder.relativeArcTo(18f, 18f, 0f, false, false, 28.18f, -16.64f)
        pathBuilder.relativeArcTo(0.77f, 0.77f, 0f, false, true, 0.6f, -0.84f)
        pathBuilder.relativeLineTo(2.47f, -0.5f)
        pathBuilder.relativeCubicTo(0.42f, -0.08f, 0.82f, 0.2f, 0.87f, 0.63f)
        // This sweep has radius 22, compared with the radius-18 arc drawn earlier on the same
        // contour.
        pathBuilder.arcTo(
            22f, 22f, 0f, false, true,
            11.22f, 41.9f
        )
        pathBuilder.relativeLineTo(-3.01f, 3.77f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.88f, -0.2f)
        pathBuilder.relativeLineTo(-2.3f, -10.26f)
        // A radius-1 arc rounds the corner into (6, 34) before the helpers finish the contour.
        pathBuilder.arcTo(1f, 1f, 0f, false, true, 6f, 34f)
        IconPathDrawer.drawGlyph67(pathBuilder)
        IconPathDrawer.drawIconPart28(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paint266 = Paint()
        path = PathBuilder()
        path.moveTo(31.88f, 24.97f)
        // This ends at (31.88, 23.02), 1.95 above the start. The control points are 0.75 to the
        // right, so the edge bulges rightward.
        path.relativeCubicTo(0.75f, -0.43f, 0.75f, -1.52f, 0f, -1.95f)
        IconPathDrawer.drawGlyph892(path)
        IconPathDrawer.appendSwoopRise(path)
        IconPathDrawer.drawIconPath554(path)
        path.fillType = Path.FillType.WINDING
        paints.add(paint266)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This is painted after pathBuilder, so it sits on top.
        canvas.drawPath(path.path, paint266)
    }
}
