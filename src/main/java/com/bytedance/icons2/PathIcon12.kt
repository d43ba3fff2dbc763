/*
 * Draws two layers. The first is a rounded square with a right-pointing triangle inside it, filled
 * EVEN_ODD with the inherited paint. The second is a tilted rectangle, held in its own builder
 * with its own paint, lying below and right of the first. Both paths are finished in the
 * constructor, and drawContent scales to 48 and paints the first layer, then the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PathIcon12 : PathDrawable() {
    /**
     * Created with the instance before init runs, so init can register it in paints.
     */
    private val paint198 = Paint()
    private val pathBuilder56 = PathBuilder()

    init {
        MethodCollector.i(1569)
        pathBuilder.moveTo(9.45f, 13.56f)
        drawGlyph496(pathBuilder)
        pathBuilder.relativeCubicTo(1.06f, -0.54f, 2.47f, -0.54f, 5.27f, -0.54f)
        traceRim(pathBuilder)
        drawGripArc(pathBuilder)
        // A radius-5 corner ending at (34.9, 8.3); the cubic after it reaches the right side at
        // (35.45, 13.57).
        pathBuilder.arcTo(5f, 5f, 0f, false, true, 34.9f, 8.3f)
        pathBuilder.relativeCubicTo(0.55f, 1.07f, 0.55f, 2.47f, 0.55f, 5.27f)
        drawLineLong16(pathBuilder)
        drawGlyph494(pathBuilder)
        pathBuilder.arcTo(5f, 5f, 0f, false, true, 32.72f, 37f)
        // Starting from (32.72, 37), this cubic reaches the bottom edge at (27.45, 37.55).
        pathBuilder.relativeCubicTo(-1.07f, 0.55f, -2.47f, 0.55f, -5.27f, 0.55f)
        drawRiseTen(pathBuilder)
        drawCurveFlick(pathBuilder)
        pathBuilder.relativeCubicTo(-0.54f, -1.07f, -0.54f, -2.47f, -0.54f, -5.27f)
        drawClosingEdge(pathBuilder)
        pathBuilder.close()
        // Opens a second subpath, a rounded triangle pointing right, whose mirrored 8.57-wide legs
        // meet at the tip near this point.
        pathBuilder.relativeMoveTo(18.64f, 8.65f)
        pathBuilder.relativeArcTo(0.78f, 0.78f, 0f, false, false, 0f, -1.31f)
        pathBuilder.relativeLineTo(-8.57f, -5.24f)
        pathBuilder.relativeCubicTo(-0.48f, -0.3f, -1.07f, 0.07f, -1.07f, 0.65f)
        pathBuilder.verticalTo(26.8f)
        pathBuilder.relativeCubicTo(0f, 0.58f, 0.6f, 0.94f, 1.07f, 0.65f)
        pathBuilder.relativeLineTo(8.57f, -5.24f)
        pathBuilder.close()
        // EVEN_ODD leaves the triangle unfilled wherever it lies inside the outer subpath,
        // whichever direction either subpath runs.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        // Second layer, drawn with its own paint
        pathBuilder56.moveTo(17.78f, 42.53f)
        pathBuilder56.relativeArcTo(5f, 5f, 0f, false, true, -0.84f, -0.97f)
        // Runs along y 41.56, about 4 units below the first layer's bottom edge at 37.55.
        pathBuilder56.relativeHorizontalTo(10.64f)
        pathBuilder56.relativeCubicTo(1.28f, 0f, 2.48f, 0f, 3.48f, -0.09f)
        pathBuilder56.relativeArcTo(9.12f, 9.12f, 0f, false, false, 3.47f, -0.9f)
        pathBuilder56.relativeArcTo(9f, 9f, 0f, false, false, 3.93f, -3.93f)
        pathBuilder56.relativeCubicTo(0.61f, -1.2f, 0.82f, -2.4f, 0.9f, -3.47f)
        pathBuilder56.relativeCubicTo(0.09f, -1f, 0.09f, -2.2f, 0.09f, -3.48f)
        // The cubics and arcs above bring x to 39.45, so this upward edge runs about 4 units right
        // of the first layer's right side at 35.45.
        pathBuilder56.verticalTo(15.78f)
        pathBuilder56.relativeLineTo(1.22f, 0.32f)
        pathBuilder56.relativeCubicTo(2.7f, 0.73f, 4.06f, 1.09f, 4.95f, 1.9f)
        pathBuilder56.relativeArcTo(5f, 5f, 0f, false, true, 1.54f, 2.67f)
        pathBuilder56.relativeCubicTo(0.25f, 1.17f, -0.1f, 2.53f, -0.83f, 5.23f)
        // This edge and the later (-9.66, -2.59) edge are perpendicular, with a dot product of
        // about -0.05. Both lean about 15 degrees, which makes the shape a rotated rectangle.
        pathBuilder56.relativeLineTo(-4.14f, 15.46f)
        pathBuilder56.relativeCubicTo(-0.73f, 2.7f, -1.1f, 4.05f, -1.9f, 4.95f)
        pathBuilder56.relativeArcTo(5f, 5f, 0f, false, true, -2.67f, 1.54f)
        pathBuilder56.relativeCubicTo(-1.18f, 0.25f, -2.53f, -0.11f, -5.23f, -0.84f)
        pathBuilder56.relativeLineTo(-9.66f, -2.59f)
        pathBuilder56.relativeCubicTo(-2.7f, -0.72f, -4.06f, -1.08f, -4.95f, -1.89f)
        pathBuilder56.close()
        pathBuilder56.setFillType(Path.FillType.WINDING)

        // Adds the second paint to the inherited paints collection.
        paints.add(paint198)
        MethodCollector.o(1569)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1674)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        // Painted after the first layer, so it covers that layer wherever the two overlap.
        canvas.drawPath(pathBuilder56.path, paint198)
        MethodCollector.o(1674)
    }
}
