/*
 * Draws two filled layers. The base path comes from appendLiveBackdrop. The second is spelled out
 * mostly as explicit path commands: a closed outline of straight runs joined by curves, a full
 * circle, a contour with a large curved edge, and a fourth contour finished around
 * appendHandleStep. Both are built once at construction and drawn after drawScaled with 48f, the
 * second over the first with paint144.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LiveIcon : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            // appendLiveBackdrop continues from this point, so the pen must be placed here first.
            moveTo(34.2f, 27.95f)
            IconSegments.Shapes.appendLiveBackdrop(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint144 = Paint()
    private val path = PathBuilder().apply {
        // This starts the outer contour at (24, 1.28). The relative commands offset from the
        // current point, so the first curve ends at (22.02, 2.14).
        moveTo(24f, 1.28f)
        relativeCubicTo(-0.53f, 0f, -1.01f, 0.29f, -1.98f, 0.86f)
        lineTo(18.5f, 4.26f)
        relativeArcTo(4f, 4f, 0f, false, true, -0.77f, 0.41f)
        relativeCubicTo(-0.2f, 0.07f, -0.43f, 0.09f, -0.87f, 0.12f)
        relativeLineTo(-4.1f, 0.37f)
        relativeCubicTo(-1.12f, 0.1f, -1.68f, 0.15f, -2.1f, 0.46f)
        relativeCubicTo(-0.44f, 0.31f, -0.66f, 0.83f, -1.1f, 1.86f)
        relativeLineTo(-1.6f, 3.79f)
        relativeCubicTo(-0.18f, 0.4f, -0.27f, 0.6f, -0.4f, 0.78f)
        relativeArcTo(4f, 4f, 0f, false, true, -0.62f, 0.61f)
        relativeLineTo(-3.1f, 2.7f)
        relativeCubicTo(-0.85f, 0.74f, -1.28f, 1.11f, -1.44f, 1.62f)
        relativeCubicTo(-0.16f, 0.5f, -0.04f, 1.05f, 0.21f, 2.14f)
        relativeLineTo(0.93f, 4.02f)
        relativeArcTo(4f, 4f, 0f, false, true, 0.14f, 0.86f)
        relativeArcTo(4f, 4f, 0f, false, true, -0.14f, 0.86f)
        relativeLineTo(-0.93f, 4.02f)
        relativeCubicTo(-0.25f, 1.09f, -0.37f, 1.64f, -0.21f, 2.14f)
        relativeCubicTo(0.16f, 0.5f, 0.59f, 0.88f, 1.43f, 1.61f)
        relativeLineTo(3.11f, 2.7f)
        relativeCubicTo(0.33f, 0.3f, 0.5f, 0.44f, 0.63f, 0.62f)
        relativeArcTo(4f, 4f, 0f, false, true, 0.38f, 0.78f)
        relativeLineTo(1.62f, 3.8f)
        relativeCubicTo(0.43f, 1.02f, 0.65f, 1.54f, 1.08f, 1.85f)
        relativeCubicTo(0.43f, 0.31f, 1f, 0.36f, 2.11f, 0.46f)
        relativeLineTo(4.1f, 0.37f)
        relativeCubicTo(0.44f, 0.03f, 0.66f, 0.05f, 0.87f, 0.12f)
        relativeCubicTo(0.2f, 0.07f, 0.4f, 0.18f, 0.77f, 0.4f)
        relativeLineTo(3.53f, 2.13f)
        // From here the offsets largely mirror the first half with signs flipped, for example
        // (-4.1, 0.37) against (4.1, -0.37). An edit to one side needs the matching edit on the
        // other to keep the outline balanced.
        relativeCubicTo(0.97f, 0.57f, 1.45f, 0.86f, 1.98f, 0.86f)
        relativeSmoothCubicTo(1.01f, -0.29f, 1.97f, -0.86f, true)
        relativeLineTo(3.54f, -2.12f)
        relativeCubicTo(0.37f, -0.23f, 0.56f, -0.34f, 0.77f, -0.4f)
        relativeCubicTo(0.2f, -0.08f, 0.43f, -0.1f, 0.86f, -0.13f)
        relativeLineTo(4.1f, -0.37f)
        relativeCubicTo(1.13f, -0.1f, 1.68f, -0.15f, 2.11f, -0.46f)
        relativeCubicTo(0.43f, -0.31f, 0.65f, -0.83f, 1.1f, -1.86f)
        relativeLineTo(1.6f, -3.79f)
        relativeCubicTo(0.18f, -0.4f, 0.27f, -0.6f, 0.4f, -0.78f)
        relativeCubicTo(0.12f, -0.18f, 0.29f, -0.32f, 0.62f, -0.61f)
        relativeLineTo(3.1f, -2.7f)
        relativeCubicTo(0.85f, -0.74f, 1.27f, -1.11f, 1.44f, -1.62f)
        relativeCubicTo(0.16f, -0.5f, 0.04f, -1.05f, -0.21f, -2.14f)
        relativeLineTo(-0.93f, -4.02f)
        relativeArcTo(4f, 4f, 0f, false, true, -0.15f, -0.86f)
        relativeArcTo(4f, 4f, 0f, false, true, 0.15f, -0.86f)
        relativeLineTo(0.93f, -4.02f)
        relativeCubicTo(0.25f, -1.09f, 0.37f, -1.64f, 0.2f, -2.14f)
        relativeCubicTo(-0.16f, -0.5f, -0.58f, -0.88f, -1.42f, -1.61f)
        relativeLineTo(-3.11f, -2.7f)
        relativeCubicTo(-0.33f, -0.3f, -0.5f, -0.44f, -0.63f, -0.62f)
        relativeCubicTo(-0.12f, -0.17f, -0.21f, -0.38f, -0.38f, -0.78f)
        relativeLineTo(-1.62f, -3.8f)
        relativeCubicTo(-0.44f, -1.02f, -0.66f, -1.54f, -1.09f, -1.85f)
        relativeCubicTo(-0.43f, -0.31f, -0.98f, -0.36f, -2.1f, -0.46f)
        relativeLineTo(-4.1f, -0.37f)
        relativeCubicTo(-0.44f, -0.03f, -0.66f, -0.05f, -0.87f, -0.12f)
        relativeArcTo(4f, 4f, 0f, false, true, -0.77f, -0.4f)
        relativeLineTo(-3.54f, -2.13f)
        relativeCubicTo(-0.96f, -0.57f, -1.44f, -0.86f, -1.97f, -0.86f)
        close()
        // After close() the pen sits at the subpath start (24, 1.28), as in SVG path data, so this
        // moves to (27.56, 16.68).
        relativeMoveTo(3.56f, 15.4f)
        // A full circle takes two arcs because an arc whose end equals its start draws nothing.
        // Each chord is 11.3, twice the 5.65 radius, so each arc is a half circle centred at
        // (21.91, 16.68).
        relativeArcTo(5.65f, 5.65f, 0f, true, true, -11.3f, 0f)
        relativeArcTo(5.65f, 5.65f, 0f, false, true, 11.3f, 0f)
        close()
        // This moves to (20.44, 35.04). The commands below end at (20.43, 35.04), and close()
        // joins that 0.01 gap.
        relativeMoveTo(-7.12f, 18.36f)
        horizontalTo(13.4f)
        relativeCubicTo(-0.78f, 0f, -1.41f, -0.63f, -1.41f, -1.41f)
        relativeArcTo(9.9f, 9.9f, 0f, false, true, 13.42f, -9.24f)
        relativeCubicTo(0.42f, 0.16f, 0.47f, 0.7f, 0.15f, 1f)
        relativeArcTo(
            13.77f,
            13.77f,
            0f,
            false,
            false,
            -4.52f,
            9.08f
        )
        relativeArcTo(0.62f, 0.62f, 0f, false, true, -0.61f, 0.57f)
        close()
        // This moves to (27.16, 30.06). The 5.3-radius arc spans 7.5 each way, a chord of about
        // 10.6, roughly its diameter, so it sweeps close to a half circle.
        relativeMoveTo(6.72f, -4.98f)
        relativeCubicTo(-0.76f, -2.26f, -0.51f, -4.3f, 0.98f, -5.8f)
        relativeArcTo(5.3f, 5.3f, 0f, true, true, 7.5f, 7.5f)
        relativeCubicTo(-1.5f, 1.5f, -3.54f, 1.84f, -5.8f, 0.98f)
        relativeLineTo(-3.27f, 3.28f)
        relativeCubicTo(-0.3f, 0.3f, -0.77f, 0.3f, -1.07f, 0f)
        // appendHandleStep sits between explicit commands, so the arc and line after it start from
        // wherever it leaves the pen.
        IconSegments.Shapes.appendHandleStep(this)
        relativeArcTo(0.76f, 0.76f, 0f, false, true, 0f, -1.07f)
        relativeLineTo(3.27f, -3.27f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint144)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint144)
    }
}
