/*
 * Draws a two-layer icon, passing 48 to drawScaled. The base class's pathBuilder holds a shape
 * from IconPathDrawer.drawRingLoop and is filled through paint in opaque black. A second
 * PathBuilder holds three stacked curved bands and a round contour, filled by accentPaint. Both
 * paths and paints are built once in init, and drawContent paints the black layer first with the
 * accent layer over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class DualPathIcon : PathDrawable() {
    /**
     * Second layer, kept apart from pathBuilder so it can use its own paint; Kotlin requires this
     * val and accentPaint to be assigned in init before use.
     */
    private val path: PathBuilder
    private val accentPaint: Paint

    init {
        // MethodCollector.i and MethodCollector.o bracket init with the same id 3444; keep them
        // paired if steps are added.
        MethodCollector.i(3444)
        IconPathDrawer.drawRingLoop(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        // -0x1000000 is the ARGB int 0xFF000000, opaque black.
        paint.color = -0x1000000
        accentPaint = Paint()
        path = PathBuilder()
        // Each band is a leftward cubic, a small arc cap, a rightward cubic and a closing arc
        // whose offsets cancel: (32.87, 22.3) → (15.45, 20.56) → (14.63, 17.88) → (34.31, 19.88) →
        // back to (32.87, 22.3), so close() adds no extra edge.
        path.moveTo(32.87f, 22.3f)
        path.relativeCubicTo(-4.83f, -2.87f, -12.8f, -3.14f, -17.42f, -1.74f)
        path.relativeArcTo(1.4f, 1.4f, 0.0f, true, true, -0.82f, -2.68f)
        path.relativeCubicTo(5.3f, -1.61f, 14.1f, -1.3f, 19.68f, 2.0f)
        path.relativeArcTo(1.4f, 1.4f, 0.0f, false, true, -1.44f, 2.42f)
        path.close()
        // Each later band starts slightly lower, relative to where the pen rests after close(),
        // and uses smaller cap radii (1.17, then 0.93).
        path.relativeMoveTo(-0.16f, 4.25f)
        path.relativeCubicTo(-0.33f, 0.55f, -1.05f, 0.72f, -1.6f, 0.39f)
        path.relativeCubicTo(-4.03f, -2.48f, -10.18f, -3.2f, -14.95f, -1.75f)
        path.relativeArcTo(1.17f, 1.17f, 0.0f, false, true, -0.68f, -2.24f)
        path.relativeCubicTo(5.45f, -1.65f, 12.22f, -0.85f, 16.85f, 2.0f)
        path.relativeCubicTo(0.55f, 0.33f, 0.72f, 1.05f, 0.38f, 1.6f)
        path.close()
        path.relativeMoveTo(-1.83f, 4.09f)
        path.relativeArcTo(0.93f, 0.93f, 0.0f, false, true, -1.29f, 0.3f)
        path.relativeCubicTo(-3.52f, -2.15f, -7.95f, -2.63f, -13.17f, -1.44f)
        path.relativeArcTo(0.93f, 0.93f, 0.0f, true, true, -0.42f, -1.82f)
        path.relativeCubicTo(5.71f, -1.3f, 10.62f, -0.75f, 14.57f, 1.67f)
        path.relativeCubicTo(0.44f, 0.27f, 0.58f, 0.84f, 0.3f, 1.29f)
        path.close()
        IconPathDrawer.startCircle(path)
        // The offsets (0, +30) and (0, -30) cancel, so the contour ends where
        // IconPathDrawer.startCircle left the pen; a chord of 30 with radius 15 makes each arc a
        // half circle.
        path.relativeArcTo(15.0f, 15.0f, 0.0f, true, false, 0.0f, 30.0f)
        path.relativeArcTo(15.0f, 15.0f, 0.0f, false, false, 0.0f, -30.0f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -0xe128a0
        // Registers accentPaint in the base class's paints collection next to paint.
        paints.add(accentPaint)
        MethodCollector.o(3444)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3554)
        // drawScaled runs before both drawPath calls so its canvas setup covers both layers; later
        // draws cover earlier ones, which puts the accent layer on top.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, accentPaint)
        MethodCollector.o(3554)
    }
}
