/*
 * Draws two stacked paths on a 48-unit grid, each built once from shared IconPathParts helpers.
 * The inherited pathBuilder is filled with the inherited paint. A second PathBuilder is then drawn
 * over it with its own default Paint, which is also added to the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StrokePathIcon : PathDrawable() {
    private val strokePaint: Paint
    private val iconPath: PathBuilder

    init {
        with(pathBuilder) {
            IconPathParts.drawGlyphPart42(this)
            IconPathParts.crossedCorners(this)
            pathFillType = Path.FillType.WINDING
        }

        strokePaint = Paint()
        iconPath = PathBuilder()
        with(iconPath) {
            IconPathParts.drawIconPart42(this)
            IconPathParts.drawGlyph774(this)
            // The only literal step: a relative move of 8.5 toward larger y from where
            // drawGlyph774 stops, which starts the next run of helper segments.
            relativeMoveTo(
                0f,
                8.5f
            )
            IconPathParts.drawGlyph245(this)
            IconPathParts.drawGlyph584(this)
            IconPathParts.drawFlagPole3(this)

            close()
            pathFillType = Path.FillType.WINDING
        }

        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(
            canvas,
            48f
        )
        canvas.drawPath(
            pathBuilder.path,
            paint
        )
        canvas.drawPath(
            iconPath.path,
            strokePaint
        )
    }
}
