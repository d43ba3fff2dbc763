/*
 * Draws a fixed vector icon as a single path filled with the inherited paint and no clip. The init
 * block fills the inherited pathBuilder once, after the superclass has been constructed. It
 * interleaves inline segments with IconPathDrawer helper calls that all write to the same builder.
 * drawContent then runs drawScaled with 48 and fills that one path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartIcon6 : PathDrawable() {
    init {
        // Each helper receives pathBuilder itself, so its segments land between the surrounding
        // inline ones. Later relative commands continue from the point the helper leaves, which
        // makes the call order part of the shape.
        IconPathDrawer.drawCurvedPath(pathBuilder)
        pathBuilder.horizontalTo(24.17f)
        IconPathDrawer.drawIconPath462(pathBuilder)
        IconPathDrawer.drawStrokeRight10(pathBuilder)
        IconPathDrawer.drawSharpTurn(pathBuilder)
        IconPathDrawer.drawSweepX(pathBuilder)
        IconPathDrawer.drawGlyph023(pathBuilder)
        pathBuilder.relativeMoveTo(13.24f, 25f)
        pathBuilder.relativeCubicTo(4.5f, 0f, 6.75f, -2.4f, 6.75f, -5.56f)
        pathBuilder.relativeCubicTo(0f, -2.92f, -1.84f, -4.7f, -4.82f, -4.92f)
        IconPathDrawer.drawFineDipRight(pathBuilder)
        pathBuilder.relativeLineTo(3.75f, -2.85f)
        IconPathDrawer.drawGlyph514(pathBuilder)
        IconPathDrawer.drawStrokeRight10(pathBuilder)
        IconPathDrawer.drawGlyph54(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.83f)
        IconPathDrawer.drawIconShape09(pathBuilder)
        pathBuilder.relativeLineTo(-4.03f, 3.03f)
        pathBuilder.relativeVerticalTo(2.52f)
        IconPathDrawer.drawArcTinyB(pathBuilder)
        pathBuilder.relativeCubicTo(1.98f, 0f, 2.87f, 0.97f, 2.87f, 2.31f)
        pathBuilder.relativeCubicTo(0f, 1.37f, -0.98f, 2.26f, -2.46f, 2.26f)
        pathBuilder.relativeCubicTo(-1.34f, 0f, -2.41f, -0.56f, -2.77f, -1.98f)
        // This absolute lineTo, inside a run of relative segments, pins the vertex at (9, 43.87)
        // no matter where the helpers above ended. The relative cubic after it therefore ends at
        // (15.49, 48).
        pathBuilder.lineTo(9f, 43.87f)
        pathBuilder.relativeCubicTo(0.76f, 2.62f, 3.32f, 4.13f, 6.49f, 4.13f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(18.74f, -0.4f)
        IconPathDrawer.drawGlyph39(pathBuilder)
        pathBuilder.relativeLineTo(-4.08f, -6.64f)
        pathBuilder.relativeLineTo(3.65f, -6.05f)
        IconPathDrawer.drawPath54(pathBuilder)
        pathBuilder.relativeLineTo(-1.77f, 3.9f)
        IconPathDrawer.drawNickSmall(pathBuilder)
        pathBuilder.relativeLineTo(-1.72f, -3.9f)
        IconPathDrawer.drawGlyph316(pathBuilder)
        pathBuilder.relativeLineTo(3.7f, 6.14f)
        pathBuilder.relativeLineTo(-4.05f, 6.55f)
        IconPathDrawer.drawPositiveStroke(pathBuilder)
        pathBuilder.relativeLineTo(2.26f, -4.52f)
        IconPathDrawer.drawGlyphRH(pathBuilder)
        pathBuilder.relativeLineTo(2.12f, 4.52f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.7f, -26.08f)
        pathBuilder.relativeCubicTo(-0.03f, -0.46f, -0.57f, -0.88f, -1.08f, -0.91f)
        pathBuilder.relativeLineTo(-1.07f, -0.1f)
        pathBuilder.relativeCubicTo(-2.84f, -0.24f, -10.4f, -0.9f, -12.05f, -0.76f)
        IconPathDrawer.drawShapeRap(pathBuilder)
        pathBuilder.relativeArcTo(2.94f, 2.94f, 0f, false, false, 3.25f, 2.73f)
        pathBuilder.relativeCubicTo(1.65f, -0.15f, 8.98f, -2.11f, 11.74f, -2.85f)
        pathBuilder.relativeLineTo(1.04f, -0.28f)
        pathBuilder.relativeCubicTo(0.49f, -0.11f, 0.95f, -0.62f, 0.9f, -1.08f)
        pathBuilder.close()
        // WINDING (non-zero) fills any region the subpaths wind around a net non-zero number of
        // times. Overlapping subpaths drawn in the same direction therefore merge instead of
        // cancelling.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // No clip is installed here, so the path is filled up to whatever clip the canvas already
        // has.
        canvas.drawPath(pathBuilder.path, paint)
    }
}
