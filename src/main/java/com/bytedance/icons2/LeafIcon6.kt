/*
 * Builds a single outline once in the constructor, almost entirely from relative commands plus a
 * few shared fragments. drawContent fills it with the base paint after drawScaled(canvas, 48f).
 * Each point is the running sum of the offsets before it, so an early change moves every later
 * point until the next absolute cubicTo re-anchors the outline. The path runs along an outer edge,
 * comes back along a parallel inner edge, and ends with a short zig-zag run before close() joins
 * it to the start.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LeafIcon6 : PathDrawable() {
    init {
        MethodCollector.i(4373)
        pathBuilder.apply {
            relativeMoveTo(23.19f, 15.42f)
            relativeLineTo(0.6f, -3.57f)
            IconPathDrawer.drawTinyDipThree(this)
            relativeLineTo(0.03f, -0.33f)
            relativeLineTo(0.04f, -0.63f)
            relativeCubicTo(0.01f, -0.35f, 0f, -0.73f, -0.12f, -1.1f)
            relativeArcTo(1.5f, 1.5f, 0f, false, false, -0.5f, -0.74f)
            relativeArcTo(10.4f, 10.4f, 0f, false, false, -6.98f, -2.52f)
            // This command uses absolute points, so the outline is re-anchored at (4.5, 18.38)
            // whatever the relative steps before it summed to.
            cubicTo(9.4f, 6.5f, 4.5f, 11.78f, 4.5f, 18.38f)
            relativeCubicTo(0f, 3.75f, 1.6f, 7.2f, 3.75f, 10.22f)
            relativeArcTo(49.8f, 49.8f, 0f, false, false, 7.48f, 7.97f)
            relativeCubicTo(1.58f, 1.4f, 3.21f, 2.7f, 4.59f, 3.67f)
            IconPathDrawer.drawDotPairSmall(this)
            relativeCubicTo(0.8f, 0.56f, 1.7f, 1.19f, 2.7f, 1.56f)
            relativeCubicTo(0.24f, 0.09f, 0.59f, 0.19f, 0.96f, 0.19f)
            relativeSmoothCubicTo(0.72f, -0.1f, 0.96f, -0.2f, true)
            relativeCubicTo(0.99f, -0.36f, 1.88f, -0.98f, 2.66f, -1.53f)
            IconPathDrawer.drawFineSlant(this)
            relativeCubicTo(1.36f, -0.96f, 3f, -2.26f, 4.6f, -3.66f)
            relativeArcTo(47.66f, 47.66f, 0f, false, false, 7.52f, -7.99f)
            relativeCubicTo(2.14f, -3.01f, 3.72f, -6.46f, 3.72f, -10.21f)
            // This spans 11.76 across and 11.88 down. The inner edge's matching pair of top curves
            // each span 8.86 by 8.99.
            relativeCubicTo(0f, -6.6f, -4.9f, -11.88f, -11.76f, -11.88f)
            relativeCubicTo(-1.32f, 0f, -2.5f, 0.2f, -3.52f, 0.5f)
            relativeArcTo(0.98f, 0.98f, 0f, false, false, -0.65f, 1.26f)
            relativeLineTo(0.3f, 0.85f)
            relativeCubicTo(0.17f, 0.52f, 0.74f, 0.78f, 1.24f, 0.64f)
            relativeArcTo(9.56f, 9.56f, 0f, false, true, 2.63f, -0.36f)
            relativeCubicTo(5.17f, 0f, 8.86f, 3.9f, 8.86f, 8.99f)
            relativeCubicTo(0f, 2.93f, -1.23f, 5.8f, -3.18f, 8.54f)
            relativeArcTo(44.85f, 44.85f, 0f, false, true, -7.07f, 7.48f)
            relativeArcTo(54.66f, 54.66f, 0f, false, true, -4.36f, 3.48f)
            relativeLineTo(-0.16f, 0.11f)
            relativeCubicTo(-0.62f, 0.44f, -1.2f, 0.85f, -1.83f, 1.09f)
            relativeCubicTo(-0.64f, -0.25f, -1.24f, -0.67f, -1.87f, -1.1f)
            relativeLineTo(-0.15f, -0.1f)
            relativeArcTo(49.28f, 49.28f, 0f, false, true, -4.32f, -3.47f)
            relativeArcTo(46.98f, 46.98f, 0f, false, true, -7.05f, -7.49f)
            // This absolute end point puts the inner edge at x 7.4 against the outer edge's 4.5 at
            // the same y 18.38, a 2.9-unit gap there. It also stops errors in earlier relative
            // steps from carrying on.
            cubicTo(8.65f, 24.17f, 7.4f, 21.3f, 7.4f, 18.38f)
            // Starting from (7.4, 18.38), this curve ends at (16.26, 9.39), the same 8.86 by 8.99
            // span as the inner curve on the other side.
            relativeCubicTo(0f, -5.09f, 3.69f, -8.99f, 8.86f, -8.99f)
            relativeArcTo(7.3f, 7.3f, 0f, false, true, 4.67f, 1.5f)
            relativeLineTo(-0.03f, 0.67f)
            // The zig-zag run starts here. Each step's offset is relative to the previous one, and
            // the return steps below run back beside the outgoing ones.
            relativeLineTo(-0.7f, 4.15f)
            relativeCubicTo(-0.09f, 0.51f, 0.1f, 1.04f, 0.5f, 1.38f)
            relativeLineTo(2.93f, 2.55f)
            relativeLineTo(-1.86f, 3.7f)
            relativeCubicTo(-0.2f, 0.4f, -0.22f, 0.88f, -0.03f, 1.3f)
            relativeLineTo(2.16f, 4.72f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.32f, 0.5f)
            relativeLineTo(0.82f, -0.38f)
            relativeArcTo(1f, 1f, 0f, false, false, 0.5f, -1.32f)
            // These return offsets do not need to sum exactly to the contour's start, because
            // close() draws the final edge back to it.
            relativeLineTo(-1.88f, -4.12f)
            relativeLineTo(2.04f, -4.06f)
            relativeArcTo(1.5f, 1.5f, 0f, false, false, -0.35f, -1.81f)
            relativeLineTo(-3.16f, -2.75f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4373)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4480)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4480)
    }
}
