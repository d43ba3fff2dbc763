/*
 * Draws a base mark traced by helpers from (25, 20), then overlays, with overlayPaint, a handled
 * outline holding two inner contours. The MethodCollector span tagged 2099 runs from the first
 * init to the last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class StrokeIcon : PathDrawable() {
    init {
        MethodCollector.i(2099)
        pathBuilder.apply {
                moveTo(25.0f, 20.0f)
        IconPathDrawer.drawInnerMarkStart(this)
        IconPathDrawer.drawInnerMarkTop(this)
        IconPathDrawer.traceBar(this)
        IconPathDrawer.drawInnerMarkSide(this)
        IconPathDrawer.traceFlute(this)
        setFillType(Path.FillType.WINDING)
            }
    }
    private val overlayPaint = Paint()

    // Second layer, drawn over the base path with its own paint.
    private val path: PathBuilder = PathBuilder().apply {
                moveTo(18.01f, 7.24f)
                cubicTo(18.64f, 4.18f, 21.13f, 2.0f, 24.0f, 2.0f)
                // This ends at (29.99, 7.24), mirroring the start at 18.01 about x = 24. The
                // handle sides then step by (0.76, 3.76) down the right, and back up the left from
                // (17.24, 11.0) to (18.0, 7.24).
                relativeSmoothCubicTo(5.36f, 2.18f, 5.99f, 5.24f, true)
                relativeLineTo(0.76f, 3.76f)
        IconPathDrawer.drawBagShoulder(this)
                relativeCubicTo(2.2f, 0.0f, 4.02f, 1.9f, 4.21f, 4.36f)
                relativeLineTo(1.78f, 23.47f)
                relativeCubicTo(0.22f, 2.78f, -1.73f, 5.17f, -4.2f, 5.17f)
                horizontalTo(11.22f)
                relativeCubicTo(-2.48f, 0.0f, -4.43f, -2.4f, -4.21f, -5.17f)
                lineTo(8.8f, 15.36f)
                cubicTo(8.99f, 12.89f, 10.82f, 11.0f, 13.0f, 11.0f)
                relativeHorizontalTo(4.24f)
                lineTo(18.0f, 7.24f)
                close()
                // The handle opening runs from its top at (24, 5.66) down the left to (20.68,
                // 11.0), across 6.64 to (27.32, 11.0) and back up. That is the reverse turn of the
                // outer contour, so WINDING leaves it empty.
                moveTo(24.0f, 5.66f)
                relativeCubicTo(-1.3f, 0.0f, -2.43f, 0.98f, -2.72f, 2.37f)
                relativeLineTo(-0.6f, 2.97f)
                relativeHorizontalTo(6.64f)
                relativeLineTo(-0.6f, -2.97f)
                arcTo(2.85f, 2.85f, 0.0f, false, false, 24.0f, 5.66f)
                close()
                // From (24, 5.66) this lands at (13.01, 14.66). At its widest the body opening
                // spans x 10.26 to 37.74, centred on x = 24.
                relativeMoveTo(-10.99f, 9.0f)
                relativeCubicTo(-0.5f, 0.0f, -0.93f, 0.44f, -0.97f, 1.01f)
                relativeLineTo(-1.78f, 23.47f)
                relativeCubicTo(-0.05f, 0.64f, 0.4f, 1.2f, 0.97f, 1.2f)
                relativeHorizontalTo(25.54f)
                relativeCubicTo(0.57f, 0.0f, 1.02f, -0.56f, 0.97f, -1.2f)
                relativeLineTo(-1.78f, -23.47f)
                relativeCubicTo(-0.04f, -0.57f, -0.46f, -1.0f, -0.97f, -1.0f)
        IconPathDrawer.drawBagBottomEdge(this)
                setFillType(Path.FillType.WINDING)
            }
    init  {
        paints += overlayPaint
        MethodCollector.o(2099)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2207)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
                canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2207)
            }
}
