/*
 * Builds two outlines at construction and draws them in order, each with its own paint. The first
 * comes from IconPathDrawer calls on the inherited pathBuilder plus one inline curve. path2 is a
 * closed subpath starting at (4, 21).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FlagIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathDrawer.drawPart63(this)
            IconPathDrawer.drawIconShape41(this)
            // The curve ends 9 right and 9 down from the current point, with controls at (6, 0)
            // and (9, 3), bending it like a quarter round.
            relativeCubicTo(6.0f, 0.0f, 9.0f, 3.0f, 9.0f, 9.0f)
            IconPathDrawer.drawLineLong11(this)
            IconPathDrawer.drawGlyph255(this)
            IconPathDrawer.drawSquareBrace(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val path2Paint = Paint()
    private val path2 = PathBuilder().apply {
        moveTo(4.0f, 21.0f)
        IconPathDrawer.traceWing(this)
        IconPathDrawer.drawShape575(this)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(path2Paint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2.path, path2Paint)
    }

}
