/*
 * Draws two separately built paths on top of each other on a 48-unit grid. The inherited
 * pathBuilder is filled with the inherited paint, and a second PathBuilder is drawn with its own
 * Paint. Both are assembled once in the constructor, almost entirely from shared IconPathParts
 * helpers, and the order of those calls fixes where each relative segment lands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIcon6 : PathDrawable() {
    private val strokePaint: Paint
    private val iconPath: PathBuilder

    init {
        with(pathBuilder) {
            IconPathParts.drawGlyphPart61(this)
            IconPathParts.drawGlyphPart62(this)
            IconPathParts.drawFlagPole3(this)

            IconPathParts.drawGlyph245(this)
            IconPathParts.drawRowTwentyThree(this)
            IconPathParts.drawCrossStroke(this)
            IconPathParts.bowlShape(this)

            pathFillType = Path.FillType.WINDING
        }

        // Both vals are assigned here exactly once, before the second builder is filled, as Kotlin
        // requires for a val declared without an initializer.
        strokePaint = Paint()
        iconPath = PathBuilder()
        with(iconPath) {
            moveTo(
                34f,
                40f
            )
            IconPathParts.drawShape172(this)
            IconPathParts.drawWideBase(this)
            IconPathParts.drawGlyph764(this)

            relativeHorizontalTo(
                -4.17f
            )
            IconPathParts.drawDiagonalPair9(this)
            IconPathParts.drawCrossMark2(this)

            IconPathParts.drawGlyph56(this)
            IconPathParts.drawGlyph39Arc(this)

            IconPathParts.drawStemShort(this)
            pathFillType = Path.FillType.WINDING
        }

        // Registers the second Paint in the inherited paints collection; without this line only
        // this class holds a reference to it.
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
        // Drawn second, so wherever the two paths overlap this layer covers the first.
        canvas.drawPath(
            iconPath.path,
            strokePaint
        )
    }
}
