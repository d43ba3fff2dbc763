/*
 * Builds a head-and-shoulders figure from two separate contours, a circle and a rounded body, and
 * draws both in one pass with the inherited paint. drawContent being declared before init does not
 * matter, because the init block still runs at construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WindingIconB : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1979)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1979)
    }

    init {
        MethodCollector.i(1871)
        pathBuilder.apply {
            moveTo(24f, 23.5f)
            // The two arcs meet at (24, 23.5) and (24, 4.5), forming a circle of radius 9.5
            // centred at (24, 14). Its lowest point, y=23.5, is 4.25 above the body's top at
            // y=27.75.
            addArc(9.5f, 9.5f, 0f, true, false, 0f, -19f)
            addArc(9.5f, 9.5f, 0f, false, false, 0f, 19f)
            close()
            moveTo(18.66f, 27.75f)
            // The body's top edge spans 18.66 to 29.34, 5.34 on either side of x=24.
            relativeHorizontalTo(10.68f)
            addCubic(1.54f, 0f, 2.47f, 0f, 3.26f, 0.13f)
            addCubic(4.39f, 0.7f, 7.83f, 4.13f, 8.52f, 8.52f)
            addCubic(0.13f, 0.8f, 0.13f, 1.72f, 0.13f, 3.26f)
            verticalTo(39.84f)
            addCubic(0f, 0.14f, 0f, 0.33f, -0.03f, 0.51f)
            addCubic(-0.15f, 0.96f, -0.9f, 1.72f, -1.87f, 1.87f)
            addCubic(-0.18f, 0.03f, -0.37f, 0.03f, -0.5f, 0.03f)
            horizontalTo(9.15f)
            addCubic(-0.14f, 0f, -0.33f, 0f, -0.51f, -0.03f)
            addArc(2.25f, 2.25f, 0f, false, true, -1.9f, -2.38f)
            verticalTo(39.66f)
            addCubic(0f, -1.54f, 0f, -2.47f, 0.13f, -3.26f)
            addCubic(0.7f, -4.39f, 4.13f, -7.83f, 8.52f, -8.52f)
            addCubic(0.8f, -0.13f, 1.72f, -0.13f, 3.26f, -0.13f)
            close()
            // The circle and the body do not overlap, so winding fill paints both in full.
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1871)
    }
}
