/*
 * Builds a single closed outline once, when the object is constructed, and fills it with the
 * inherited paint each time drawContent runs. The outline is close to mirror-symmetric about x ≈
 * 24, and all its coordinates stay between 0 and 48. The constructor appends every segment to the
 * inherited pathBuilder and then sets the fill rule. drawContent only hands the canvas to
 * drawScaled with 48.0f and then draws pathBuilder.path, so the geometry is never rebuilt per
 * frame.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcPathIcon : PathDrawable() {

    init {
        // MethodCollector.i here and MethodCollector.o at the end carry the same id, 1986. An
        // early return added inside this block would leave the pair unmatched.
        MethodCollector.i(1986)
        // The outline starts at (43.91, 33.79), and the first relative cubic ends at (43.91 −
        // 5.26, 33.79 + 2.16) = (38.65, 35.95). Tracing from the absolute arcTo below, the last
        // relativeCubicTo lands at (43.91, 33.78), so close() only bridges 0.01.
        pathBuilder.moveTo(43.91f, 33.79f)
        pathBuilder.relativeCubicTo(-0.4f, 0.96f, -2.13f, 1.66f, -5.26f, 2.16f)
        pathBuilder.relativeCubicTo(-0.16f, 0.22f, -0.3f, 1.16f, -0.51f, 1.89f)
        pathBuilder.relativeCubicTo(-0.13f, 0.44f, -0.44f, 0.7f, -0.95f, 0.7f)
        // Every relative step after this helper starts from wherever it leaves the current point.
        // Changing the helper therefore shifts the outline up to the absolute arcTo, which
        // re-anchors it at (23.6, 4.0).
        IconPathDrawer.drawNickMinuteTwo(pathBuilder)
        pathBuilder.relativeCubicTo(-0.74f, 0.0f, -1.5f, -0.34f, -3.04f, -0.34f)
        pathBuilder.relativeCubicTo(-2.07f, 0.0f, -2.78f, 0.47f, -4.4f, 1.62f)
        pathBuilder.relativeCubicTo(-1.7f, 1.22f, -3.33f, 2.27f, -5.78f, 2.16f)
        pathBuilder.relativeCubicTo(-2.47f, 0.19f, -4.53f, -1.33f, -5.69f, -2.16f)
        pathBuilder.relativeCubicTo(-1.62f, -1.16f, -2.33f, -1.62f, -4.4f, -1.62f)
        pathBuilder.relativeCubicTo(-1.47f, 0.0f, -2.4f, 0.37f, -3.03f, 0.37f)
        pathBuilder.relativeArcTo(0.93f, 0.93f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.97f, -0.71f)
        pathBuilder.relativeCubicTo(-0.2f, -0.73f, -0.34f, -1.68f, -0.5f, -1.91f)
        pathBuilder.relativeCubicTo(-1.62f, -0.25f, -5.27f, -0.9f, -5.36f, -2.54f)
        pathBuilder.relativeArcTo(0.84f, 0.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.7f, -0.87f)
        pathBuilder.relativeCubicTo(5.43f, -0.9f, 7.88f, -6.55f, 7.98f, -6.79f)
        pathBuilder.relativeLineTo(0.02f, -0.04f)
        pathBuilder.relativeCubicTo(0.29f, -0.6f, 0.35f, -1.09f, 0.2f, -1.48f)
        pathBuilder.relativeCubicTo(-0.4f, -0.94f, -2.1f, -1.27f, -2.82f, -1.56f)
        pathBuilder.relativeCubicTo(-1.86f, -0.74f, -2.11f, -1.59f, -2.0f, -2.17f)
        pathBuilder.relativeCubicTo(0.19f, -1.01f, 1.7f, -1.64f, 2.57f, -1.22f)
        pathBuilder.relativeCubicTo(0.7f, 0.33f, 1.32f, 0.5f, 1.84f, 0.5f)
        pathBuilder.relativeCubicTo(0.4f, 0.0f, 0.64f, -0.1f, 0.78f, -0.18f)
        pathBuilder.relativeCubicTo(-0.16f, -2.83f, -0.55f, -6.89f, 0.44f, -9.15f)
        // The target is absolute, so drift from the earlier relative steps does not carry past
        // here. The 0.79 line that follows reaches (24.39, 3.99), and the right-hand side is
        // traced from that point.
        pathBuilder.arcTo(10.63f, 10.63f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 23.6f, 4.0f)
        pathBuilder.relativeLineTo(0.79f, -0.01f)
        pathBuilder.relativeCubicTo(4.07f, 0.0f, 7.98f, 2.11f, 9.9f, 6.45f)
        pathBuilder.relativeCubicTo(1.0f, 2.26f, 0.6f, 6.3f, 0.44f, 9.15f)
        pathBuilder.relativeCubicTo(0.12f, 0.07f, 0.34f, 0.16f, 0.67f, 0.17f)
        pathBuilder.relativeCubicTo(0.5f, -0.02f, 1.08f, -0.19f, 1.73f, -0.5f)
        pathBuilder.relativeArcTo(2.1f, 2.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.6f, 0.01f)
        pathBuilder.relativeCubicTo(0.74f, 0.27f, 1.2f, 0.81f, 1.22f, 1.41f)
        pathBuilder.relativeCubicTo(0.01f, 0.77f, -0.67f, 1.44f, -2.02f, 1.98f)
        pathBuilder.relativeCubicTo(-0.17f, 0.07f, -0.37f, 0.13f, -0.59f, 0.2f)
        pathBuilder.relativeCubicTo(-0.76f, 0.24f, -1.92f, 0.62f, -2.23f, 1.36f)
        pathBuilder.relativeCubicTo(-0.16f, 0.39f, -0.1f, 0.89f, 0.2f, 1.48f)
        pathBuilder.relativeLineTo(0.01f, 0.04f)
        // This (7.99, 6.79) fall on the right side mirrors the (7.98, −6.79) rise on the left
        // side.
        pathBuilder.relativeCubicTo(0.1f, 0.24f, 2.55f, 5.88f, 7.99f, 6.79f)
        pathBuilder.relativeCubicTo(0.5f, 0.08f, 0.87f, 0.62f, 0.6f, 1.25f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(1986)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2029)
        // drawScaled receives the canvas before drawPath, so any transform it applies also covers
        // the path. The 48.0f passed to it matches the 0–48 range the coordinates occupy.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2029)
    }
}
