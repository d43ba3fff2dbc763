/*
 * Draws a solid-colour disc over the 48-unit box with a white badge outline on top. The outline
 * joins IconPathParts pieces around four inline curves. Setup happens once in init, and drawing
 * only reuses the prepared paths.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder

    private val glyphPaint: Paint

    init {
        pathBuilder.apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            // The Long literal needs toInt() because 0xFFFE2C55 exceeds Int.MAX_VALUE; the
            // conversion keeps the 32 ARGB bits, with alpha 0xFF.
            color = 0xFFFE2C55.toInt()
        }

        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        path = PathBuilder().apply {
            IconPathParts.startBadgeOutline(this)
            relativeCubicTo(0.1f, -0.04f, 0.14f, -0.03f, 0.16f, -0.02f)
            relativeCubicTo(0.03f, 0.02f, 0.08f, 0.05f, 0.12f, 0.12f)
            relativeCubicTo(0.04f, 0.06f, 0.05f, 0.12f, 0.04f, 0.16f)
            relativeCubicTo(0f, 0.02f, -0.01f, 0.06f, -0.09f, 0.13f)
            IconPathParts.finishBadgeOutline(this)
            // With WINDING fill, overlapping subpaths drawn in the same direction both fill rather
            // than cancelling out.
            fillType = Path.FillType.WINDING
        }
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
    }
}
