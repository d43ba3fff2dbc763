/*
 * Builds a two-layer drawable. The main path is an outline band: an outer rounded contour with a
 * short tail at the bottom, and an inner contour traced the opposite way. The overlay is three
 * marks built by the same helper at three start points. drawContent calls drawScaled with 72f,
 * then draws the main path with the inherited paint and the overlay with its own paint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LocationIcon4 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(2787)
        // Outer contour, starting at the tail at (36.85, 69.73), heading right and then up the
        // right side.
        pathBuilder.moveTo(36.85f, 69.73f)
        pathBuilder.relativeArcTo(3.3f, 3.3f, 0f, false, false, 2.96f, 0.47f)
        pathBuilder.relativeCubicTo(18.92f, -6.24f, 31.15f, -21.08f, 31.16f, -37.76f)
        IconPathDrawer.drawTinyDipSix(pathBuilder)
        pathBuilder.cubicTo(70.97f, 15.66f, 55.28f, 2.06f, 36f, 2.06f)
        pathBuilder.smoothCubicTo(1.03f, 15.66f, 1.03f, 32.38f, true)
        pathBuilder.relativeCubicTo(0f, 16.56f, 15.4f, 30.07f, 34.42f, 30.32f)
        pathBuilder.verticalTo(67f)
        pathBuilder.relativeCubicTo(0f, 1.08f, 0.52f, 2.1f, 1.4f, 2.72f)
        pathBuilder.close()
        // Counted from the contour start, this move lands at (38.02, 60.08). This contour heads
        // left first, opposite to the outer one, so non-zero winding leaves its inside empty.
        pathBuilder.relativeMoveTo(1.17f, -9.65f)
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0f, false, false, -1.05f, -0.43f)
        pathBuilder.relativeHorizontalTo(-0.32f)
        pathBuilder.relativeArcTo(14f, 14f, 0f, false, true, -0.65f, 0.02f)
        pathBuilder.relativeCubicTo(-17.61f, 0f, -31.94f, -12.24f, -31.94f, -27.29f)
        pathBuilder.relativeCubicTo(0f, -15.05f, 14.33f, -27.3f, 31.94f, -27.3f)
        pathBuilder.relativeCubicTo(17.6f, 0f, 31.93f, 12.24f, 31.94f, 27.29f)
        IconPathDrawer.drawShape494(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 15.38f, -11.42f, 29.1f, -29.08f, 34.92f)
        pathBuilder.relativeArcTo(0.26f, 0.26f, 0f, false, true, -0.24f, -0.05f)
        pathBuilder.relativeArcTo(0.32f, 0.32f, 0f, false, true, -0.14f, -0.27f)
        pathBuilder.relativeVerticalTo(-5.84f)
        pathBuilder.relativeCubicTo(0f, -0.41f, -0.16f, -0.8f, -0.46f, -1.09f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        // Overlay layer, drawn with its own paint after the main path.
        overlayPaint = Paint()
        overlayPath = PathBuilder()
        // Marks start at x 19.8, 36 and 52.08, about 16 apart. Each mark gets its own moveTo, so
        // each helper call starts from an explicit point and not from wherever the previous mark
        // ended.
        overlayPath.moveTo(36f, 30.49f)
        IconPathDrawer.drawDoubleArc(overlayPath)
        overlayPath.moveTo(19.8f, 30.65f)
        IconPathDrawer.drawDoubleArc(overlayPath)
        overlayPath.moveTo(52.08f, 30.49f)
        IconPathDrawer.drawDoubleArc(overlayPath)
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(2787)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2892)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2892)
    }
}
