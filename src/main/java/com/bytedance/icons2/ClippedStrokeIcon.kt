/*
 * Draws one icon in two steps. Init builds a clip outline from one helper call and a stroke
 * outline from many IconPathDrawer helpers. At draw time the canvas is first set up by drawScaled
 * and then clipped to the first outline. Only after that is the second outline filled with
 * strokePaint, so no part of the stroke outline shows outside the clip region.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class ClippedStrokeIcon : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        clipPaint = Paint()
        // Built once and never filled; its fill rule only decides which area counts as inside when
        // it is used as a clip.
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            setFillType(Path.FillType.WINDING)
        }
        strokePaint = Paint()
        strokePath = PathBuilder().apply {
            IconPathDrawer.drawRingWithBar(this)

            // This move is relative to where drawRingWithBar left the pen, so changing that helper
            // shifts every contour appended after it.
            relativeMoveTo(-2.83f, -36.51f)
            IconPathDrawer.drawLowCurl(this)
            IconPathDrawer.drawTickMark3(this)
            IconPathDrawer.drawSmallBowl2(this)
            IconPathDrawer.drawIconPath79(this)
            IconPathDrawer.drawIconPath465(this)
            IconPathDrawer.drawSmallBowl2(this)
            IconPathDrawer.drawGlyph62(this)
            IconPathDrawer.drawStrokeEnd(this)
            IconPathDrawer.drawInnerNotch(this)
            IconPathDrawer.drawIconPath79(this)
            IconPathDrawer.drawStrokeEnd(this)
            IconPathDrawer.drawShortSlash(this)
            IconPathDrawer.lowerArc(this)
            IconPathDrawer.drawIcon102(this)
            IconPathDrawer.drawSegment13(this)
            IconPathDrawer.lowerArc(this)
            IconPathDrawer.drawIconPart20(this)
            IconPathDrawer.drawLowCurl(this)
            IconPathDrawer.drawIconPath465(this)
            IconPathDrawer.drawPart19(this)

            close()
            // EVEN_ODD leaves any area covered an even number of times unfilled, so overlapping
            // subpaths cut holes instead of merging as they would under WINDING.
            setFillType(Path.FillType.EVEN_ODD)
        }

        // Only strokePaint joins the inherited paints list, next to the base paint.
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip has to come before drawPath; if the two lines were swapped, the stroke outline
        // would be painted without the clip.
        canvas.clipPath(clipPath.getPath())
        canvas.drawPath(strokePath.getPath(), strokePaint)
    }
}
