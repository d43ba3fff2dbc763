/*
 * Draws three layers, each a PathBuilder filled EVEN_ODD: the inherited pathBuilder with the
 * inherited paint, then outlinePath and detailPath with their own Paint objects. All three are
 * built once in the initializer, and the two extra paints are appended to the inherited paints
 * list. drawContent draws the layers in that order after drawScaled(canvas, 48f), so later layers
 * cover earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PersonIcon4 : PathDrawable() {
    /**
     * This paint is paired with outlinePath in drawContent and registered with the base class
     * through paints.add.
     */
    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        // The inner oval is symmetric about x = 24. It passes (30, 24), (24, 8), (18, 24) and (24,
        // 40) and returns exactly to (27.83, 35.92), so close() adds no edge.
        pathBuilder.moveTo(27.83f, 35.92f)
        pathBuilder.cubicTo(29.13f, 32.97f, 30f, 28.76f, 30f, 24f)
        pathBuilder.relativeSmoothCubicTo(-0.86f, -8.97f, -2.17f, -11.92f, true)
        pathBuilder.relativeArcTo(10.16f, 10.16f, 0f, false, false, -2.1f, -3.22f)
        pathBuilder.cubicTo(25.04f, 8.2f, 24.46f, 8f, 24f, 8f)
        pathBuilder.relativeCubicTo(-0.45f, 0f, -1.04f, 0.2f, -1.74f, 0.86f)
        pathBuilder.relativeCubicTo(-0.7f, 0.68f, -1.43f, 1.75f, -2.09f, 3.22f)
        pathBuilder.cubicTo(18.87f, 15.03f, 18f, 19.24f, 18f, 24f)
        pathBuilder.relativeSmoothCubicTo(0.86f, 8.97f, 2.17f, 11.92f, true)
        pathBuilder.relativeArcTo(10.16f, 10.16f, 0f, false, false, 2.1f, 3.22f)
        pathBuilder.relativeCubicTo(0.7f, 0.66f, 1.28f, 0.86f, 1.73f, 0.86f)
        pathBuilder.relativeCubicTo(0.45f, 0f, 1.04f, -0.2f, 1.74f, -0.86f)
        pathBuilder.relativeCubicTo(0.7f, -0.68f, 1.43f, -1.75f, 2.09f, -3.22f)
        pathBuilder.close()
        IconPathDrawer.drawIconPart462(pathBuilder)
        // The outer oval passes (32, 24), (24, 6) and (16, 24), 2 units outside the inner oval on
        // every axis. With EVEN_ODD the overlap cancels and leaves a ring 2 units thick.
        pathBuilder.relativeCubicTo(4.42f, 0f, 8f, -8.06f, 8f, -18f)
        pathBuilder.smoothCubicTo(28.42f, 6f, 24f, 6f, true)
        pathBuilder.relativeSmoothCubicTo(-8f, 8.06f, -8f, 18f, true)
        pathBuilder.relativeSmoothCubicTo(3.58f, 18f, 8f, 18f, true)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)


        outlinePath.apply {
            IconPathDrawer.drawDoubleTallRing(this)
        }
        outlinePath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(outlinePaint)


        detailPath.apply {
            moveTo(8f, 18f)
            // The same frame segment is added twice, starting 11 units apart at (8, 18) and (8,
            // 29).
            IconPathDrawer.drawSquareFrame8(detailPath)

            moveTo(8f, 29f)
            IconPathDrawer.drawSquareFrame8(detailPath)
        }
        detailPath.setFillType(Path.FillType.EVEN_ODD)

        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
