/*
 * Builds two outlines when the object is created. The main one is a single helper call after
 * moveTo(27.5, 14), filled by nonzero winding. The second, pathBuilder14, mixes helpers and direct
 * commands and is filled even-odd. drawContent calls drawScaled with 48f, which matches the 0 to
 * 48 range of the absolute coordinates used here. It then draws the main path with the inherited
 * paint and the second path with strokePaint. Initializers and init blocks run in the order they
 * are written, and the second init block depends on that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChartIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(27.5f, 14f)
            drawChartCap(pathBuilder)
            fillType = Path.FillType.WINDING
        }
    }

    /**
     * A default Paint used only for pathBuilder14. The init block further down adds it to the
     * inherited paints list.
     */
    private val strokePaint: Paint = Paint()

    // Second path, drawn over the main one with its own paint
    private val pathBuilder14 = PathBuilder().apply {
        // Each helper receives this builder and appends to it. Relative commands that follow are
        // offsets from wherever the helper stopped, so removing or reordering a helper shifts
        // every relative segment up to the next absolute command.
        drawPath09(this)
        drawBaseBar3(this)
        drawIcon75(this)
        relativeArcTo(4.7f, 4.7f, 0f, false, false, -0.06f, 0.8f)
        relativeArcTo(2f, 2f, 0f, false, false, 0.64f, 1.09f)
        relativeLineTo(0.12f, 0.06f)
        relativeCubicTo(0.12f, 0.07f, 0.33f, 0.17f, 0.68f, 0.3f)
        relativeCubicTo(0.75f, 0.26f, 1.79f, 0.54f, 3.47f, 1f)
        relativeLineTo(10.44f, 2.79f)
        relativeCubicTo(1.68f, 0.45f, 2.72f, 0.72f, 3.5f, 0.87f)
        relativeArcTo(5.13f, 5.13f, 0f, false, false, 0.87f, 0.09f)
        drawBottomTip(this)
        relativeArcTo(2f, 2f, 0f, false, false, 1.07f, -0.62f)
        relativeLineTo(0.02f, -0.03f)
        relativeLineTo(0.06f, -0.11f)
        relativeCubicTo(0.07f, -0.13f, 0.17f, -0.33f, 0.3f, -0.69f)
        relativeCubicTo(0.26f, -0.75f, 0.54f, -1.78f, 1f, -3.47f)
        relativeLineTo(2.79f, -10.43f)
        relativeCubicTo(0.45f, -1.69f, 0.72f, -2.72f, 0.87f, -3.51f)
        relativeArcTo(5.13f, 5.13f, 0f, false, false, 0.09f, -0.87f)
        drawTinyDipThree(this)
        relativeArcTo(2f, 2f, 0f, false, false, -0.62f, -1.07f)
        relativeLineTo(-0.03f, -0.02f)
        relativeArcTo(5.12f, 5.12f, 0f, false, false, -0.8f, -0.36f)
        relativeCubicTo(-0.75f, -0.27f, -1.78f, -0.55f, -3.47f, -1f)
        // This absolute lineTo re-anchors the outline at (35, 19.23), so offsets in the relative
        // segments before it stop carrying over from here on.
        lineTo(35f, 19.23f)
        drawIconPath524(this)
        relativeLineTo(3.11f, 0.83f)
        relativeCubicTo(3.25f, 0.87f, 4.87f, 1.3f, 5.94f, 2.27f)
        drawGlyph187(this)
        relativeArcTo(6f, 6f, 0f, false, true, -1.86f, -3.21f)
        relativeCubicTo(-0.1f, -0.5f, -0.12f, -1.02f, -0.05f, -1.63f)
        relativeCubicTo(-3.01f, 0f, -4.58f, -0.04f, -5.8f, -0.65f)
        relativeArcTo(6f, 6f, 0f, false, true, -2.62f, -2.63f)
        drawShape30(this)

        drawFlagShape5(this)
        relativeHorizontalTo(9.57f)
        relativeLineTo(-7.69f, -7.7f)
        relativeCubicTo(-0.62f, -0.6f, -1f, -0.99f, -1.3f, -1.25f)
        relativeArcTo(2.57f, 2.57f, 0f, false, false, -0.36f, -0.25f)
        drawNickMinute(this)
        drawIconPath70(this)
        drawNickMinute(this)
        relativeArcTo(25.15f, 25.15f, 0f, false, false, -1.66f, 1.51f)
        lineTo(7f, 26.83f)
        relativeCubicTo(0f, 0.95f, 0.02f, 1.63f, 0.07f, 2.19f)

        drawSmallLoop3(this)

        moveTo(7f, 12.6f)
        drawBarRightLower(this)
        relativeLineTo(0.74f, -0.74f)
        relativeCubicTo(0.55f, -0.55f, 1.05f, -1.05f, 1.5f, -1.42f)
        relativeCubicTo(0.47f, -0.41f, 1.02f, -0.8f, 1.72f, -1.02f)
        relativeArcTo(5f, 5f, 0f, false, true, 3.09f, 0f)
        relativeCubicTo(0.69f, 0.22f, 1.24f, 0.61f, 1.72f, 1.02f)
        relativeCubicTo(0.44f, 0.37f, 0.94f, 0.87f, 1.49f, 1.42f)
        lineTo(27.8f, 30.99f)
        relativeCubicTo(0.47f, -0.01f, 0.86f, -0.03f, 1.2f, -0.06f)
        relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.9f, -0.15f)
        relativeArcTo(2f, 2f, 0f, false, false, 0.87f, -0.87f)
        drawTrailShape(this)

        drawRingEdge(this)
        drawShiftArc(this)
        drawShape532(this)
        close()
        // Even-odd filling leaves empty any area enclosed by an even number of this path's
        // contours.
        fillType = Path.FillType.EVEN_ODD
    }

    /**
     * This block must stay below the strokePaint declaration. Kotlin initializes from top to
     * bottom, and referring to strokePaint before its initializer would not compile.
     */
    init {
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so wherever both paths cover a pixel, strokePaint's result
        // lands on top.
        canvas.drawPath(pathBuilder14.path, strokePaint)
    }
}
