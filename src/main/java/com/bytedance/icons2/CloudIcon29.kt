/*
 * Records two figures into the inherited pathBuilder during construction and draws them together
 * with one paint. The first is a closed shape, partly drawn by GlyphSegments helpers. The second
 * follows a relative move: an open curve, then a closed outline made of short straight edges
 * joined by arcs of radius about 0.9. drawContent calls drawScaled with 48 first. The EVEN_ODD
 * fill decides how overlapping subpaths combine.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 云端图标29
 */
class CloudIcon29 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(36.92f, 11.47f)
            GlyphSegments.drawPath90(this)
            GlyphSegments.drawTopEdge(this)
            relativeCubicTo(0f, -1.5f, -0.45f, -3.7f, -1.84f, -5.59f)
            GlyphSegments.drawShape136(this)
            close()

            // This move is measured from the current point that the first subpath and close()
            // leave behind. Any change to the end of the first outline therefore shifts everything
            // after it.
            relativeMoveTo(-18.18f, -0.4f)
            relativeCubicTo(0f, -0.86f, 0.28f, -2.2f, 1.08f, -3.28f)
            relativeCubicTo(0.71f, -.97f, 1.93f, -1.84f, 4.18f, -1.84f)
            GlyphSegments.drawWaveOutline(this, true)
            relativeMoveTo(7.2f, 13.16f)
            // This edge and the one two steps later are paired mirror steps, (-1.57, -4.88) and
            // (-1.6, 4.88), on either side of a 1.73-wide arc. Edit them together to keep the
            // outline symmetric.
            relativeLineTo(-1.57f, -4.88f)
            relativeArcTo(.9f, .9f, 0f, false, false, -1.73f, 0f)
            relativeLineTo(-1.6f, 4.88f)
            relativeArcTo(.9f, .9f, 0f, false, true, -.86f, .62f)
            GlyphSegments.drawShape073(this)
            relativeArcTo(.91f, .91f, 0f, false, false, -.54f, 1.65f)
            relativeLineTo(4.15f, 3f)
            relativeCubicTo(0.32f, 0.25f, 0.45f, 0.65f, 0.33f, 1.03f)
            relativeLineTo(-1.58f, 4.87f)
            relativeArcTo(.9f, .9f, 0f, false, false, 1.4f, 1.02f)
            relativeLineTo(4.15f, -3.01f)
            relativeArcTo(.9f, .9f, 0f, false, true, 1.07f, 0f)
            relativeLineTo(4.14f, 3f)
            relativeArcTo(.91f, .91f, 0f, false, false, 1.4f, -1.01f)
            // This absolute lineTo re-anchors the outline. The relative steps after it no longer
            // depend on the earlier relative arithmetic or on where drawShape073 leaves the pen.
            lineTo(28f, 30.53f)
            relativeArcTo(.9f, .9f, 0f, false, true, .33f, -1.02f)
            relativeLineTo(4.14f, -3.01f)
            relativeCubicTo(0.72f, -0.52f, 0.35f, -1.65f, -0.53f, -1.65f)
            horizontalTo(26.8f)
            relativeArcTo(.92f, .92f, 0f, false, true, -.86f, -.62f)
            close()

            // With EVEN_ODD, any area covered by two of these subpaths is left unpainted, whatever
            // direction each subpath is traced in.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
