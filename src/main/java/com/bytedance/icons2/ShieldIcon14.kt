/*
 * Draws a filled base square with white shapes on top. The base uses the inherited pathBuilder and
 * paint, and shapePath holds three closed contours drawn with highlightPaint, which is appended to
 * paints. All geometry is fixed in init, apart from the base's call to drawSquareLoop4, and
 * drawContent draws the base first and the shapes after it, with no clip.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldIcon14 : PathDrawable() {
    private val highlightPaint: Paint
    private val shapePath: PathBuilder

    init {
        MethodCollector.i(4131)
        IconPathDrawer.drawSquareLoop4(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        // Base color
        paint.color = -411877

        highlightPaint = Paint()

        shapePath = PathBuilder()

        // First contour: a band bounded by a wide outer curve and a 12.54-radius arc. Starting at
        // 40.2,24.52, the first cubic ends 1.01,0.42 away at 41.21,24.94.
        shapePath.moveTo(40.2f, 24.52f)
        shapePath.relativeCubicTo(0.39f, -0.17f, 0.85f, 0.0f, 1.01f, 0.42f)
        shapePath.relativeCubicTo(2.4f, 6.26f, 0.23f,  13.61f, -5.22f,  17.58f)
        shapePath.relativeArcTo(0.76f, 0.76f, 0.0f, false, true, -1.08f, -0.22f)
        shapePath.relativeLineTo(-0.6f, -0.93f)
        shapePath.relativeArcTo(0.83f, 0.83f, 0.0f, false, true, 0.22f, -1.12f)
        shapePath.relativeArcTo(12.54f, 12.54f, 0.0f, false, false, 4.22f, -14.21f)
        shapePath.relativeArcTo(0.84f, 0.84f, 0.0f, false, true, 0.43f, -1.06f)
        shapePath.relativeLineTo(1.01f, -0.46f)
        shapePath.close()
        // After close, the current point goes back to 40.2,24.52, so this offset starts the
        // smaller band at 34.4,27.12; its inner arc has radius 6.13.
        shapePath.relativeMoveTo(-5.8f,  2.6f)
        shapePath.relativeCubicTo(0.4f, -0.19f, 0.87f, 0.0f, 1.0f, 0.4f)
        shapePath.relativeCubicTo(1.18f, 3.46f, 0.02f, 7.4f, -2.86f, 9.67f)
        shapePath.relativeCubicTo(-0.34f, 0.27f, -0.83f, 0.16f, -1.07f, -0.2f)
        shapePath.relativeLineTo(-0.6f, -0.94f)
        shapePath.relativeCubicTo(-0.23f, -0.36f, -0.13f, -0.85f, 0.2f, -1.13f)
        shapePath.relativeArcTo(6.13f, 6.13f, 0.0f, false, false, 1.87f, -6.3f)
        shapePath.relativeCubicTo(-0.13f, -0.42f, 0.05f, -0.88f, 0.45f, -1.06f)
        shapePath.relativeLineTo(1.01f, -0.45f)
        shapePath.close()
        // The third contour's offsets add up to 0, 0.01, so it ends at 17.32,8.64 and close adds a
        // 0.01 segment. Its lowest point is 8.63 + 29.93 = 38.56, reached after the first four
        // offsets.
        shapePath.moveTo(17.32f, 8.63f)
        shapePath.relativeCubicTo(-6.06f, 0.0f, -11.05f,  4.7f, -11.05f,  10.61f)
        shapePath.relativeCubicTo(0.0f,  2.77f, 1.1f,  5.28f, 2.9f,  7.17f)
        shapePath.relativeLineTo(-0.51f,  9.4f)
        shapePath.relativeCubicTo(-0.14f,  2.68f, 4.97f, 2.75f, 6.67f, 2.75f)
        shapePath.relativeCubicTo(1.67f, 0.0f, 6.83f, -0.07f, 6.68f, -2.75f)
        shapePath.relativeLineTo(-0.12f, -3.08f)
        shapePath.relativeLineTo(0.43f, 0.08f)
        shapePath.relativeCubicTo(1.72f, 0.33f, 4.44f, 0.86f, 5.47f, -0.68f)
        shapePath.relativeCubicTo(0.74f, -1.1f, 0.6f, -2.76f, 0.5f, -4.12f)
        shapePath.relativeCubicTo(-0.02f, -0.27f, -0.05f, -0.54f, -0.05f, -0.78f)
        shapePath.relativeCubicTo(1.14f, -0.33f, 2.74f, -1.06f, 2.35f, -2.51f)
        shapePath.relativeCubicTo(-0.31f, -1.15f, -1.15f, -2.16f, -1.92f, -3.1f)
        shapePath.relativeLineTo(-0.46f, -0.56f)
        shapePath.relativeCubicTo(0.11f, -0.6f, 0.17f, -1.2f, 0.17f, -1.82f)
        shapePath.relativeCubicTo(0.0f,  -5.9f, -5.0f, -10.6f, -11.06f, -10.6f)
        shapePath.close()
        // WINDING fills all three contours in full wherever they overlap, so no holes appear.
        shapePath.setFillType(Path.FillType.WINDING)
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = -1
        paints.add(highlightPaint)
        MethodCollector.o(4131)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4244)
        drawScaled(canvas, 48f)
        // The base goes first so the white contours cover it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, highlightPaint)
        MethodCollector.o(4244)
    }
}
