/*
 * Builds a filled shape from shared fragments, plus a second, even-odd outline drawn with its own
 * Paint. The second outline is a ring of radius 7.5 centred at (38.5, 31.5), with a stepped stem
 * and a concentric round hole. Both paths are built once in init, and drawContent paints them in
 * that order on the 48-unit grid.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon3 : PathDrawable() {
    private val paint117: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2369)
        PathFragments.drawShape053(pathBuilder)
        PathFragments.drawWaveCap(pathBuilder)
        pathBuilder.relativeArcTo(6F, 6F, 0F, false, true, 1.81F, -5.48F)
        pathBuilder.relativeLineTo(5.15F, -4.78F)
        pathBuilder.relativeArcTo(11.5F, 11.5F, 0F, false, true, -0.14F, -5.94F)
        pathBuilder.arcTo(19.06F, 19.06F, 0F, false, false, 19F, 27F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint117 = Paint()
        path = PathBuilder()
        // The ring's outer contour: (38.5, 24) lies 7.5 above the centre. The first arc ends at
        // (32.16, 35.51), and the stem ends at (35.13, 38.2); both are also 7.5 from the centre,
        // so the closing large arc returns along the circle to the start.
        path.moveTo(38.5F, 24F)
        path.relativeArcTo(7.5F, 7.5F, 0F, false, false, -6.34F, 11.51F)
        path.relativeLineTo(-8.07F, 8.08F)
        // The stem's zigzag edges are about 2.8 units on each axis, giving notches at 45 degrees
        // before it turns back toward the ring.
        path.relativeLineTo(2.82F, 2.82F)
        path.relativeLineTo(2.84F, -2.83F)
        path.relativeLineTo(2.84F, 2.83F)
        path.relativeLineTo(2.82F, -2.82F)
        path.relativeLineTo(-2.83F, -2.84F)
        path.relativeLineTo(2.55F, -2.55F)
        path.arcTo(7.5F, 7.5F, 0F, true, false, 38.5F, 24F)
        path.close()
        // Two half-turn arcs of radius 3.5 run from (35, 31.5) to (42, 31.5) and back, which gives
        // a full circle with the ring's centre. Under EVEN_ODD this inner circle lies inside the
        // ring, is covered twice and so stays unfilled.
        path.moveTo(35F, 31.5F)
        path.relativeArcTo(3.5F, 3.5F, 0F, true, true, 7F, 0F)
        path.relativeArcTo(3.5F, 3.5F, 0F, false, true, -7F, 0F)
        path.close()
        path.setFillType(Path.FillType.EVEN_ODD)
        paints.add(paint117)
        MethodCollector.o(2369)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2483)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint117)
        MethodCollector.o(2483)
    }
}
