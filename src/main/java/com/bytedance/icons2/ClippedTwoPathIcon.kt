/*
 * Clips the canvas to a shared shape, fills a solid accent shape from drawRingWithBar, then
 * overlays a white detail path. The detail path has two closed subpaths: one built from the
 * drawArrow and drawHook pieces, and one outline built from the drawTray pieces. All three paths
 * are fixed in init. drawContent applies clip, accent and detail in that order, so the detail
 * lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedTwoPathIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder
    private val accentPath: PathBuilder
    private val detailPath: PathBuilder

    private val clipPaint: Paint
    private val accentPaint: Paint
    private val detailPaint: Paint

    init {

        clipPaint = Paint()
        path = PathBuilder().apply {
            IconPathParts.drawClipShape(this)
            fillType = Path.FillType.WINDING
        }
        accentPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFE2C55.toInt()
        }
        accentPath = PathBuilder().apply {
            IconPathParts.drawRingWithBar(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(accentPaint)
        detailPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        detailPath = PathBuilder().apply {
            moveTo(23.04f, 24.88f)
            IconPathParts.drawArrowShaftTop(this)
            IconPathParts.drawLeftTab(this)
            IconPathParts.drawArrowShaft(this)
            IconPathParts.drawDiagonalPair(this)
            IconPathParts.drawArrowWing(this)
            relativeLineTo(-5.6f, 5.6f)
            IconPathParts.drawHookEnd(this)
            IconPathParts.drawSwirl(this)
            // close() joins the first subpath back to (23.04, 24.88), and the next moveTo then
            // starts the second subpath independently.
            relativeLineTo(3.9f, 3.9f)
            close()
            moveTo(11f, 32.25f)
            IconPathParts.drawTraySide(this)
            IconPathParts.drawTrayCorner(this)
            IconPathParts.drawTrayEdge(this)
            // The two corner curves and the horizontal run give a bottom edge spanning 1.83 +
            // 18.42 + 1.83 = 22.08 units.
            relativeCubicTo(0f, 1.01f, 0.82f, 1.83f, 1.83f, 1.83f)
            relativeHorizontalTo(18.42f)
            relativeCubicTo(1.01f, 0f, 1.83f, -0.82f, 1.83f, -1.83f)
            IconPathParts.drawTraySide(this)
            IconPathParts.drawLeftTab(this)
            IconPathParts.drawTrayEdge(this)
            IconPathParts.drawSquareArc(this)
            IconPathParts.drawTrayReturn(this)
            // The arc ends exactly at (11, 32.25), where this subpath began, so the close() that
            // follows adds no visible segment.
            arcTo(3.83f, 3.83f, 0f, isMoreThanHalf = false, isPositiveArc = true, 11f, 32.25f)
            close()
            // With EVEN_ODD, any area covered by both subpaths becomes a hole, and the accent
            // below shows through it.
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)
        canvas.clipPath(path.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
