/*
 * Draws a 48-unit icon in two fills. The first is a 20-by-20 rounded square whose corner radius of
 * 10 leaves no straight edge, so it renders as a circle centred at (38, 38) in the lower-right
 * corner. The second is a white tick-shaped outline inside that circle. The init block builds both
 * paths and paints once, and drawContent replays them base first so the white shape lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon6 : PathDrawable() {

    private val fillPaint: Paint
    private val bubblePath: PathBuilder

    init {
        MethodCollector.i(3419)
        pathBuilder.addRoundRect(
                RectF(28f, 28f, 48f, 48f),
                10f, 10f,
                Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = -119723

        fillPaint = Paint()
        bubblePath = PathBuilder().apply {
            // The relative steps add up to roughly the start point. Traced through, they end near
            // (43.01, 33.74), and close() joins that small remaining gap back to (43.0, 33.74).
            // Every point on the way stays between 33 and 43.2 on x, so the tick sits inside the
            // circle.
            moveTo(43.0f, 33.74f)
            relativeCubicTo(0.2f, 0.12f, 0.26f, 0.38f, 0.13f, 0.57f)
            relativeLineTo(-5.1f, 7.99f)
            relativeArcTo(1.04f, 1.04f, 0.0f, false, true, -1.66f, 0.12f)
            relativeLineTo(-3.36f, -3.85f)
            relativeArcTo(0.42f, 0.42f, 0.0f, false, true, 0.04f, -0.59f)
            relativeLineTo(0.94f, -0.82f)
            relativeArcTo(0.42f, 0.42f, 0.0f, false, true, 0.59f, 0.04f)
            relativeLineTo(2.45f, 2.8f)
            relativeLineTo(4.35f, -6.8f)
            relativeCubicTo(0.12f, -0.2f, 0.38f, -0.26f, 0.57f, -0.13f)
            relativeLineTo(1.06f, 0.67f)
            close()

            fillType = Path.FillType.WINDING
        }
        fillPaint.style = Paint.Style.FILL
        // In Android color ints, -1 is opaque white.
        fillPaint.color = -1

        paints += fillPaint
        MethodCollector.o(3419)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3474)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bubblePath.path, fillPaint)
        MethodCollector.o(3474)
    }
}
