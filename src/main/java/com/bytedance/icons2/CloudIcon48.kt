/*
 * Builds a single-layer icon in the init block from four closed contours on the inherited
 * pathBuilder, mixing line, cubic and arc commands with IconPathDrawer helper calls that receive
 * the builder. drawContent calls drawScaled with 48 and fills the finished path with paint. Most
 * commands are relative, so each end point depends on every earlier command in the same contour.
 * Inserting or removing a call shifts all later points until the next absolute moveTo.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CloudIcon48 : PathDrawable() {
    init {
        MethodCollector.i(4333)

        // The top edge starts at x 12.65 and runs 22.58 to x 35.23. The third contour later
        // returns to the same x through horizontalTo(12.65).
        pathBuilder.moveTo(12.65f, 6f)
        pathBuilder.relativeHorizontalTo(22.58f)
        // Taking the offsets from (35.23, 6), this ends at (37.55, 6.72), curving the top edge
        // downward.
        pathBuilder.relativeCubicTo(
            0.83f, 0.0f, 1.64f, 0.25f, 2.32f, 0.72f,
        )
        IconPathDrawer.drawUpperCornerJoin(pathBuilder)

        pathBuilder.relativeCubicTo(0.71f, 0.5f, 1.25f, 1.2f, 1.53f, 2.03f)
        pathBuilder.relativeLineTo(2.6f, 6.76f)
        pathBuilder.relativeArcTo(4.6f, 4.6f, 0.0f, false, true, -1.52f, 5.38f)
        pathBuilder.relativeVerticalTo(17.55f)
        // The control offsets (0, 1.97) and (-1.6, 3.56) turn a corner spanning 3.57 by 3.56. That
        // matches the 3.56-radius arc that follows the next helper call.
        pathBuilder.relativeCubicTo(
            0.0f, 1.97f, -1.6f, 3.56f, -3.57f, 3.56f,
        )
        IconPathDrawer.drawSegment14(pathBuilder)
        pathBuilder.relativeArcTo(3.56f, 3.56f, 0.0f, false, true, -3.57f, -3.56f)
        // verticalTo is absolute, so this edge stops at y 20.87 however far the preceding relative
        // steps have moved.
        pathBuilder.verticalTo(20.87f)
        pathBuilder.relativeArcTo(4.6f, 4.6f, 0.0f, false, true, -1.49f, -5.45f)
        pathBuilder.lineTo(8.8f, 8.76f)
        pathBuilder.relativeCubicTo(0.27f, -0.83f, 0.81f, -1.54f, 1.53f, -2.04f)
        pathBuilder.relativeCubicTo(
            0.69f, -0.47f, 1.5f, -0.72f, 2.33f, -0.72f,
        )

        pathBuilder.close()
        // Offsets the second contour's start by (-1.82, 15.83) from the point left by close(). Its
        // sides run 16.6 down here and 16.6 back up before it closes.
        pathBuilder.relativeMoveTo(-1.82f, 15.83f)
        pathBuilder.relativeVerticalTo(16.6f)

        pathBuilder.relativeCubicTo(
            0.0f, 0.32f, 0.25f, 0.57f, 0.57f, 0.57f,
        )
        IconPathDrawer.drawSmallArcTwo(pathBuilder)

        IconPathDrawer.drawHighLine(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.97f, 1.6f, -3.56f, 3.57f, -3.56f)

        IconPathDrawer.traceNotch(pathBuilder)
        pathBuilder.relativeCubicTo(1.97f, 0.0f, 3.57f, 1.6f, 3.57f, 3.56f)

        IconPathDrawer.drawGlyph594(pathBuilder)

        IconPathDrawer.drawSmallArcTwo(pathBuilder)
        pathBuilder.relativeCubicTo(0.31f, 0.0f, 0.57f, -0.25f, 0.57f, -0.56f)

        pathBuilder.relativeVerticalTo(-16.6f)

        pathBuilder.relativeCubicTo(
            -0.3f, 0.0f, -0.6f, -0.02f, -0.9f, -0.06f,
        )
        IconPathDrawer.drawMinorDrop(pathBuilder)

        pathBuilder.relativeCubicTo(-0.98f, -0.17f, -1.89f, -0.61f, -2.61f, -1.29f)
        pathBuilder.relativeArcTo(1.3f, 1.3f, 0.0f, false, false, -0.89f, -0.34f)
        pathBuilder.relativeCubicTo(-0.34f, 0.0f, -0.66f, 0.13f, -0.89f, 0.34f)

        IconPathDrawer.drawScallopLead(pathBuilder)
        // Small arcs of radius about 1.3 alternate with wide arcs of radius 5.14 whose chords span
        // -6.88 and -6.87 in x, producing a scalloped edge.
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0.0f, false, true, -6.88f, 0.0f)

        IconPathDrawer.drawShape446(pathBuilder)
        pathBuilder.relativeArcTo(1.34f, 1.34f, 0.0f, false, false, -0.9f, -0.35f)
        pathBuilder.relativeCubicTo(-0.36f, 0.0f, -0.68f, 0.14f, -0.92f, 0.35f)

        IconPathDrawer.drawScallopLead(pathBuilder)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0.0f, false, true, -6.87f, 0.0f)

        IconPathDrawer.drawMinuteTwoPlaceholder(pathBuilder)

        IconPathDrawer.drawTinyDipTwo(pathBuilder)
        pathBuilder.relativeArcTo(1.3f, 1.3f, 0.0f, false, false, -0.9f, -0.34f)
        pathBuilder.relativeCubicTo(-0.34f, 0.0f, -0.65f, 0.13f, -0.88f, 0.34f)

        pathBuilder.relativeLineTo(-1.03f, -1.1f)

        pathBuilder.relativeLineTo(1.03f, 1.1f)
        pathBuilder.relativeArcTo(4.96f, 4.96f, 0.0f, false, true, -2.61f, 1.28f)

        IconPathDrawer.drawMinorDrop(pathBuilder)
        pathBuilder.relativeCubicTo(-0.3f, 0.05f, -0.62f, 0.07f, -0.93f, 0.06f)

        pathBuilder.close()

        // The third contour starts from an absolute point, so it does not depend on the contours
        // before it. Its later arcs of radius 4.3 to 4.34 each span about 5.87 to 5.89 in x,
        // repeating the scallop pattern.
        pathBuilder.moveTo(38f, 18.7f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 0.33f, -0.18f)
        pathBuilder.relativeCubicTo(0.3f, -0.23f, 0.5f, -0.54f, 0.6f, -0.87f)
        pathBuilder.relativeCubicTo(0.1f, -0.34f, 0.09f, -0.7f, -0.04f, -1.04f)

        IconPathDrawer.drawTinyDipOne(pathBuilder)

        pathBuilder.relativeLineTo(-2.63f, -6.85f)
        pathBuilder.relativeLineTo(-0.01f, -0.04f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.4f, -0.52f)

        pathBuilder.relativeCubicTo(
            -0.17f, -0.12f, -0.39f, -0.19f, -0.62f, -0.19f,
        )
        pathBuilder.horizontalTo(12.65f)

        pathBuilder.relativeCubicTo(
            -0.23f, 0.0f, -0.45f, 0.07f, -0.63f, 0.2f,
        )
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.38f, 0.5f)

        pathBuilder.relativeLineTo(-0.01f, 0.04f)
        pathBuilder.relativeLineTo(-2.49f, 6.78f)

        pathBuilder.relativeLineTo(-0.01f, 0.03f)
        pathBuilder.relativeArcTo(1.6f, 1.6f, 0.0f, false, false, -0.07f, 1.07f)

        pathBuilder.relativeArcTo(1.72f, 1.72f, 0.0f, false, false, 0.96f, 1.08f)
        pathBuilder.relativeCubicTo(
            0.42f, 0.13f, 0.87f, 0.17f, 1.31f, 0.1f,
        )
        pathBuilder.relativeCubicTo(0.4f, -0.06f, 0.75f, -0.24f, 1.02f, -0.5f)
        pathBuilder.relativeArcTo(4.3f, 4.3f, 0.0f, false, true, 5.87f, 0.0f)
        pathBuilder.relativeCubicTo(0.38f, 0.33f, 0.89f, 0.52f, 1.43f, 0.52f)

        pathBuilder.relativeCubicTo(0.53f, 0.0f, 1.04f, -0.2f, 1.42f, -0.53f)
        pathBuilder.relativeArcTo(4.34f, 4.34f, 0.0f, false, true, 5.89f, 0.0f)
        pathBuilder.relativeCubicTo(0.38f, 0.34f, 0.88f, 0.53f, 1.42f, 0.53f)

        pathBuilder.relativeCubicTo(0.54f, 0.0f, 1.05f, -0.2f, 1.42f, -0.53f)
        pathBuilder.relativeArcTo(4.3f, 4.3f, 0.0f, false, true, 5.87f, 0.01f)

        pathBuilder.relativeCubicTo(
            0.28f, 0.26f, 0.63f, 0.44f, 1.02f, 0.5f,
        )
        pathBuilder.relativeCubicTo(0.45f, 0.07f, 0.9f, 0.03f, 1.31f, -0.1f)

        pathBuilder.close()

        // The last contour starts at the absolute point (26.17, 39), passes two 0.56-radius arcs,
        // and ends with a 4.34 step right before closing.
        pathBuilder.moveTo(26.17f, 39f)
        IconPathDrawer.drawHighLine(pathBuilder)

        pathBuilder.relativeArcTo(0.56f, 0.56f, 0.0f, false, false, -0.57f, -0.56f)
        IconPathDrawer.drawSmallStemRise(pathBuilder)

        pathBuilder.relativeArcTo(0.56f, 0.56f, 0.0f, false, false, -0.57f, 0.56f)
        IconPathDrawer.drawGlyph594(pathBuilder)

        pathBuilder.relativeHorizontalTo(4.34f)
        pathBuilder.close()

        // WINDING fills every region with a non-zero winding count, so whether an inner contour
        // cuts a hole depends on its direction relative to the outer one.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4333)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4358)
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4358)
    }
}
