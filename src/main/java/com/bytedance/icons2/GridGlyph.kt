/*
 * Builds four paths once in the initializer and fills them in a fixed order on each draw.
 * pathBuilder is filled with the inherited paint, then firstPath, secondPath and thirdPath with
 * their own paints, which are added to the paints list in that same order. Later paths paint over
 * earlier ones where they overlap. Most outlines interleave IconPathDrawer helpers with inline
 * commands, and helpers such as traceIconPath60 and appendShortNeck are reused across several
 * outlines. pathBuilder and secondPath use WINDING; firstPath and thirdPath use EVEN_ODD.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridGlyph : PathDrawable() {
    private val firstPaint = Paint()
    private val firstPath = PathBuilder()
    private val secondPaint = Paint()
    private val secondPath = PathBuilder()
    private val thirdPaint = Paint()
    private val thirdPath = PathBuilder()

    init {
        MethodCollector.i(2417)
        pathBuilder.moveTo(14.8f, 17.2f)
        // The four relativeCubicTo calls of about ±1.13 per axis turn four rounded corners, with
        // helper calls between them continuing the outline. From (14.8, 17.2), this first one ends
        // at (13.67, 16.08).
        pathBuilder.relativeCubicTo(-0.62f, 0.0f, -1.13f, -0.5f, -1.13f, -1.12f)
        IconPathDrawer.traceIconPath60(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -0.63f, 0.5f, -1.13f, 1.13f, -1.13f)
        IconPathDrawer.appendShortNeck(pathBuilder)
        pathBuilder.relativeCubicTo(0.62f, 0.0f, 1.13f, 0.5f, 1.13f, 1.12f)
        IconPathDrawer.drawLineTo15(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.63f, -0.5f, 1.13f, -1.13f, 1.13f)
        IconPathDrawer.drawHalfTick(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        firstPath.moveTo(5.23f, 11.0f)
        IconPathDrawer.appendPanelStart(firstPath)
        firstPath.relativeHorizontalTo(8.64f)
        IconPathDrawer.appendPanelCorner(firstPath)
        firstPath.relativeVerticalTo(8.64f)
        // Radius 6 over an offset of (-6, 6.01) gives a chord of about 8.49, close to 6 times the
        // square root of 2, so the short arc turns roughly a quarter circle.
        firstPath.relativeArcTo(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -6.0f, 6.01f)
        IconPathDrawer.drawHorizontalStroke8(firstPath)
        IconPathDrawer.drawShape23(firstPath)
        IconPathDrawer.drawShape793(firstPath)
        firstPath.relativeMoveTo(4.22f, 1.23f)
        IconPathDrawer.drawSmallCapArc(firstPath)
        IconPathDrawer.drawIconShape57(firstPath)
        IconPathDrawer.drawIconPart85(firstPath)
        IconPathDrawer.drawIconPath67(firstPath)
        IconPathDrawer.drawSquareCorner7(firstPath)
        firstPath.relativeHorizontalTo(-6.2f)
        IconPathDrawer.drawArcRingCorner(firstPath)
        IconPathDrawer.drawBarLow(firstPath)
        firstPath.moveTo(9.73f, 29.4f)
        // A 4.5-radius arc over (-4.5, 4.51) is roughly a quarter turn, taking the contour from
        // (9.73, 29.4) to (5.23, 33.91).
        firstPath.relativeArcTo(4.5f, 4.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.5f, 4.51f)
        IconPathDrawer.drawIconPath176(firstPath)
        firstPath.relativeHorizontalTo(4.13f)
        IconPathDrawer.drawSegment16(firstPath)
        // Returns to x = 9.73, where this contour began, before close().
        firstPath.horizontalTo(9.73f)
        firstPath.close()
        IconPathDrawer.drawHook2(firstPath)
        IconPathDrawer.drawIconPath476(firstPath)
        IconPathDrawer.drawBendLine(firstPath)
        firstPath.relativeHorizontalTo(-2.63f)
        firstPath.close()
        // EVEN_ODD makes any contour of firstPath that sits inside another one render as a hole.
        firstPath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(firstPaint)
        // secondPath repeats pathBuilder's four-corner pattern at four start points: (22.12,
        // 32.37), (30.76, 25.65), (39.02, 24.52) and (23.25, 42.13). The direction the corners are
        // traversed alternates from one outline to the next. The outline from (30.76, 25.65) has
        // three inline corners, with drawSmallBowl2 between them.
        secondPath.moveTo(22.12f, 32.37f)
        secondPath.relativeCubicTo(0.0f, 0.63f, 0.5f, 1.13f, 1.13f, 1.13f)
        IconPathDrawer.appendShortNeck(secondPath)
        secondPath.relativeCubicTo(0.62f, 0.0f, 1.13f, -0.5f, 1.13f, -1.13f)
        IconPathDrawer.traceIconPath60(secondPath)
        secondPath.relativeCubicTo(0.0f, -0.62f, -0.5f, -1.12f, -1.13f, -1.12f)
        IconPathDrawer.drawStepLeftSmall(secondPath)
        secondPath.relativeCubicTo(-0.62f, 0.0f, -1.13f, 0.5f, -1.13f, 1.12f)
        IconPathDrawer.drawLowerTab(secondPath)
        secondPath.moveTo(30.76f, 25.65f)
        secondPath.relativeCubicTo(-0.63f, 0.0f, -1.13f, -0.5f, -1.13f, -1.13f)
        IconPathDrawer.traceIconPath60(secondPath)
        secondPath.relativeCubicTo(0.0f, -0.62f, 0.5f, -1.12f, 1.13f, -1.12f)
        IconPathDrawer.appendShortNeck(secondPath)
        IconPathDrawer.drawSmallBowl2(secondPath)
        IconPathDrawer.drawLineTo15(secondPath)
        secondPath.relativeCubicTo(0.0f, 0.63f, -0.5f, 1.13f, -1.12f, 1.13f)
        IconPathDrawer.drawHalfTick(secondPath)
        secondPath.moveTo(39.02f, 24.52f)
        secondPath.relativeCubicTo(0.0f, 0.63f, 0.5f, 1.13f, 1.12f, 1.13f)
        IconPathDrawer.appendShortNeck(secondPath)
        secondPath.relativeCubicTo(0.63f, 0.0f, 1.13f, -0.5f, 1.13f, -1.13f)
        IconPathDrawer.traceIconPath60(secondPath)
        secondPath.relativeCubicTo(0.0f, -0.62f, -0.5f, -1.12f, -1.12f, -1.12f)
        IconPathDrawer.drawStepLeftSmall(secondPath)
        secondPath.relativeCubicTo(-0.63f, 0.0f, -1.13f, 0.5f, -1.13f, 1.12f)
        IconPathDrawer.drawLowerTab(secondPath)
        secondPath.moveTo(23.25f, 42.13f)
        secondPath.relativeCubicTo(-0.62f, 0.0f, -1.13f, -0.5f, -1.13f, -1.13f)
        IconPathDrawer.traceIconPath60(secondPath)
        secondPath.relativeCubicTo(0.0f, -0.62f, 0.5f, -1.13f, 1.13f, -1.13f)
        IconPathDrawer.appendShortNeck(secondPath)
        secondPath.relativeCubicTo(0.62f, 0.0f, 1.13f, 0.5f, 1.13f, 1.13f)
        IconPathDrawer.drawGlyph165(secondPath)
        secondPath.relativeCubicTo(0.0f, 0.62f, -0.5f, 1.13f, -1.13f, 1.13f)
        IconPathDrawer.drawHalfTick(secondPath)
        // Under WINDING, overlapping outlines in secondPath fill as one area unless they wind in
        // opposite directions.
        secondPath.setFillType(Path.FillType.WINDING)
        paints.add(secondPaint)
        thirdPath.moveTo(34.14f, 29.4f)
        // Same 4.5-radius quarter turn as in firstPath, here from (34.14, 29.4) to (29.63, 33.91).
        thirdPath.relativeArcTo(4.5f, 4.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.51f, 4.51f)
        IconPathDrawer.drawIconPath176(thirdPath)
        IconPathDrawer.drawIconPart402(thirdPath)
        IconPathDrawer.drawSegment16(thirdPath)
        IconPathDrawer.traceKink(thirdPath)
        thirdPath.close()
        IconPathDrawer.drawHook2(thirdPath)
        IconPathDrawer.drawIconPath466(thirdPath)
        IconPathDrawer.drawBendLine(thirdPath)
        IconPathDrawer.drawShape28(thirdPath)
        thirdPath.close()
        thirdPath.moveTo(29.63f, 9.5f)
        IconPathDrawer.drawDiamondCorner(thirdPath)
        IconPathDrawer.drawIconPart402(thirdPath)
        IconPathDrawer.drawGlyph016(thirdPath)
        thirdPath.relativeVerticalTo(4.14f)
        IconPathDrawer.drawSemiCircleBottom(thirdPath)
        IconPathDrawer.traceKink(thirdPath)
        thirdPath.relativeArcTo(4.5f, 4.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.51f, -4.5f)
        IconPathDrawer.drawBottomLine(thirdPath)
        thirdPath.close()
        // The first cubic after this move rounds a corner with a 1.5-unit reach, ending 1.5 right
        // and 1.5 up.
        thirdPath.relativeMoveTo(3.75f, 0.76f)
        thirdPath.relativeCubicTo(0.0f, -0.83f, 0.68f, -1.5f, 1.5f, -1.5f)
        IconPathDrawer.drawIconPath476(thirdPath)
        IconPathDrawer.drawCurveTwo(thirdPath)
        // This +2.62 run and the -2.62 run further down are equal and opposite, so both vertical
        // edges have the same length.
        thirdPath.relativeVerticalTo(2.62f)
        IconPathDrawer.appendInnerSide(thirdPath)
        IconPathDrawer.drawShape28(thirdPath)
        IconPathDrawer.drawArcCornerC(thirdPath)
        thirdPath.relativeVerticalTo(-2.62f)
        thirdPath.close()
        // EVEN_ODD lets the contour started by the relative move above render as a hole wherever
        // it lies within another contour.
        thirdPath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(thirdPaint)
        MethodCollector.o(2417)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2470)
        // drawScaled runs before any drawPath, so what it sets on the canvas applies to all four
        // paths. The call order below decides which paint ends up on top.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
        canvas.drawPath(thirdPath.path, thirdPaint)
        MethodCollector.o(2470)
    }
}
