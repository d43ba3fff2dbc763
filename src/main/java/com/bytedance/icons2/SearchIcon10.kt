/*
 * Builds one filled outline in the inherited pathBuilder and paints it with the inherited paint.
 * The outline mixes absolute moves at (35.15, 6.65) and (21, 22.87) with relative segments and
 * IconPathDrawer helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class SearchIcon10 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(35.15f, 6.65f)
            IconPathDrawer.drawHorizontalCap(this)
            // This -8.3,8.29 run and the 8.3,-8.29 run below are equal and opposite, forming two
            // parallel sides of a band slanted at about 45 degrees. Changing one without the other
            // skews the band.
            relativeLineTo(-8.3f, 8.29f)
            IconPathDrawer.drawStrokeLine(this)
            IconPathDrawer.drawShape80(this)
            IconPathDrawer.drawWaveIcon(this)
            relativeLineTo(8.3f, -8.29f)
            IconPathDrawer.drawGlyphHalfDiag(this)
            close()
            IconPathDrawer.drawPart11(this)
            IconPathDrawer.drawIconPart272(this)
            IconPathDrawer.drawGlyph337(this)
            IconPathDrawer.drawTinyZigZag(this)
            IconPathDrawer.drawGlyph12(this)
            IconPathDrawer.drawSharpTurn(this)
            IconPathDrawer.drawLineLong25(this)
            IconPathDrawer.drawArcBand(this)
            IconPathDrawer.drawDiagonalSlash(this)
            IconPathDrawer.drawIconPath333(this)
            IconPathDrawer.drawSmallCornerA(this)
            IconPathDrawer.drawBentBracket(this)
            IconPathDrawer.drawIconShape35(this)
            // This offset is measured from wherever drawIconShape35 leaves the current point, so
            // reordering the helpers above moves the next subpath.
            relativeMoveTo(11.1f, 9.2f)
            IconPathDrawer.drawTriangleLoops(this)
            moveTo(21.0f, 22.87f)
            IconPathDrawer.drawShape514(this)
            lineTo(21.0f, 28.73f)
            IconPathDrawer.drawGlyph472(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
