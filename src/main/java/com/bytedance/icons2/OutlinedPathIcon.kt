/*
 * Draws two layers, passing 48 to drawScaled. The base class's pathBuilder holds
 * IconPathDrawer.drawOuterShape and is filled by paint in opaque black. A second PathBuilder holds
 * three curved bands and a round contour, filled by accentPaint. Everything is built once in init,
 * and drawContent paints the black layer first with the accent path over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class OutlinedPathIcon : PathDrawable() {
    /**
     * Second layer with its own paint; Kotlin requires both vals to be assigned in init before
     * use.
     */
    private val path: PathBuilder
    private val accentPaint: Paint

    init {
        // MethodCollector.i/o with the same id 3330 bracket init; keep them paired.
        MethodCollector.i(3330)
        IconPathDrawer.drawOuterShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -0x1000000
        accentPaint = Paint()
        path = PathBuilder()
        // The band offsets cancel: (34.06, 22.07) → (14.31, 20.11) → (13.38, 17.06) → (35.68,
        // 19.34) → back to (34.06, 22.07), so close() adds no extra edge.
        path.moveTo(34.06f, 22.07f)
        path.relativeCubicTo(-5.48f, -3.25f, -14.52f, -3.55f, -19.75f, -1.96f)
        path.relativeArcTo(1.59f, 1.59f, 0.0f, true, true, -0.93f, -3.05f)
        path.relativeCubicTo(6.0f, -1.82f, 16.0f, -1.47f, 22.3f, 2.28f)
        path.relativeArcTo(1.59f, 1.59f, 0.0f, false, true, -1.62f, 2.73f)
        path.close()
        // Later bands start lower, relative to the pen after close(), with smaller cap radii
        // (1.33, then 1.06).
        path.relativeMoveTo(-0.18f, 4.82f)
        path.relativeCubicTo(-0.39f, 0.63f, -1.2f, 0.82f, -1.83f, 0.44f)
        path.relativeCubicTo(-4.56f, -2.81f, -11.53f, -3.62f, -16.94f, -1.98f)
        path.relativeArcTo(1.33f, 1.33f, 0.0f, false, true, -0.77f, -2.54f)
        path.relativeCubicTo(6.18f, -1.87f, 13.85f, -0.97f, 19.1f, 2.26f)
        path.relativeCubicTo(0.62f, 0.38f, 0.82f, 1.2f, 0.44f, 1.82f)
        path.close()
        path.relativeMoveTo(-2.08f, 4.63f)
        path.relativeCubicTo(-0.3f, 0.5f, -0.96f, 0.66f, -1.46f, 0.35f)
        path.relativeCubicTo(-4.0f, -2.44f, -9.02f, -2.99f, -14.93f, -1.64f)
        path.relativeArcTo(1.06f, 1.06f, 0.0f, true, true, -0.48f, -2.06f)
        path.relativeCubicTo(6.48f, -1.48f, 12.03f, -0.85f, 16.52f, 1.9f)
        path.relativeCubicTo(0.5f, 0.3f, 0.65f, 0.95f, 0.35f, 1.45f)
        path.close()
        IconPathDrawer.startWideCircle(path)
        // The offsets (0, +34) and (0, -34) cancel, so the contour ends where
        // IconPathDrawer.startWideCircle left the pen; a chord of 34 with radius 17 makes each arc
        // a half circle.
        path.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, 0.0f, 34.0f)
        path.relativeArcTo(17.0f, 17.0f, 0.0f, false, false, 0.0f, -34.0f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -0xe128a0
        // Registers accentPaint in the base class's paints collection next to paint.
        paints.add(accentPaint)
        MethodCollector.o(3330)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3446)
        // drawScaled runs first so both draws share its canvas setup; the accent path is drawn
        // second and covers the black layer.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, accentPaint)
        MethodCollector.o(3446)
    }
}
