/*
 * Defines a filled icon whose path is built once in init and drawn on each onDraw. Four subpaths
 * are appended in order: a rounded outer outline, a rounded bar, a shorter rounded bar below it,
 * and a separate diagonal piece. Each later block is placed by a relative move from the previous
 * one, so reordering blocks shifts their positions. PathFragments calls insert segments between
 * the inline ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconEdit : PathDrawable() {
    init {
        MethodCollector.i(2066)
        pathBuilder.apply {
            moveTo(9.42f, 3.00f)
            // The delta (−4.42, +4.42) matches the 4.42 radius, so this is a quarter-circle
            // corner. The next arcTo makes the same corner at the bottom-left.
            arcTo(4.42f, 4.42f, 0f, false, false, 5.00f, 7.42f)
            relativeVerticalTo(33.16f)
            arcTo(4.42f, 4.42f, 0f, false, false, 9.42f, 45.00f)
            horizontalTo(23.8f)
            PathFragments.appendCurveCorner(this)
            relativeVerticalTo(-4.63f)
            relativeCubicTo(0f, -0.68f, 0.27f, -1.33f, 0.75f, -1.80f)
            relativeLineTo(14.40f, -14.40f)
            relativeCubicTo(0.21f, -0.21f, 0.33f, -0.50f, 0.33f, -0.79f)
            verticalTo(7.42f)
            arcTo(4.42f, 4.42f, 0f, false, false, 35.95f, 3.00f)
            horizontalTo(9.42f)
            close()
            // With the pen back at (9.42, 3) after close(), this starts the first bar at (13.84,
            // 15.16). The bar's corner cubics each step 1.1 in both directions.
            relativeMoveTo(4.42f, 12.16f)
            relativeCubicTo(0f, -0.61f, 0.5f, -1.1f, 1.1f, -1.1f)
            relativeHorizontalTo(15.48f)
            relativeCubicTo(0.61f, 0f, 1.1f, 0.49f, 1.1f, 1.1f)
            PathFragments.roundedEdge(this)
            relativeCubicTo(0f, 0.62f, -0.49f, 1.11f, -1.1f, 1.11f)
            horizontalTo(14.95f)
            relativeCubicTo(-0.61f, 0f, -1.1f, -0.5f, -1.1f, -1.1f)
            PathFragments.notchSeven(this)
            close()
            // From the first bar's start (13.84, 15.16) this lands at (14.94, 25.11). This bar
            // runs 7.74 straight between its 1.1 corners across, and 2.21 straight down its right
            // side.
            relativeMoveTo(1.1f, 9.95f)
            relativeHorizontalTo(7.74f)
            relativeCubicTo(0.61f, 0f, 1.11f, 0.49f, 1.11f, 1.1f)
            relativeVerticalTo(2.21f)
            relativeCubicTo(0f, 0.61f, -0.5f, 1.1f, -1.1f, 1.1f)
            relativeHorizontalTo(-7.74f)
            relativeCubicTo(-0.61f, 0f, -1.1f, -0.49f, -1.1f, -1.1f)
            PathFragments.notchSeven(this)
            relativeCubicTo(0f, -0.61f, 0.49f, -1.1f, 1.1f, -1.1f)
            close()
            // The diagonal runs from (41.98, 28.06) to (29.64, 38.88) with a slope of −1. The
            // final arc ends at (46.2 − 0.02, 33.64 − 1.58) = (46.18, 32.06), which is this start,
            // so close() adds nothing.
            moveTo(46.18f, 32.06f)
            relativeLineTo(-4.20f, -4.00f)
            relativeArcTo(1.1f, 1.1f, 0f, false, false, -1.55f, 0.02f)
            relativeLineTo(-10.79f, 10.8f)
            relativeCubicTo(-0.2f, 0.2f, -0.32f, 0.48f, -0.32f, 0.78f)
            PathFragments.iconPath416(this)
            relativeCubicTo(0f, 0.62f, 0.5f, 1.11f, 1.1f, 1.11f)
            PathFragments.bottomStroke(this)
            relativeCubicTo(0.3f, 0f, 0.58f, -0.12f, 0.79f, -0.32f)
            lineTo(46.2f, 33.64f)
            relativeArcTo(1.1f, 1.1f, 0f, false, false, -0.02f, -1.58f)
            close()
        }
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2066)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2165)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2165)
    }
}
