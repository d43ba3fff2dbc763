/*
 * Renders a white glyph from IconPathParts.appendBadgeGlyph over an opaque black disc. The disc
 * has radius 24 and is centred at (24, 24), so it exactly fills the 48-unit box held in w.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BlackShapeIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder

    private val glyphPaint: Paint

    init {

        pathBuilder.apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF000000.toInt()
        }

        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        path = PathBuilder().apply {
            IconPathParts.appendBadgeGlyph(this)
            fillType = Path.FillType.EVEN_ODD
        }
        // glyphPaint is not an inherited member, so it is added to the inherited paints list
        // explicitly.
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
    }
}
