/*
 * Draws an icon made of two independently painted paths, both built once in init. The main path is
 * a single small closed contour drawn with the inherited paint. The second builder holds a thick,
 * almost closed ring plus three short rounded segments beside it, and is drawn with overlayPaint.
 * overlayPaint is registered in the shared paints list. drawContent scales first and then draws
 * the main path before the second, so the second path lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class DocumentIcon5 : PathDrawable() {

    /**
     * A separate Paint, so the second path can be styled apart from the main one; it is appended
     * to paints in init.
     */
    private val overlayPaint = Paint()

    // Second path, drawn with its own paint on top of the main one
    private val builder = PathBuilder()

    init {
        MethodCollector.i(1961)
        pathBuilder.apply {
            // A single closed contour of arcs, cubics and two short lines, starting and ending
            // near (20.37, 23.48); close() joins the last relative line back to this start point.
            moveTo(20.37f, 23.48f)
            relativeArcTo(3f, 3f, 0f, false, false, 0.68f, 3.72f)
            relativeCubicTo(1.18f, 1.1f, 2.84f, 1.12f, 3.97f, -0.28f)
            relativeArcTo(5.74f, 5.74f, 0f, false, false, 0.2f, -0.25f)
            relativeCubicTo(0.95f, -1.19f, 2.77f, -4.38f, 5.45f, -9.58f)
            relativeCubicTo(0.45f, -0.56f, 0.44f, -1.37f, -0.03f, -1.81f)
            relativeCubicTo(-0.48f, -0.44f, -1.22f, -0.35f, -1.67f, 0.21f)
            relativeCubicTo(-4.4f, 3.6f, -7.13f, 6.07f, -8.22f, 7.42f)
            relativeLineTo(-0.21f, 0.3f)
            relativeLineTo(-0.17f, 0.27f)
            close()
            fillType = Path.FillType.WINDING
        }
        builder.apply {
            // The outer arc has radius 21 and runs from (3, 24) to (24, 3), so its center is (24,
            // 24). The inner arc further down has radius 17, which makes the band 21 − 17 = 4
            // units wide; the relative cubics of 2 units round off its end.
            moveTo(3f, 24f)
            arcTo(21f, 21f, 0f, false, true, 24f, 3f)
            relativeCubicTo(2f, 0f, 2f, 0.5f, 2f, 2f)
            relativeSmoothCubicTo(0f, 2f, -2f, 2f, true)
            // The vertical offset of 34 equals twice the radius of 17, so this large arc sweeps
            // roughly half a circle back down the inside of the band.
            relativeArcTo(17f, 17f, 0f, true, false, 0.01f, 34f)
            relativeArcTo(17.77f, 17.77f, 0f, false, false, 11.55f, -4.48f)
            relativeCubicTo(0.99f, -0.9f, 1.48f, -0.99f, 2.82f, 0.14f)
            relativeCubicTo(1.14f, 0.95f, 1.12f, 1.69f, -0.14f, 2.82f)
            arcTo(21.76f, 21.76f, 0f, false, true, 24f, 45f)
            arcTo(21.03f, 21.03f, 0f, false, true, 3f, 24f)
            close()

            // Three small closed contours follow, each a rounded segment beside the ring. Each one
            // starts with its own moveTo and ends with close(), so none of them connects to the
            // ring.
            moveTo(43.07f, 25.05f)
            relativeCubicTo(1.57f, 0.26f, 1.96f, 0.43f, 1.65f, 2.3f)
            relativeCubicTo(-0.3f, 1.86f, -0.85f, 3.67f, -1.62f, 5.37f)
            relativeCubicTo(-0.7f, 1.51f, -1.27f, 1.62f, -2.65f, 1f)
            relativeCubicTo(-1.39f, -0.64f, -1.79f, -0.92f, -1f, -2.66f)
            relativeArcTo(17.02f, 17.02f, 0f, false, false, 1.33f, -4.35f)
            relativeCubicTo(0.26f, -1.66f, 0.71f, -1.91f, 2.29f, -1.66f)
            close()

            moveTo(39.82f, 13.56f)
            relativeCubicTo(1.4f, -0.76f, 1.8f, -0.85f, 2.7f, 0.81f)
            relativeCubicTo(0.9f, 1.67f, 1.57f, 3.44f, 1.99f, 5.26f)
            relativeCubicTo(0.37f, 1.61f, -0.02f, 2.05f, -1.5f, 2.4f)
            relativeCubicTo(-1.49f, 0.34f, -1.97f, 0.36f, -2.4f, -1.5f)
            relativeCubicTo(-0.34f, -1.48f, -0.88f, -2.91f, -1.6f, -4.26f)
            relativeCubicTo(-0.8f, -1.47f, -0.6f, -1.95f, 0.8f, -2.7f)
            close()

            moveTo(30.25f, 6.08f)
            relativeCubicTo(0.67f, -1.45f, 0.94f, -1.77f, 2.66f, -0.97f)
            relativeCubicTo(1.71f, 0.8f, 3.3f, 1.82f, 4.73f, 3.02f)
            relativeCubicTo(1.26f, 1.08f, 1.21f, 1.66f, 0.23f, 2.82f)
            relativeCubicTo(-0.99f, 1.16f, -1.36f, 1.47f, -2.82f, 0.23f)
            relativeArcTo(17.01f, 17.01f, 0f, false, false, -3.83f, -2.45f)
            relativeCubicTo(-1.52f, -0.7f, -1.64f, -1.2f, -0.97f, -2.65f)
            close()

            fillType = Path.FillType.WINDING
        }
        // overlayPaint must be added to paints here, or it stays outside whatever the base class
        // does with that list.
        paints.add(overlayPaint)
        MethodCollector.o(1961)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2073)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This second drawPath comes after the first, so the second path paints over the main one
        // wherever the two overlap.
        canvas.drawPath(builder.path, overlayPaint)
        MethodCollector.o(2073)
    }
}
