/*
 * Builds a three-layer vector icon whose base layer reuses the drawable's inherited pathBuilder
 * and paint, filled with the shared ring shape from IconPathDrawer. Two more layers, a dark path
 * with many contours and a light band with one contour, are traced inline, and their paints are
 * appended to the inherited paints list in that order. Kotlin runs the fields and init blocks top
 * to bottom, so each path exists before its init block fills it. drawContent applies drawScaled
 * with 48.0f and then draws the base, dark and light paths with no clip, each later one covering
 * the earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MultiPathIcon : PathDrawable() {

    init {
        // Paired with o(3433) at the end of the last init block, so the pair spans all three path
        // setups. Only inherited members can be used here, because the fields declared below are
        // not yet initialized.
        MethodCollector.i(3433)
        IconPathDrawer.drawRingWithBar(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -2304
    }

    private val darkPaint: Paint = Paint()
    private val darkPath: PathBuilder = PathBuilder()

    init {
        // Traced from (39, 21.25), the eight segments reach (40.06, 22.85), (37.31, 24.68),
        // (34.99, 22.9), (36.35, 21.26), (35.57, 19.74), (38.25, 17.87) and (40.36, 19.57), then
        // return exactly to (39, 21.25). This outline therefore fits within x 34.99 to 40.36 and y
        // 17.87 to 24.68.
        darkPath.moveTo(39.0f, 21.25f)
        darkPath.relativeCubicTo(0.75f, 0.42f, 1.1f, 0.96f, 1.06f, 1.6f)
        darkPath.relativeCubicTo(-0.03f, 1.4f, -1.59f, 1.91f, -2.75f, 1.83f)
        darkPath.relativeCubicTo(-1.03f, -0.04f, -2.42f, -0.51f, -2.32f, -1.78f)
        darkPath.relativeCubicTo(0.04f, -0.78f, 0.68f, -1.35f, 1.36f, -1.64f)
        darkPath.relativeArcTo(1.8f, 1.8f, 0.0f, false, true, -0.78f, -1.52f)
        darkPath.relativeCubicTo(0.0f, -1.4f, 1.48f, -1.92f, 2.68f, -1.87f)
        darkPath.relativeCubicTo(0.96f, 0.05f, 2.2f, 0.54f, 2.11f, 1.7f)
        darkPath.relativeCubicTo(-0.03f, 0.8f, -0.66f, 1.38f, -1.36f, 1.68f)
        darkPath.close()
        // Because the first outline ends where it began, this move lands at (37.42, 23.55) and the
        // next one at (37.84, 20.71). Both small loops sit inside the box above, and wherever they
        // overlap the outline the EVEN_ODD fill leaves them unfilled.
        darkPath.relativeMoveTo(-1.58f, 2.3f)
        darkPath.relativeCubicTo(0.52f, 0.06f, 1.5f, -0.18f, 1.14f, -0.92f)
        darkPath.relativeCubicTo(-0.2f, -0.4f, -0.78f, -0.65f, -1.16f, -0.82f)
        darkPath.relativeCubicTo(-0.46f, 0.15f, -0.98f, 0.48f, -1.0f, 1.01f)
        darkPath.relativeCubicTo(-0.05f, 0.53f, 0.59f, 0.74f, 1.02f, 0.74f)
        darkPath.close()
        darkPath.relativeMoveTo(0.42f, -2.84f)
        darkPath.relativeCubicTo(0.47f, -0.18f, 1.08f, -0.48f, 1.12f, -1.03f)
        darkPath.relativeCubicTo(0.02f, -0.43f, -0.27f, -0.66f, -0.86f, -0.68f)
        darkPath.relativeCubicTo(-0.47f, -0.05f, -1.1f, 0.17f, -1.1f, 0.74f)
        darkPath.relativeCubicTo(-0.01f, 0.34f, 0.27f, 0.67f, 0.84f, 0.97f)
        darkPath.close()
        // An absolute moveTo starts this long contour at (14.55, 26.27), regardless of where the
        // loops ended; from here every segment is relative, so altering one shifts all later
        // points up to close().
        darkPath.moveTo(14.55f, 26.27f)
        darkPath.relativeArcTo(3.74f, 3.74f, 0.0f, false, false, 1.94f, -1.22f)
        darkPath.relativeCubicTo(0.13f, 0.35f, 0.37f, 0.68f, 0.79f, 0.63f)
        darkPath.relativeCubicTo(0.55f, -0.03f, 0.65f, -0.59f, 0.7f, -1.04f)
        darkPath.relativeCubicTo(0.08f, -0.83f, 0.25f, -1.67f, 0.59f, -2.44f)
        darkPath.relativeCubicTo(0.14f, -0.3f, 0.27f, -0.46f, 0.38f, -0.48f)
        darkPath.relativeCubicTo(0.09f, 0.0f, 0.13f, 0.05f, 0.15f, 0.17f)
        darkPath.relativeCubicTo(0.14f, 1.0f, -0.2f, 2.22f, 0.4f, 3.12f)
        darkPath.relativeCubicTo(0.13f, 0.2f, 0.38f, 0.32f, 0.62f, 0.28f)
        darkPath.relativeArcTo(0.7f, 0.7f, 0.0f, false, false, 0.51f, -0.26f)
        darkPath.relativeCubicTo(0.1f, -0.14f, 0.16f, -0.39f, 0.2f, -0.78f)
        darkPath.relativeCubicTo(0.1f, -0.86f, 0.3f, -1.71f, 0.69f, -2.48f)
        darkPath.relativeCubicTo(0.14f, -0.28f, 0.27f, -0.43f, 0.37f, -0.44f)
        darkPath.relativeCubicTo(0.1f, -0.02f, 0.13f, 0.04f, 0.15f, 0.16f)
        darkPath.relativeCubicTo(0.05f, 0.74f, -0.07f, 1.47f, -0.01f, 2.2f)
        darkPath.relativeCubicTo(0.05f, 0.43f, 0.2f, 0.75f, 0.43f, 0.95f)
        darkPath.relativeCubicTo(0.83f, 0.73f, 2.05f, -0.12f, 2.61f, -0.81f)
        darkPath.relativeCubicTo(0.42f, 0.56f, 1.13f, 0.9f, 1.83f, 0.83f)
        darkPath.relativeCubicTo(1.2f, -0.07f, 2.06f, -1.14f, 2.22f, -2.27f)
        darkPath.relativeCubicTo(0.3f, -0.03f, 0.6f, -0.08f, 0.9f, -0.16f)
        darkPath.relativeCubicTo(0.0f, 0.61f, -0.18f, 2.29f, 0.8f, 2.29f)
        darkPath.relativeCubicTo(0.53f, 0.04f, 0.71f, -0.5f, 0.82f, -0.93f)
        darkPath.relativeArcTo(7.4f, 7.4f, 0.0f, false, true, 1.01f, -2.38f)
        darkPath.relativeCubicTo(0.18f, -0.26f, 0.33f, -0.39f, 0.43f, -0.39f)
        darkPath.relativeCubicTo(0.1f, 0.0f, 0.13f, 0.06f, 0.13f, 0.19f)
        darkPath.relativeCubicTo(-0.06f, 0.9f, -0.27f, 1.8f, -0.3f, 2.72f)
        darkPath.relativeCubicTo(-0.04f, 0.43f, 0.28f, 0.83f, 0.73f, 0.78f)
        darkPath.relativeCubicTo(0.54f, 0.0f, 0.76f, -0.23f, 0.76f, -0.82f)
        darkPath.relativeCubicTo(0.0f, -0.93f, 0.11f, -1.84f, 0.26f, -2.75f)
        darkPath.relativeCubicTo(0.07f, -0.38f, 0.11f, -0.76f, 0.13f, -1.14f)
        darkPath.relativeArcTo(0.7f, 0.7f, 0.0f, false, false, -0.45f, -0.73f)
        darkPath.relativeCubicTo(-0.37f, -0.12f, -0.84f, 0.04f, -1.15f, 0.23f)
        darkPath.relativeCubicTo(-0.36f, 0.24f, -0.68f, 0.54f, -0.93f, 0.9f)
        darkPath.relativeCubicTo(-0.36f, 0.5f, -0.65f, 1.05f, -0.86f, 1.63f)
        darkPath.relativeCubicTo(0.02f, -0.3f, 0.06f, -0.58f, 0.11f, -0.86f)
        darkPath.relativeCubicTo(0.12f, -0.56f, 0.3f, -1.1f, 0.36f, -1.66f)
        darkPath.relativeCubicTo(0.03f, -0.23f, -0.23f, -0.29f, -0.41f, -0.27f)
        darkPath.relativeCubicTo(-0.45f, -0.03f, -0.9f, 0.2f, -1.02f, 0.65f)
        darkPath.relativeCubicTo(-0.12f, 0.4f, -0.22f, 0.83f, -0.3f, 1.25f)
        darkPath.relativeCubicTo(-0.32f, 0.1f, -0.65f, 0.17f, -0.99f, 0.22f)
        darkPath.relativeCubicTo(-0.14f, -1.08f, -1.0f, -2.11f, -2.17f, -2.0f)
        darkPath.relativeCubicTo(-0.96f, 0.04f, -1.8f, 0.7f, -2.16f, 1.58f)
        darkPath.relativeArcTo(3.54f, 3.54f, 0.0f, false, false, -0.21f, 1.98f)
        darkPath.relativeCubicTo(-0.2f, 0.28f, -0.47f, 0.74f, -0.85f, 0.8f)
        darkPath.relativeCubicTo(-0.22f, 0.02f, -0.35f, -0.12f, -0.39f, -0.42f)
        darkPath.relativeCubicTo(-0.05f, -1.0f, 0.21f, -2.02f, 0.08f, -3.02f)
        darkPath.relativeCubicTo(-0.07f, -0.5f, -0.35f, -0.71f, -0.85f, -0.65f)
        darkPath.relativeCubicTo(-0.4f, 0.06f, -0.82f, 0.33f, -1.23f, 0.82f)
        darkPath.relativeCubicTo(-0.4f, 0.5f, -0.74f, 1.24f, -1.0f, 2.24f)
        darkPath.relativeCubicTo(0.0f, -0.67f, 0.13f, -1.34f, 0.08f, -2.0f)
        darkPath.relativeCubicTo(-0.02f, -0.5f, -0.38f, -0.72f, -0.83f, -0.66f)
        darkPath.relativeCubicTo(-0.75f, 0.14f, -1.28f, 0.83f, -1.58f, 1.47f)
        darkPath.relativeArcTo(6.28f, 6.28f, 0.0f, false, false, -0.54f, 1.62f)
        // With a 0.86 chord on an 8.16 radius, this arc bulges only about 0.01 off a straight
        // line, so it acts as a near-vertical edge.
        darkPath.relativeArcTo(8.16f, 8.16f, 0.0f, false, true, 0.0f, -0.86f)
        darkPath.relativeCubicTo(0.04f, -0.56f, 0.15f, -1.12f, 0.14f, -1.68f)
        darkPath.relativeCubicTo(0.0f, -0.23f, -0.28f, -0.26f, -0.46f, -0.22f)
        darkPath.relativeCubicTo(-0.45f, 0.03f, -0.86f, 0.32f, -0.92f, 0.79f)
        darkPath.relativeCubicTo(-0.15f, 0.89f, -0.17f, 1.8f, -0.06f, 2.7f)
        darkPath.relativeArcTo(3.28f, 3.28f, 0.0f, false, true, -1.79f, 1.46f)
        darkPath.relativeCubicTo(-0.52f, 0.12f, -0.93f, 0.03f, -1.2f, -0.27f)
        darkPath.relativeArcTo(4.2f, 4.2f, 0.0f, false, false, 1.7f, -1.33f)
        darkPath.relativeCubicTo(0.5f, -0.75f, 0.4f, -1.92f, -0.38f, -2.44f)
        darkPath.relativeCubicTo(-0.79f, -0.46f, -1.8f, -0.07f, -2.38f, 0.55f)
        darkPath.relativeCubicTo(-0.73f, 0.8f, -0.92f, 2.0f, -0.6f, 3.04f)
        darkPath.relativeCubicTo(-0.31f, 0.21f, -0.73f, 0.48f, -1.23f, 0.78f)
        darkPath.relativeCubicTo(-0.5f, 0.3f, -0.68f, 0.4f, -0.8f, 0.32f)
        darkPath.relativeCubicTo(-0.23f, -0.13f, -0.14f, -0.71f, -0.03f, -1.23f)
        darkPath.relativeCubicTo(0.6f, -3.22f, 0.68f, -3.87f, 0.34f, -4.44f)
        darkPath.relativeCubicTo(-0.07f, -0.12f, -0.41f, -0.68f, -0.98f, -0.73f)
        darkPath.relativeCubicTo(-0.42f, -0.03f, -0.84f, 0.17f, -1.08f, 0.52f)
        darkPath.relativeCubicTo(-0.35f, 0.54f, 0.08f, 1.03f, 0.3f, 2.38f)
        darkPath.relativeCubicTo(0.2f, 1.12f, 0.13f, 2.29f, 0.13f, 3.42f)
        darkPath.relativeCubicTo(0.0f, 0.78f, 0.0f, 1.27f, 0.35f, 1.55f)
        darkPath.relativeCubicTo(0.4f, 0.3f, 1.0f, 0.15f, 1.07f, 0.13f)
        darkPath.relativeCubicTo(0.34f, -0.1f, 0.54f, -0.3f, 0.83f, -0.6f)
        darkPath.relativeCubicTo(0.47f, -0.5f, 0.97f, -0.95f, 1.51f, -1.35f)
        darkPath.relativeCubicTo(0.55f, 0.9f, 1.62f, 1.08f, 2.59f, 0.86f)
        darkPath.close()
        // This move is measured from where the long contour ended and starts a small loop; because
        // darkPath uses EVEN_ODD, any part of that loop lying over the long contour is left
        // unfilled.
        darkPath.relativeMoveTo(11.7f, -5.38f)
        darkPath.relativeCubicTo(0.15f, -0.3f, 0.47f, -0.5f, 0.8f, -0.5f)
        darkPath.relativeCubicTo(-0.05f, 0.42f, 0.02f, 0.84f, 0.22f, 1.2f)
        darkPath.relativeCubicTo(0.14f, 0.26f, 0.34f, 0.47f, 0.59f, 0.61f)
        darkPath.relativeCubicTo(-0.03f, 0.54f, -0.34f, 1.2f, -0.95f, 1.23f)
        darkPath.relativeCubicTo(-0.64f, 0.01f, -0.88f, -0.73f, -0.9f, -1.27f)
        darkPath.relativeArcTo(2.2f, 2.2f, 0.0f, false, true, 0.24f, -1.27f)
        darkPath.close()
        darkPath.relativeMoveTo(-13.4f, 1.84f)
        darkPath.relativeCubicTo(0.1f, -0.32f, 0.38f, -0.72f, 0.77f, -0.66f)
        darkPath.relativeCubicTo(0.56f, 0.09f, 0.43f, 0.9f, 0.15f, 1.2f)
        darkPath.relativeCubicTo(-0.25f, 0.31f, -0.57f, 0.56f, -0.94f, 0.72f)
        IconPathDrawer.drawTinyDipTwo(darkPath)
        darkPath.relativeCubicTo(-0.1f, -0.4f, -0.1f, -0.83f, 0.01f, -1.24f)
        darkPath.close()
        // The fill type covers every contour in darkPath at once, so each overlap among them is
        // cut out, not just the loops near (39, 21.25).
        darkPath.setFillType(Path.FillType.EVEN_ODD)
        darkPaint.style = Paint.Style.FILL
        // lightPaint below gets this same color value, so the dark and light layers differ only in
        // outline and fill type.
        darkPaint.color = -16119286
        paints.add(darkPaint)
    }

    private val lightPaint: Paint = Paint()
    private val lightPath: PathBuilder = PathBuilder()

    init {
        // Traced from (34.29, 27.07), the segments pass (22.36, 27.56), (13.7, 29.15), (13.24,
        // 29.57), (15.35, 30.38), (22.86, 28.99), (33.97, 28.45) and (35.78, 27.78), and end at
        // (34.28, 27.08). So close() bridges a 0.01 gap, and the segment ends span x 13.24 to
        // 35.78 and y 27.07 to 30.38.
        lightPath.moveTo(34.29f, 27.07f)
        lightPath.relativeCubicTo(-3.98f, -0.17f, -7.97f, 0.01f, -11.93f, 0.49f)
        // An 8.81 chord on radius 49.8 bulges about 0.2, and the 7.64 chord on radius 57 further
        // down bulges about 0.13, so both long edges of the band are only gently curved.
        lightPath.relativeArcTo(49.8f, 49.8f, 0.0f, false, false, -8.66f, 1.59f)
        lightPath.relativeCubicTo(-0.2f, 0.0f, -0.43f, 0.24f, -0.46f, 0.42f)
        lightPath.relativeCubicTo(-0.03f, 0.2f, 0.14f, 0.42f, 0.3f, 0.54f)
        lightPath.relativeCubicTo(0.53f, 0.34f, 1.2f, 0.45f, 1.81f, 0.27f)
        lightPath.relativeArcTo(57.0f, 57.0f, 0.0f, false, true, 7.51f, -1.39f)
        lightPath.relativeCubicTo(3.68f, -0.47f, 7.4f, -0.66f, 11.11f, -0.54f)
        lightPath.relativeCubicTo(0.54f, 0.01f, 1.12f, 0.11f, 1.61f, -0.17f)
        lightPath.relativeCubicTo(0.15f, -0.1f, 0.28f, -0.3f, 0.2f, -0.5f)
        lightPath.relativeCubicTo(-0.2f, -0.55f, -1.0f, -0.69f, -1.5f, -0.7f)
        lightPath.close()
        lightPath.setFillType(Path.FillType.WINDING)
        lightPaint.style = Paint.Style.FILL
        lightPaint.color = -16119286
        paints.add(lightPaint)
        MethodCollector.o(3433)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3465)
        // Unlike the clipped icons, no clipPath follows drawScaled here, so nothing limits the
        // three layers beyond whatever clip the canvas already carries.
        drawScaled(canvas, 48.0f)
        // The inherited base layer is drawn first, so the dark and light paths paint over the ring
        // wherever they overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(darkPath.path, darkPaint)
        canvas.drawPath(lightPath.path, lightPaint)
        MethodCollector.o(3465)
    }
}
