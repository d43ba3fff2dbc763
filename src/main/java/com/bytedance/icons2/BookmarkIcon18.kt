/*
 * Builds two filled outlines once, at construction, and draws both each time the drawable renders.
 * The first init block fills the inherited pathBuilder from absolute moves and shared
 * IconPathDrawer fragments. The second block fills secondPathBuilder, which has its own Paint, and
 * adds that paint to the inherited paints. Each fragment continues from the pen position the
 * previous command left, so reordering calls moves the shapes. drawContent applies the 48-unit
 * scaling, then draws the inherited path with paint and the second path with secondPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon18 : PathDrawable() {
    init {
        pathBuilder.moveTo(21.25f, 20f)
        IconPathDrawer.doubleBump(pathBuilder)
        IconPathDrawer.drawStepLeftSmall(pathBuilder)
        IconPathDrawer.drawIconPart74(pathBuilder)
        IconPathDrawer.appendTipClose(pathBuilder)
        pathBuilder.moveTo(28.25f, 34f)
        IconPathDrawer.drawLowerNotch(pathBuilder)
        IconPathDrawer.drawStepLeftSmall(pathBuilder)
        IconPathDrawer.traceIconPath30(pathBuilder)
        IconPathDrawer.appendTipClose(pathBuilder)
        // The fill rule is set once every contour of this builder is in place, and it applies to
        // the whole path.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    // Second path, drawn with its own paint on top of the main one
    private val secondPaint = Paint()
    private val secondPathBuilder = PathBuilder()

    /**
     * This block has to stay below the two property declarations. Kotlin runs property
     * initializers and init blocks in source order, so moving it up would use secondPaint and
     * secondPathBuilder before they are initialized.
     */
    init {
        secondPathBuilder.moveTo(16.25f, 8f)
        // Radius 4.75, from (16.25, 8) to (21, 3.25). Both offsets equal the radius, so the chord
        // is 4.75·√2 and the arc is a quarter turn.
        secondPathBuilder.arcTo(4.75f, 4.75f, 0f, false, true, 21f, 3.25f)
        IconPathDrawer.traceZigzag(secondPathBuilder)
        secondPathBuilder.arcTo(4.75f, 4.75f, 0f, false, true, 31.75f, 8f)
        IconPathDrawer.drawGlyph557(secondPathBuilder)
        IconPathDrawer.drawTopBracket(secondPathBuilder)
        // From here the relative steps build on wherever traceZigzag and the two helpers after it
        // left the pen: 2.07 left, then a long side 23.28 down and 1.68 left.
        secondPathBuilder.relativeHorizontalTo(-2.07f)
        secondPathBuilder.relativeLineTo(-1.68f, 23.28f)
        with(secondPathBuilder) {
            relativeCubicTo(-0.07f, 0.98f, -0.13f, 1.83f, -0.24f, 2.54f)
            relativeCubicTo(-0.11f, 0.74f, -0.30f, 1.47f, -0.70f, 2.17f)
            relativeArcTo(6f, 6f, 0f, false, true, -2.6f, 2.41f)
            relativeCubicTo(-0.72f, 0.35f, -1.46f, 0.48f, -2.21f, 0.54f)
            relativeCubicTo(-0.7f, 0.06f, -1.56f, 0.06f, -2.55f, 0.06f)
            IconPathDrawer.drawIcon66(secondPathBuilder)
            relativeCubicTo(-0.99f, 0f, -1.84f, 0f, -2.55f, -0.06f)
            relativeArcTo(6.09f, 6.09f, 0f, false, true, -2.22f, -0.54f)
            relativeArcTo(6f, 6f, 0f, false, true, -2.6f, -2.41f)
            relativeCubicTo(-0.4f, -0.7f, -0.58f, -1.43f, -0.7f, -2.17f)
            relativeCubicTo(-0.1f, -0.7f, -0.16f, -1.56f, -0.23f, -2.54f)
            // An absolute endpoint, so the side ends at (9.07, 14) whatever drift the relative
            // cubics and arcs above have added.
            lineTo(9.07f, 14f)
        }


        IconPathDrawer.drawLetterBar(secondPathBuilder)

        IconPathDrawer.drawIconPath565(secondPathBuilder)
        IconPathDrawer.drawBaseBar5(secondPathBuilder)

        secondPathBuilder.relativeMoveTo(-3.17f, 6f)

        secondPathBuilder.relativeLineTo(1.65f, 22.92f)

        with(secondPathBuilder) {
            relativeCubicTo(0.08f, 1.08f, 0.13f, 1.77f, 0.21f, 2.3f)
            relativeCubicTo(0.08f, 0.50f, 0.16f, 0.68f, 0.21f, 0.78f)
            relativeCubicTo(0.20f, 0.35f, 0.50f, 0.63f, 0.87f, 0.80f)
            relativeCubicTo(0.10f, 0.05f, 0.29f, 0.12f, 0.80f, 0.16f)
            relativeCubicTo(0.53f, 0.04f, 1.22f, 0.04f, 2.30f, 0.04f)
            IconPathDrawer.drawIconPath613(secondPathBuilder)
            relativeCubicTo(1.08f, 0f, 1.77f, 0f, 2.30f, -0.04f)
            relativeCubicTo(0.51f, -0.04f, 0.70f, -0.11f, 0.80f, -0.16f)
            relativeArcTo(2f, 2f, 0f, false, false, 0.87f, -0.8f)
            relativeCubicTo(0.05f, -0.1f, 0.13f, -0.28f, 0.2f, -0.79f)
            relativeCubicTo(0.09f, -0.52f, 0.14f, -1.21f, 0.22f, -2.3f)
            // With horizontalTo(13.08) below, this contour spans x 13.08 to 34.92. Those two
            // values sum to 48, so the contour is centred on x = 24, the middle of the grid.
            lineTo(34.92f, 14f)
        }

        secondPathBuilder.horizontalTo(13.08f)

        secondPathBuilder.close()
        secondPathBuilder.relativeMoveTo(15.17f, -6f)

        with(secondPathBuilder) {
            relativeCubicTo(0f, -0.69f, -0.56f, -1.25f, -1.25f, -1.25f)
            IconPathDrawer.drawLineNeg6(secondPathBuilder)
            relativeCubicTo(-0.69f, 0f, -1.25f, 0.56f, -1.25f, 1.25f)
            IconPathDrawer.drawGlyph557(secondPathBuilder)
            IconPathDrawer.drawLineEightFive(secondPathBuilder)
            IconPathDrawer.drawBaseBar5(secondPathBuilder)
        }

        secondPathBuilder.fillType = Path.FillType.WINDING
        // Hands secondPaint to the base class alongside its own paint. drawContent still passes
        // secondPaint explicitly when it draws the second path.
        paints += secondPaint
    }

    override fun drawContent(canvas: Canvas) {
        // The paths are laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, secondPaint)
    }
}
