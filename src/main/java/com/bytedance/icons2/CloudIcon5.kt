/*
 * Builds one filled outline of three subpaths in a 48-unit coordinate space once, in the
 * constructor, and paints it on every drawContent call. The init block appends commands to the
 * inherited pathBuilder in strict order, because most commands are relative and start wherever the
 * previous one ended. Each subpath after the first is placed by a relativeMoveTo measured from the
 * start of the subpath just closed. drawContent then hands the finished path and the inherited
 * paint to the canvas. MethodCollector i/o calls with matching ids bracket both methods.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon5 : PathDrawable() {
    init {
        MethodCollector.i(3178)
        // Relative offsets chain from this point. The first cubic moves by (-7.04, 3.47) to
        // (14.06, 7.48), the next by (-1.44, 0.08) to (12.62, 7.56), and lineTo then jumps to the
        // absolute (11.1, 6.25). Adding or removing a relative command shifts every relative
        // command after it.
        pathBuilder.moveTo(21.1f, 4.01f)
        pathBuilder.relativeCubicTo(-2.1f, 0.14f, -4.83f, 1.28f, -7.04f, 3.47f)
        pathBuilder.relativeCubicTo(-0.4f, 0.4f, -1.03f, 0.44f, -1.44f, 0.08f)
        pathBuilder.lineTo(11.1f, 6.25f)
        // This arc ends at (11.02, 4.85). The absolute cubicTo after it reaches (20.83, 0.03), and
        // the two arcs that follow carry the point to (25.77, 1.2) and then to (28.11, 5.9).
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0.0f, false, true, -0.08f, -1.4f)
        pathBuilder.cubicTo(13.9f, 1.9f, 17.6f, 0.24f, 20.83f, 0.03f)
        pathBuilder.relativeArcTo(7.72f, 7.72f, 0.0f, false, true, 4.94f, 1.17f)
        pathBuilder.relativeArcTo(5.51f, 5.51f, 0.0f, false, true, 2.34f, 4.7f)
        pathBuilder.relativeCubicTo(0f, 2.82f, -2.05f, 4.46f, -4.0f, 5.42f)
        pathBuilder.relativeCubicTo(-1.87f, 0.94f, -4.29f, 1.59f, -6.46f, 2.16f)
        pathBuilder.relativeLineTo(-0.26f, 0.07f)
        pathBuilder.relativeCubicTo(-2.37f, 0.63f, -4.44f, 1.2f, -5.94f, 1.99f)
        pathBuilder.relativeCubicTo(-1.49f, 0.77f, -1.81f, 1.43f, -1.81f, 2.03f)
        pathBuilder.relativeCubicTo(0f, 0.02f, 0f, 0.26f, 0.57f, 0.7f)
        pathBuilder.relativeCubicTo(0.6f, 0.46f, 1.58f, 0.93f, 2.95f, 1.34f)
        pathBuilder.relativeCubicTo(0.44f, 0.13f, 0.9f, 0.25f, 1.4f, 0.36f)
        // A 72.98 radius against a chord of about 7.95 units (6.56 across, 4.49 up) gives an arc
        // that bends only slightly from a straight line.
        pathBuilder.relativeArcTo(72.98f, 72.98f, 0.0f, false, true, 6.56f, -4.49f)
        pathBuilder.relativeCubicTo(4.35f, -2.64f, 8.9f, -4.74f, 12.5f, -5.32f)
        pathBuilder.relativeCubicTo(1.78f, -0.29f, 3.67f, -0.27f, 5.2f, 0.6f)
        pathBuilder.relativeCubicTo(1.72f, 0.99f, 2.49f, 2.74f, 2.49f, 4.78f)
        pathBuilder.relativeCubicTo(0f, 3.72f, -3.07f, 5.97f, -6.21f, 7.22f)
        pathBuilder.relativeCubicTo(-3.27f, 1.3f, -7.5f, 1.92f, -11.59f, 2.0f)
        pathBuilder.relativeCubicTo(-2.7f, 0.06f, -5.43f, -0.12f, -7.9f, -0.52f)
        pathBuilder.relativeArcTo(52.82f, 52.82f, 0.0f, false, false, -3.84f, 3.43f)
        pathBuilder.relativeCubicTo(-1.55f, 1.53f, -2.78f, 3.0f, -3.61f, 4.29f)
        // This endpoint is absolute, so any rounding drift from the relative commands above stops
        // here. The same holds for the absolute arcTo further down at (3.0, 34.81).
        pathBuilder.cubicTo(7.3f, 33.29f, 7.0f, 34.25f, 7.0f, 34.82f)
        pathBuilder.relativeCubicTo(0f, 0.3f, 0.1f, 0.63f, 0.72f, 1.04f)
        pathBuilder.relativeCubicTo(0.7f, 0.45f, 1.86f, 0.85f, 3.51f, 1.1f)
        pathBuilder.relativeCubicTo(2.56f, 0.38f, 5.88f, 0.33f, 9.43f, -0.07f)
        pathBuilder.relativeLineTo(0.35f, -0.41f)
        pathBuilder.relativeCubicTo(2.69f, -3.1f, 5.96f, -5.92f, 9.12f, -8.07f)
        pathBuilder.relativeCubicTo(3.12f, -2.12f, 6.34f, -3.73f, 8.95f, -4.15f)
        pathBuilder.relativeArcTo(5.7f, 5.7f, 0.0f, false, true, 4.01f, 0.59f)
        pathBuilder.relativeCubicTo(1.38f, 0.87f, 1.91f, 2.35f, 1.91f, 3.88f)
        pathBuilder.relativeCubicTo(0f, 1.85f, -1.02f, 3.38f, -2.25f, 4.56f)
        pathBuilder.relativeArcTo(18.64f, 18.64f, 0.0f, false, true, -4.83f, 3.12f)
        pathBuilder.relativeCubicTo(-3.78f, 1.8f, -8.72f, 3.18f, -13.6f, 4.0f)
        pathBuilder.relativeCubicTo(-0.51f, 0.09f, -1.04f, 0.17f, -1.57f, 0.24f)
        pathBuilder.relativeArcTo(21.7f, 21.7f, 0.0f, false, false, -3.38f, 5.9f)
        pathBuilder.relativeCubicTo(-0.19f, 0.52f, -0.73f, 0.84f, -1.26f, 0.7f)
        pathBuilder.relativeLineTo(-1.94f, -0.5f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0.0f, false, true, -0.68f, -1.21f)
        pathBuilder.relativeCubicTo(0.48f, -1.48f, 1.2f, -2.95f, 2.06f, -4.38f)
        pathBuilder.relativeCubicTo(-2.5f, 0.13f, -4.86f, 0.06f, -6.9f, -0.25f)
        pathBuilder.relativeCubicTo(-1.92f, -0.28f, -3.72f, -0.8f, -5.1f, -1.7f)
        pathBuilder.arcTo(5.16f, 5.16f, 0.0f, false, true, 3.0f, 34.81f)
        pathBuilder.relativeCubicTo(0f, -1.7f, 0.78f, -3.44f, 1.8f, -5.02f)
        pathBuilder.relativeArcTo(30.38f, 30.38f, 0.0f, false, true, 4.15f, -4.97f)
        pathBuilder.relativeCubicTo(0.6f, -0.6f, 1.23f, -1.19f, 1.9f, -1.78f)
        pathBuilder.relativeCubicTo(-1.16f, -0.42f, -2.21f, -0.95f, -3.06f, -1.6f)
        pathBuilder.relativeArcTo(4.91f, 4.91f, 0.0f, false, true, -2.15f, -3.88f)
        pathBuilder.relativeCubicTo(0f, -2.84f, 1.98f, -4.55f, 3.96f, -5.58f)
        pathBuilder.relativeCubicTo(1.97f, -1.02f, 4.5f, -1.7f, 6.75f, -2.3f)
        // The helper appends to the same pathBuilder between two relative cubics. The cubic after
        // it therefore starts from wherever the helper leaves the current point.
        IconPathSegments.drawGlyphJoin(pathBuilder)
        pathBuilder.relativeCubicTo(2.38f, -0.64f, 4.46f, -1.2f, 5.97f, -1.94f)
        pathBuilder.relativeCubicTo(1.53f, -0.76f, 1.78f, -1.37f, 1.78f, -1.85f)
        pathBuilder.relativeCubicTo(0f, -0.79f, -0.28f, -1.17f, -0.63f, -1.41f)
        pathBuilder.relativeCubicTo(-0.43f, -0.3f, -1.22f, -0.54f, -2.38f, -0.47f)
        // close returns to this subpath's start, (21.1, 4.01). The relativeMoveTo below is
        // measured from there and lands at (27.31, 35.74).
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.21f, 31.73f)
        pathBuilder.relativeArcTo(44.8f, 44.8f, 0.0f, false, false, 8.9f, -2.94f)
        pathBuilder.relativeCubicTo(1.68f, -0.8f, 2.95f, -1.62f, 3.78f, -2.4f)
        pathBuilder.relativeCubicTo(0.84f, -0.8f, 1.01f, -1.37f, 1.01f, -1.67f)
        pathBuilder.relativeCubicTo(0f, -0.32f, -0.05f, -0.47f, -0.07f, -0.51f)
        pathBuilder.relativeCubicTo(-0.08f, -0.04f, -0.4f, -0.15f, -1.2f, -0.02f)
        pathBuilder.relativeCubicTo(-1.75f, 0.29f, -4.4f, 1.5f, -7.35f, 3.52f)
        pathBuilder.relativeArcTo(44.92f, 44.92f, 0.0f, false, false, -5.07f, 4.02f)
        // The next relativeMoveTo is measured from (27.31, 35.74), the start of the subpath just
        // closed, and lands at (20.36, 20.71).
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-6.95f, -15.03f)
        pathBuilder.relativeCubicTo(1.0f, 0.05f, 2.03f, 0.06f, 3.07f, 0.04f)
        pathBuilder.relativeCubicTo(3.82f, -0.08f, 7.52f, -0.66f, 10.19f, -1.72f)
        pathBuilder.relativeCubicTo(2.8f, -1.11f, 3.69f, -2.4f, 3.69f, -3.5f)
        pathBuilder.relativeCubicTo(0f, -1.0f, -0.31f, -1.21f, -0.47f, -1.3f)
        pathBuilder.relativeCubicTo(-0.35f, -0.2f, -1.13f, -0.37f, -2.57f, -0.13f)
        pathBuilder.relativeCubicTo(-2.84f, 0.46f, -6.86f, 2.23f, -11.08f, 4.8f)
        pathBuilder.relativeCubicTo(-0.95f, 0.57f, -1.9f, 1.18f, -2.83f, 1.8f)
        pathBuilder.close()
        // WINDING fills a point when the subpaths around it wind a nonzero net number of times.
        // Whether an inner subpath leaves a hole therefore depends on the direction it is traced
        // in.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3178)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3294)
        // drawScaled receives 48, the span the path coordinates are written in. It runs before
        // drawPath so that whatever it sets on the canvas applies to the path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3294)
    }
}
