/*
 * Traces one WINDING path made of an outer contour and two inner contours, each inner one reached
 * by a relative move after a close(). Nearly every command is relative, so each offset depends on
 * the exact pen position left by the command or IconPathDrawer helper before it. The worked
 * positions below show each contour ending on its own start, a quick check after any edit.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ComplexOutlineIcon : PathDrawable() {
    init {
        MethodCollector.i(2098)
        pathBuilder.apply {
                // The outer contour starts at (13.28, 8.03). Its last two arcs, from (7.52, 13.59)
                // by (3.89, -2.0) and then (1.87, -3.56), land back on exactly that point before
                // close().
                moveTo(13.28f, 8.03f)
                relativeArcTo(6.44f, 6.44f, 0.0f, false, true, 5.93f, -1.92f)
                relativeLineTo(0.21f, 0.04f)
                relativeLineTo(0.2f, 0.07f)
                relativeCubicTo(0.66f, 0.27f, 1.12f, 0.76f, 1.4f, 1.15f)
                relativeCubicTo(0.3f, 0.4f, 0.54f, 0.86f, 0.74f, 1.3f)
                relativeCubicTo(0.4f, 0.88f, 0.74f, 1.96f, 1.04f, 3.04f)
                relativeCubicTo(0.3f, 1.1f, 0.58f, 2.28f, 0.84f, 3.4f)
        IconPathDrawer.drawDotPair4(this)
                relativeCubicTo(0.18f, 0.77f, 0.35f, 1.49f, 0.52f, 2.15f)
                relativeLineTo(16.65f, 8.93f)
                relativeArcTo(9.18f, 9.18f, 0.0f, false, true, 5.12f, 9.15f)
                cubicTo(45.58f, 38.85f, 43.07f, 42.0f, 38.9f, 42.0f)
                horizontalTo(9.64f)
                relativeArcTo(7.78f, 7.78f, 0.0f, false, true, -5.3f, -1.92f)
                arcTo(7.55f, 7.55f, 0.0f, false, true, 2.0f, 34.33f)
                verticalTo(23.1f)
                relativeCubicTo(0.0f, -4.74f, 2.96f, -7.78f, 5.52f, -9.51f)
                relativeArcTo(19.45f, 19.45f, 0.0f, false, true, 3.89f, -2.0f)
                relativeArcTo(7.58f, 7.58f, 0.0f, false, true, 1.87f, -3.56f)
                close()
                // Measured from the first contour's start, this gives (16.14, 10.9). The arcTo to
                // (18.0, 10.1) and the final relative cubic of (-1.86, 0.8) end on that same
                // point.
                relativeMoveTo(2.86f, 2.87f)
                relativeCubicTo(-0.52f, 0.55f, -0.82f, 1.3f, -0.89f, 1.96f)
                relativeLineTo(2.3f, 6.53f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.6f, 1.28f)
                relativeLineTo(-1.9f, 0.66f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.27f, -0.6f)
                relativeLineTo(-1.75f, -4.97f)
                relativeCubicTo(-0.7f, 0.3f, -1.5f, 0.73f, -2.31f, 1.27f)
                cubicTo(7.66f, 18.42f, 6.0f, 20.36f, 6.0f, 23.1f)
                // From (6.0, 23.1), this edge goes down to y 31.56 and then 35.01 units right to x
                // 41.01. That leaves an inset of 4 from the outer left side at x 2.0.
                relativeVerticalTo(8.46f)
                relativeHorizontalTo(35.01f)
                relativeArcTo(5.6f, 5.6f, 0.0f, false, false, -1.97f, -1.62f)
                relativeLineTo(-0.02f, -0.01f)
                relativeLineTo(-7.23f, -3.87f)
                relativeLineTo(-0.56f, 1.3f)
        IconPathDrawer.drawSlashTip(this)
                relativeLineTo(-1.84f, -0.78f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.52f, -1.32f)
                relativeLineTo(0.7f, -1.63f)
                relativeLineTo(-2.37f, -1.27f)
                relativeLineTo(-0.66f, 1.54f)
        IconPathDrawer.drawSlashTip(this)
                relativeLineTo(-1.84f, -0.79f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.52f, -1.31f)
                relativeLineTo(0.7f, -1.66f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.11f, -0.2f)
                relativeLineTo(-1.59f, -0.85f)
                relativeLineTo(-0.23f, -0.85f)
                relativeCubicTo(-0.26f, -0.95f, -0.52f, -2.03f, -0.77f, -3.1f)
                relativeLineTo(-0.03f, -0.12f)
                relativeArcTo(96.25f, 96.25f, 0.0f, false, false, -0.8f, -3.25f)
                arcTo(17.76f, 17.76f, 0.0f, false, false, 18.0f, 10.1f)
                relativeCubicTo(-0.82f, 0.0f, -1.42f, 0.33f, -1.86f, 0.8f)
                close()
                // From (16.14, 10.9), this reaches (41.87, 35.56). The strip then runs left to x
                // 6.15, down to y 37.89 and right to x 38.9, and its arc of (2.97, -2.33) closes
                // exactly at the start.
                relativeMoveTo(25.73f, 24.66f)
                horizontalTo(6.15f)
                relativeCubicTo(0.17f, 0.66f, 0.49f, 1.11f, 0.84f, 1.44f)
                relativeCubicTo(0.59f, 0.53f, 1.5f, 0.89f, 2.65f, 0.89f)
                horizontalTo(38.9f)
                relativeArcTo(2.9f, 2.9f, 0.0f, false, false, 2.97f, -2.33f)
                close()
                moveTo(17.83f, 9.84f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(2098)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2130)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2130)
            }
}
