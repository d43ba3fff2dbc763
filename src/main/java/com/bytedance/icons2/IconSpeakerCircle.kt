/*
 * Draws two layers: the inherited path with the inherited paint, then outlinePath from
 * drawDoubleRing2 with its own outlinePaint, so the second lands on top where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconSpeakerCircle : PathDrawable() {

    /**
     * Created with default Paint settings; nothing in this class sets its color or style.
     */
    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    init {
        pathBuilder.relativeMoveTo(16.59f, 22.59f)
        pathBuilder.relativeLineTo(9.29f, -9.3f)
        GlyphSegments.drawGlyphCorner(pathBuilder)
        GlyphSegments.drawTriangleSide(pathBuilder)
        GlyphSegments.drawArrowClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        GlyphSegments.drawDoubleRing2(outlinePath)
        outlinePath.fillType = Path.FillType.WINDING
        paints.add(outlinePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
    }
}
