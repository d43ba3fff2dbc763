/*
 * Builds one filled shape from four contours and fills it with fillPaint() on each draw. The
 * contours are appended in order to the builder from pathBuilder(). They are an outer outline from
 * (11.62, 6), a contour reached by a relative move after the first close, an inner outline from
 * (11.62, 8), and a contour of 45-degree strokes. Each relative call after an IconPathSegments
 * helper starts from wherever that helper ends. Changing one helper's end point therefore shifts
 * every relative segment after it in that contour. The WINDING rule is set once, after all four
 * contours.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon42 : PathDrawable() {
    init {
        MethodCollector.i(4487)
        // The top edge runs left to right from (11.62, 6) to (36.25, 6). The 3.74-radius arc then
        // ends at (39.85, 8.58), and the slanted line ends at (42.69, 15.97).
        pathBuilder().moveTo(11.62f, 6f)
        pathBuilder().relativeHorizontalTo(24.63f)
        pathBuilder().relativeArcTo(3.74f, 3.74f, 0f, false, true, 3.6f, 2.58f)
        pathBuilder().relativeLineTo(2.84f, 7.39f)
        pathBuilder().relativeArcTo(4.38f, 4.38f, 0f, false, true, -1.53f, 5.2f)
        pathBuilder().relativeLineTo(-0.02f, 0.01f)
        pathBuilder().relativeLineTo(-0.02f, 0.02f)
        pathBuilder().relativeCubicTo(-0.27f, 0.17f, -0.55f, 0.32f, -0.84f, 0.46f)
        pathBuilder().relativeLineTo(-0.04f, 0.02f)
        pathBuilder().relativeLineTo(-0.05f, 0.01f)
        pathBuilder().relativeLineTo(-0.19f, 0.06f)
        IconPathSegments.appendVerticalThirtyEight(pathBuilder())
        IconPathSegments.drawBaseLine(pathBuilder())
        IconPathSegments.drawBaseSegment(pathBuilder())
        pathBuilder().arcTo(3.4f, 3.4f, 0f, false, true, 8.0f, 38.6f)
        IconPathSegments.appendTailSweep(pathBuilder())
        pathBuilder().relativeArcTo(6.1f, 6.1f, 0f, false, true, -0.16f, -0.05f)
        pathBuilder().relativeLineTo(-0.05f, -0.01f)
        pathBuilder().relativeLineTo(-0.04f, -0.02f)
        pathBuilder().relativeCubicTo(-0.3f, -0.14f, -0.57f, -0.29f, -0.84f, -0.46f)
        IconPathSegments.appendTinyDot(pathBuilder())
        pathBuilder().relativeArcTo(4.38f, 4.38f, 0f, false, true, -1.54f, -5.30f)
        // The absolute lineTo reaches (8.0, 8.57). The two curves then add (1.43, -1.9) and (2.18,
        // -0.68), ending at (11.61, 5.99), within 0.01 of the start, so close adds almost no edge.
        pathBuilder().lineTo(8.0f, 8.57f)
        pathBuilder().relativeCubicTo(0.25f, -0.77f, 0.76f, -1.44f, 1.43f, -1.9f)
        pathBuilder().relativeCubicTo(0.64f, -0.45f, 1.4f, -0.68f, 2.18f, -0.68f)
        pathBuilder().close()
        // This offset is taken from the current point left after close(), not from a fixed
        // position. The repeated pairs of a roughly 2-radius arc and a curve about 1.4 units wide
        // form a row of scallops running right to left. drawNickMinuteTwo and drawArcNotch are
        // each reused here.
        pathBuilder().relativeMoveTo(25.85f, 15.94f)
        IconPathSegments.drawNickMinuteTwo(pathBuilder())
        pathBuilder().relativeArcTo(4.78f, 4.78f, 0f, false, true, -2.52f, -1.23f)
        pathBuilder().relativeArcTo(2.05f, 2.05f, 0f, false, false, -1.4f, -0.55f)
        pathBuilder().relativeCubicTo(-0.54f, 0f, -1.04f, 0.2f, -1.4f, 0.55f)
        IconPathSegments.drawNickMinuteTwo(pathBuilder())
        IconPathSegments.drawShortDip(pathBuilder())
        IconPathSegments.drawArcNotch(pathBuilder())
        IconPathSegments.drawTinyDipOne(pathBuilder())
        pathBuilder().relativeArcTo(2.1f, 2.1f, 0f, false, false, -1.43f, -0.55f)
        pathBuilder().relativeCubicTo(-0.55f, 0f, -1.06f, 0.2f, -1.43f, 0.55f)
        IconPathSegments.drawScallop(pathBuilder())
        IconPathSegments.drawArcNotch(pathBuilder())
        IconPathSegments.drawNudgeDots(pathBuilder())
        pathBuilder().relativeArcTo(2.05f, 2.05f, 0f, false, false, -1.4f, -0.55f)
        pathBuilder().relativeCubicTo(-0.54f, 0f, -1.04f, 0.2f, -1.41f, 0.55f)
        pathBuilder().relativeArcTo(4.78f, 4.78f, 0f, false, true, -2.52f, 1.23f)
        IconPathSegments.drawNickMinuteTwo(pathBuilder())
        pathBuilder().relativeCubicTo(-0.18f, 0.03f, -0.37f, 0.05f, -0.56f, 0.05f)
        IconPathSegments.appendVerticalThirtyEight(pathBuilder())
        IconPathSegments.drawCubicBlock(pathBuilder())
        IconPathSegments.drawAwningSide(pathBuilder())
        IconPathSegments.drawEdgeCurve(pathBuilder())
        IconPathSegments.drawRowTwentyTwo(pathBuilder())
        pathBuilder().relativeCubicTo(-0.18f, -0.02f, -0.36f, -0.03f, -0.53f, -0.06f)
        pathBuilder().close()
        // Inner outline, 2 units inside the top edge. It runs right to left along its top
        // (horizontalTo(11.62) at y 8), while the outer contour runs left to right at y 6. Under
        // WINDING their counts cancel inside this outline, so that area is left unfilled and only
        // the band between the two outlines fills.
        pathBuilder().moveTo(11.62f, 8f)
        pathBuilder().relativeCubicTo(-0.38f, 0f, -0.74f, 0.11f, -1.05f, 0.32f)
        pathBuilder().relativeCubicTo(-0.32f, 0.23f, -0.55f, 0.54f, -0.66f, 0.9f)
        pathBuilder().relativeLineTo(-0.01f, 0.01f)
        pathBuilder().relativeLineTo(-2.7f, 7.37f)
        pathBuilder().relativeLineTo(-0.01f, 0.03f)
        pathBuilder().relativeCubicTo(-0.22f, 0.5f, -0.25f, 1.06f, -0.1f, 1.59f)
        pathBuilder().relativeArcTo(2.51f, 2.51f, 0f, false, false, 1.43f, 1.59f)
        pathBuilder().relativeCubicTo(0.56f, 0.18f, 1.17f, 0.23f, 1.76f, 0.15f)
        pathBuilder().relativeCubicTo(0.55f, -0.09f, 1.06f, -0.34f, 1.45f, -0.7f)
        // The five arcs alternate their sweep flag and add 5.54 + 3.96 + 5.57 + 3.96 + 5.54 =
        // 24.57 units across, giving the inner outline a scalloped lower edge.
        pathBuilder().relativeArcTo(4.05f, 4.05f, 0f, false, true, 5.54f, -0.02f)
        pathBuilder().relativeArcTo(2.97f, 2.97f, 0f, false, false, 3.96f, 0f)
        pathBuilder().relativeArcTo(4.1f, 4.1f, 0f, false, true, 5.57f, 0f)
        pathBuilder().relativeArcTo(2.97f, 2.97f, 0f, false, false, 3.96f, 0f)
        pathBuilder().relativeArcTo(4.05f, 4.05f, 0f, false, true, 5.54f, 0.01f)
        pathBuilder().relativeCubicTo(0.4f, 0.37f, 0.9f, 0.62f, 1.45f, 0.71f)
        pathBuilder().relativeCubicTo(0.6f, 0.08f, 1.2f, 0.03f, 1.76f, -0.15f)
        pathBuilder().relativeCubicTo(0.17f, -0.08f, 0.33f, -0.17f, 0.49f, -0.27f)
        pathBuilder().relativeCubicTo(0.44f, -0.33f, 0.75f, -0.78f, 0.9f, -1.29f)
        pathBuilder().relativeCubicTo(0.15f, -0.5f, 0.13f, -1.05f, -0.07f, -1.55f)
        pathBuilder().relativeLineTo(-2.86f, -7.46f)
        IconPathSegments.drawTinyDipThree(pathBuilder())
        pathBuilder().relativeArcTo(1.74f, 1.74f, 0f, false, false, -0.67f, -0.89f)
        pathBuilder().relativeCubicTo(-0.3f, -0.2f, -0.67f, -0.32f, -1.05f, -0.32f)
        pathBuilder().horizontalTo(11.62f)
        pathBuilder().close()
        pathBuilder().relativeMoveTo(18.73f, 20.06f)
        IconPathSegments.drawCornerTick(pathBuilder())
        // Both straight strokes here are 45-degree diagonals, (-6.09, 6.08) and (7.5, -7.5). The
        // helpers between them supply the turns.
        pathBuilder().relativeLineTo(-6.09f, 6.08f)
        IconPathSegments.drawCheckStroke(pathBuilder())
        IconPathSegments.drawCheckTip(pathBuilder())
        IconPathSegments.drawCheckReturn(pathBuilder())
        IconPathSegments.drawDiagonalStep(pathBuilder())
        IconPathSegments.drawCheckCorner(pathBuilder())
        pathBuilder().relativeLineTo(7.5f, -7.5f)
        pathBuilder().close()

        pathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(4487)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4543)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        MethodCollector.o(4543)
    }
}
