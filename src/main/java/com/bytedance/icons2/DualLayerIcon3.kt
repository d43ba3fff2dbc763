/*
 * Draws two layers, each from its own path and its own paint. pathBuilder holds a pair of bracket
 * shapes filled with the inherited paint. glyphPath holds two lettering outlines, each with an
 * inner contour, filled with glyphPaint. drawContent scales to 48 units once, draws the brackets,
 * and then draws the glyphs, so the glyphs paint over the brackets where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualLayerIcon3 : PathDrawable() {

    /**
     * Fills only glyphPath, so it can be styled apart from the inherited paint used for the
     * brackets.
     */
    private val glyphPaint = Paint()

    /**
     * This is built in a property initializer, which runs before the init block below because it
     * is declared first.
     */
    private val glyphPath = PathBuilder().apply {
        moveTo(21.3f, 30.7f)
        relativeCubicTo(0.07f, 0.18f, 0.25f, 0.3f, 0.45f, 0.3f)
        IconPathDrawer.addLetterFootWidth(this)
        relativeCubicTo(0.32f, 0f, 0.54f, -0.3f, 0.44f, -0.58f)
        relativeLineTo(-4.97f, -13.13f)
        relativeArcTo(0.47f, 0.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.44f, -0.29f)
        IconPathDrawer.addLetterApexTop(this)
        relativeCubicTo(-0.2f, 0f, -0.37f, 0.12f, -0.44f, 0.3f)
        relativeLineTo(-4.96f, 13.12f)
        relativeCubicTo(-0.11f, 0.28f, 0.12f, 0.58f, 0.44f, 0.58f)
        IconPathDrawer.addLetterFootWidth(this)
        relativeCubicTo(0.2f, 0f, 0.37f, -0.12f, 0.44f, -0.3f)
        relativeLineTo(1.24f, -3.3f)
        IconPathDrawer.addCrossbarWidth(this)
        relativeLineTo(1.25f, 3.3f)
        close()
        // The counter is a small triangle: the relative steps move from (-6.61, -4.92) and go 2.38
        // across and 6.34 up, then back down.
        relativeMoveTo(-6.61f, -4.92f)
        relativeLineTo(2.38f, -6.34f)
        relativeLineTo(2.39f, 6.34f)
        IconPathDrawer.closeLetterCounter(this)
        // The second letter starts with an absolute move, so its place does not depend on where
        // the first letter's last contour ended.
        moveTo(25.32f, 30.56f)
        relativeCubicTo(0f, 0.24f, 0.2f, 0.44f, 0.47f, 0.44f)
        relativeHorizontalTo(4.92f)
        relativeCubicTo(3.97f, 0f, 6.29f, -3f, 6.29f, -6.97f)
        relativeCubicTo(0f, -3.98f, -2.32f, -7.03f, -6.29f, -7.03f)
        IconPathDrawer.addLetterDTopEdge(this)
        relativeCubicTo(-0.26f, 0f, -0.47f, 0.2f, -0.47f, 0.44f)
        relativeVerticalTo(13.12f)
        close()
        // Starts the inner contour of the second letter, 1.84 right and 1.27 up from where close()
        // left the point.
        relativeMoveTo(1.84f, -1.27f)
        IconPathDrawer.addLetterDCounterTop(this)
        IconPathDrawer.addLetterDCounterEdge(this)
        relativeCubicTo(2.94f, 0f, 4.45f, 2.33f, 4.45f, 5.32f)
        relativeSmoothCubicTo(-1.51f, 5.26f, -4.45f, 5.26f, true)
        IconPathDrawer.addLetterDCounterBottom(this)
        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * glyphPaint and glyphPath are declared above this block, so both already exist when it runs.
     */
    init {

        pathBuilder.apply {
            moveTo(3.0f, 11f)
            IconPathDrawer.addLeftBracketTop(this)
            IconPathDrawer.addBracketSide(this)
            IconPathDrawer.addLeftBracketCorner(this)
            IconPathDrawer.addLeftBracketBottom(this)
            IconPathDrawer.addBracketEnd(this)
            // After the left bracket, the point moves 40 units right to start the right bracket,
            // which is traced with the matching right-hand helpers.
            relativeMoveTo(40.0f, 0.0f)
            IconPathDrawer.addRightBracketTop(this)
            IconPathDrawer.addRightBracketCorner(this)
            IconPathDrawer.addBracketSide(this)
            IconPathDrawer.addBracketEnd(this)
            fillType = Path.FillType.WINDING
        }
        // Puts the second paint in the inherited paints collection next to the inherited paint.
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This is drawn second, so it covers the brackets where they overlap.
        canvas.drawPath(glyphPath.path, glyphPaint)
    }
}
