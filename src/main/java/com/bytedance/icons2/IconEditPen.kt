/*
 * Draws two filled paths: the inherited pathBuilder with the inherited paint, and pathBuilder33
 * with paint121. Both are built once, at construction. drawContent calls drawScaled first and then
 * draws the two paths in order, so the second path is painted over the first wherever they
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconEditPen : PathDrawable() {

    init {
        pathBuilder.moveTo(18.2f, 4F)
        // With the three smooth curves below, the end points run (8.63, 14), (18.21, 24), (27.79,
        // 14), (18.21, 4). That is a closed loop about 19 wide and 20 tall around (18.2, 14).
        pathBuilder.relativeCubicTo(-5.28f, 0F, -9.57f, 4.48f, -9.57f, 10F)
        pathBuilder.relativeSmoothCubicTo(4.29f, 10F, 9.58f, 10F, true)
        pathBuilder.relativeSmoothCubicTo(9.58f, -4.48f, 9.58f, -10F, true)
        pathBuilder.relativeSmoothCubicTo(-4.3f, -10F, -9.58f, -10F, true)
        pathBuilder.close()
        pathBuilder.moveTo(18.2f, 27F)
        pathBuilder.cubicTo(7.73f, 27F, 1.93f, 34.92f, 1.93f, 41.44f)
        pathBuilder.cubicTo(1.92f, 45F, 3.83f, 45F, 10.54f, 45F)
        IconPathDrawer.drawGlyph332(pathBuilder)
        pathBuilder.relativeVerticalTo(-7.71f)
        pathBuilder.relativeCubicTo(0F, -2.21f, 1.71f, -4F, 3.83f, -4F)
        IconPathDrawer.traceIconPath74(pathBuilder)
        pathBuilder.relativeLineTo(1.39f, -3.93f)
        pathBuilder.relativeArcTo(17.33f, 17.33f, 0F, isMoreThanHalf = false, isPositiveArc = false, -9F, -2.36f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these two must
     * stay above the init block that uses them.
     */
    private val paint121 = Paint()
    private val pathBuilder33 = PathBuilder()

    init {
        pathBuilder33.moveTo(34.61f, 30.47f)
        pathBuilder33.arcTo(1.94f, 1.94f, 0F, isMoreThanHalf = false, isPositiveArc = false, 32.85f, 29F)
        pathBuilder33.relativeCubicTo(-0.84f, -0.04f, -1.6f, 0.49f, -1.89f, 1.3f)
        pathBuilder33.lineTo(28.5f, 37.3f)
        IconPathDrawer.drawPath68(pathBuilder33)
        IconPathDrawer.drawIconPath122(pathBuilder33)
        pathBuilder33.relativeHorizontalTo(5.82f)
        pathBuilder33.relativeCubicTo(0.8f, 0F, 1.52f, -0.53f, 1.8f, -1.31f)
        pathBuilder33.relativeLineTo(0.86f, -2.44f)
        pathBuilder33.relativeLineTo(2.36f, 8.99f)
        pathBuilder33.relativeCubicTo(0.2f, 0.79f, 0.85f, 1.37f, 1.63f, 1.46f)
        pathBuilder33.relativeArcTo(1.9f, 1.9f, 0F, isMoreThanHalf = false, isPositiveArc = false, 1.9f, -1.05f)
        pathBuilder33.relativeLineTo(2.9f, -5.65f)
        IconPathDrawer.drawPart25(pathBuilder33)
        pathBuilder33.relativeHorizontalTo(-4.88f)
        pathBuilder33.relativeCubicTo(-0.71f, 0F, -1.36f, 0.4f, -1.7f, 1.05f)
        pathBuilder33.relativeLineTo(-1.16f, 2.28f)
        pathBuilder33.relativeLineTo(-2.65f, -10.15f)
        pathBuilder33.close()
        pathBuilder33.setFillType(Path.FillType.WINDING)

        // Adds paint121 to the inherited paints collection, next to the paint drawContent uses for
        // the first path.
        paints.add(paint121)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder33.path, paint121)
    }
}
