/*
 * Builds a three-layer vector icon at construction and paints it under a clip each time
 * drawContent runs. Kotlin executes the property initializers and init blocks from top to bottom,
 * so each PathBuilder and Paint pair exists before the init block that fills it. The paints land
 * in the inherited paints list in the order outer, inner, accent. The clip outline and the outer
 * ring come from shared IconPathDrawer routines, while the inner and accent shapes are traced
 * inline, mostly with relative commands. In drawContent each later layer covers the earlier ones
 * where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon : PathDrawable() {

    init {
        // Paired with the o(3464) call at the end of the last init block, so the pair brackets
        // every field initializer and init block in between.
        MethodCollector.i(3464)
    }

    // Outline used to clip every layer in drawContent.
    private val clipPaint: Paint = Paint()
    private val clipPathBuilder: PathBuilder = PathBuilder()

    private val outerPaint: Paint = Paint()
    private val outerPath: PathBuilder = PathBuilder()

    init {
        IconPathDrawer.drawClipShape(clipPathBuilder)
        clipPathBuilder.setFillType(Path.FillType.WINDING)

        IconPathDrawer.drawRingWithBar(outerPath)
        // EVEN_ODD leaves any area covered by an even number of the ring's contours unfilled, so
        // nested contours from drawRingWithBar show as holes.
        outerPath.setFillType(Path.FillType.EVEN_ODD)
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -269568
        paints.add(outerPaint)
    }

    private val innerPaint: Paint = Paint()
    private val innerPath: PathBuilder = PathBuilder()

    init {
        // Traced from (24.08, 10), the cubic ends at (8.8, 22.05) and the relative steps pass
        // through (15.96, 32.25), (14.41, 37.8), (14.91, 38.18), (21.37, 33.91), (24.08, 34.1) and
        // (39.37, 22.05), then return exactly to (24.08, 10). So close() adds no visible edge, and
        // the body spans x 8.8 to 39.37 with a spur down to y 38.18.
        innerPath.moveTo(24.08f, 10.0f)
        innerPath.cubicTo(15.64f, 10.0f, 8.8f, 15.4f, 8.8f, 22.05f)
        innerPath.relativeCubicTo(0.0f, 4.3f, 2.86f, 8.08f, 7.16f, 10.2f)
        innerPath.relativeCubicTo(-0.23f, 0.82f, -1.5f, 5.2f, -1.55f, 5.55f)
        innerPath.relativeCubicTo(0.0f, 0.0f, -0.03f, 0.26f, 0.14f, 0.36f)
        innerPath.relativeCubicTo(0.16f, 0.1f, 0.36f, 0.02f, 0.36f, 0.02f)
        innerPath.relativeCubicTo(0.48f, -0.07f, 5.58f, -3.65f, 6.46f, -4.27f)
        innerPath.relativeCubicTo(0.88f, 0.12f, 1.79f, 0.19f, 2.71f, 0.19f)
        innerPath.relativeCubicTo(8.44f, 0.0f, 15.29f, -5.4f, 15.29f, -12.05f)
        innerPath.relativeCubicTo(0.0f, -6.66f, -6.85f, -12.05f, -15.29f, -12.05f)
        innerPath.close()
        innerPath.setFillType(Path.FillType.WINDING)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = -16777216
        paints.add(innerPaint)
    }

    private val accentPaint: Paint = Paint()
    private val accentPath: PathBuilder = PathBuilder()

    init {
        // Several contours share this path, each ended by close() and the next begun by
        // relativeMoveTo; within a contour nearly every step is relative, so changing one segment
        // shifts all points after it.
        accentPath.moveTo(15.63f, 26.26f)
        accentPath.relativeArcTo(0.86f, 0.86f, 0.0f, false, true, -0.88f, -0.85f)
        IconPathDrawer.drawStemUp(accentPath)
        accentPath.relativeHorizontalTo(-1.37f)
        // The 1.74 offset is twice the 0.87 radius, so this arc and the one two steps later are
        // half circles rounding both ends of the 4.51-wide bar.
        accentPath.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, 0.0f, -1.74f)
        accentPath.relativeHorizontalTo(4.51f)
        accentPath.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, 0.0f, 1.74f)
        accentPath.relativeHorizontalTo(-1.38f)
        accentPath.relativeVerticalTo(5.23f)
        accentPath.relativeCubicTo(0.0f, 0.47f, -0.4f, 0.85f, -0.88f, 0.85f)
        accentPath.close()
        accentPath.relativeMoveTo(7.73f, -0.02f)
        accentPath.relativeCubicTo(-0.36f, 0.0f, -0.64f, -0.14f, -0.73f, -0.38f)
        accentPath.relativeLineTo(-0.44f, -1.15f)
        IconPathDrawer.drawCrossbarGap(accentPath)
        accentPath.relativeLineTo(-0.44f, 1.15f)
        accentPath.relativeCubicTo(-0.09f, 0.24f, -0.37f, 0.38f, -0.73f, 0.38f)
        accentPath.relativeCubicTo(-0.2f, 0.0f, -0.39f, -0.04f, -0.57f, -0.12f)
        accentPath.relativeCubicTo(-0.24f, -0.1f, -0.47f, -0.42f, -0.2f, -1.25f)
        accentPath.relativeLineTo(2.1f, -5.55f)
        accentPath.relativeCubicTo(0.15f, -0.42f, 0.6f, -0.86f, 1.18f, -0.87f)
        accentPath.relativeCubicTo(0.57f, 0.01f, 1.03f, 0.45f, 1.17f, 0.87f)
        accentPath.relativeLineTo(2.11f, 5.55f)
        accentPath.relativeCubicTo(0.27f, 0.83f, 0.04f, 1.14f, -0.2f, 1.25f)
        accentPath.relativeCubicTo(-0.18f, 0.08f, -0.37f, 0.12f, -0.57f, 0.12f)
        accentPath.close()
        // This small triangle runs 0.88 left and 2.5 up, then 0.88 left and 2.5 down; under the
        // WINDING fill set below, where it overlaps another accent contour it stays open only if
        // it winds the opposite way.
        accentPath.relativeMoveTo(-1.63f, -3.09f)
        accentPath.relativeLineTo(-0.88f, -2.5f)
        accentPath.relativeLineTo(-0.88f, 2.5f)
        IconPathDrawer.drawCounterEdge(accentPath)
        accentPath.relativeMoveTo(3.82f, 2.98f)
        accentPath.relativeArcTo(0.83f, 0.83f, 0.0f, false, true, -0.84f, -0.81f)
        accentPath.relativeVerticalTo(-5.99f)
        accentPath.relativeCubicTo(0.0f, -0.48f, 0.4f, -0.88f, 0.9f, -0.88f)
        accentPath.relativeSmoothCubicTo(0.9f, 0.4f, 0.9f, 0.88f, true)
        accentPath.relativeVerticalTo(5.18f)
        IconPathDrawer.drawStubLine(accentPath)
        accentPath.relativeCubicTo(0.47f, 0.0f, 0.85f, 0.36f, 0.85f, 0.8f)
        accentPath.relativeCubicTo(0.0f, 0.46f, -0.38f, 0.82f, -0.85f, 0.82f)
        IconPathDrawer.drawFootReturn(accentPath)
        accentPath.close()
        accentPath.relativeMoveTo(4.9f, 0.11f)
        accentPath.relativeArcTo(0.88f, 0.88f, 0.0f, false, true, -0.88f, -0.88f)
        IconPathDrawer.drawUprightRise(accentPath)
        accentPath.relativeArcTo(0.88f, 0.88f, 0.0f, false, true, 1.76f, 0.0f)
        IconPathDrawer.drawUprightDrop(accentPath)
        accentPath.relativeLineTo(2.46f, -2.46f)
        accentPath.relativeCubicTo(0.13f, -0.13f, 0.3f, -0.2f, 0.5f, -0.2f)
        accentPath.relativeCubicTo(0.21f, 0.0f, 0.43f, 0.1f, 0.6f, 0.26f)
        accentPath.relativeCubicTo(0.15f, 0.15f, 0.24f, 0.35f, 0.26f, 0.56f)
        accentPath.relativeCubicTo(0.01f, 0.2f, -0.06f, 0.4f, -0.2f, 0.54f)
        accentPath.relativeLineTo(-2.0f, 2.0f)
        accentPath.relativeLineTo(2.16f, 2.88f)
        accentPath.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, -0.17f, 1.24f)
        accentPath.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, -0.92f, 0.08f)
        accentPath.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, -0.31f, -0.26f)
        accentPath.relativeLineTo(-2.07f, -2.74f)
        accentPath.relativeLineTo(-0.3f, 0.3f)
        accentPath.relativeVerticalTo(1.93f)
        accentPath.relativeArcTo(0.88f, 0.88f, 0.0f, false, true, -0.89f, 0.88f)
        accentPath.close()
        accentPath.setFillType(Path.FillType.WINDING)
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -6126
        paints.add(accentPaint)
        MethodCollector.o(3464)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3541)
        // Called before clipPath and the draws, so any canvas transform drawScaled applies for
        // 48.0f also governs the clip outline and all three paths, whose inline coordinates stay
        // within 0 to 48.
        drawScaled(canvas, 48.0f)
        canvas.clipPath(clipPathBuilder.path)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        MethodCollector.o(3541)
    }
}
