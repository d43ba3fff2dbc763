/*
 * Draws a two-layer icon in a 48-unit box: a small triangle on the inherited pathBuilder and
 * paint, and a larger outline with cut-out inner contours on fillPath and fillPaint, both in the
 * same opaque color. The constructor builds both paths once, and drawContent replays them with the
 * triangle first, so fillPath paints over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon34 : PathDrawable() {
    private val fillPath: PathBuilder
    private val fillPaint: Paint

    init {
        // Taking each relative step as an offset, the triangle runs (18.35, 24.07), (22.32,
        // 24.07), (20.35, 16.85) and back to (18.35, 24.07), so it is already at its start when
        // close() runs.
        pathBuilder
            .moveTo(18.35f, 24.07f)
            .relativeHorizontalTo(3.97f)
            .relativeLineTo(-1.97f, -7.22f)
            .relativeLineTo(-2f, 7.22f)
            .close()
            .setFillType(Path.FillType.WINDING)
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF8470FF.toInt()
        }

        fillPaint = Paint()
        fillPath = PathBuilder()
            .moveTo(26.57f, 0.7f)
            .relativeArcTo(5.17f, 5.17f, 0f, false, false, -5.17f, 0f)
            .lineTo(5.09f, 10.1f)
            .relativeArcTo(5.17f, 5.17f, 0f, false, false, -2.59f, 4.48f)
            .relativeVerticalTo(18.84f)
            .relativeCubicTo(0f, 1.84f, 0.99f, 3.55f, 2.59f, 4.47f)
            .relativeLineTo(16.31f, 9.42f)
            .relativeCubicTo(1.6f, 0.92f, 3.57f, 0.92f, 5.17f, 0f)
        // The value of this chain is discarded, so these segments reach the drawn path only
        // through fillPath itself. The relativeMoveTo after the first close() goes from about
        // (26.57, 0.69) to (11.97, 32.57), the point that lineTo(16, 32.57) and the -4.02 step
        // later return to.
        IconPathDrawer.drawBowlTop(fillPath.relativeLineTo(16.32f, -9.42f)
            .relativeArcTo(5.17f, 5.17f, 0f, false, false, 2.58f, -4.47f))
            .relativeCubicTo(0f, -1.84f, -0.98f, -3.55f, -2.58f, -4.47f)
            .lineTo(26.57f, 0.69f)
            .close()
            .relativeMoveTo(-14.6f, 31.87f)
            .relativeLineTo(5.15f, -17.62f)
            .relativeHorizontalTo(6.43f)
            .relativeLineTo(5.17f, 17.62f)
            .relativeHorizontalTo(-4.05f)
            .relativeLineTo(-1.47f, -5.35f)
            .also(IconPathDrawer::drawLetterNotch)
            .lineTo(16f, 32.57f)
            .relativeHorizontalTo(-4.02f)
            .close()
            .relativeMoveTo(17.81f, 0f)
            .verticalTo(14.94f)
        // The EVEN_ODD fill set at the end of this chain turns the contours started by the two
        // relativeMoveTo calls into holes wherever they lie inside the outer outline, rather than
        // filling them solid.
        IconPathDrawer.drawLine3_7(fillPath)
            .relativeVerticalTo(17.61f)
            .also(IconPathDrawer::drawStopBar)
            .setFillType(Path.FillType.EVEN_ODD)
            .also {
                fillPaint.apply {
                    style = Paint.Style.FILL
                    color = 0xFF8470FF.toInt()
                }
            }
            .also { paints.add(fillPaint) }
    }

    override fun drawContent(canvas: Canvas) {
        // This call comes before either drawPath, so whatever it applies to the canvas holds for
        // both layers.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
