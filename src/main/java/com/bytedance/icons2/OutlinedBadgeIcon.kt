/*
 * Builds two paths during construction, mostly from IconPathDrawer helpers. The builder from
 * getPathBuilder() gets segments ending in one close(). The private secondaryBuilder gets two
 * subpaths, each ended by close(), with the second starting at the absolute point 37, 42. After
 * drawScaled with size 48, drawContent draws the first path with getPaint() and then the second
 * with strokePaint, which was added to getPaints() at the end of construction. drawSideStroke,
 * appendVerticalNegNine and drawLineNeg3 are each called twice, so editing one changes two places.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Outlined badge icon
 */
class OutlinedBadgeIcon : PathDrawable() {
    private val strokePaint = Paint()
    private val secondaryBuilder = PathBuilder()

    init {
        MethodCollector.i(2912)
        IconPathDrawer.drawVerticalLine2(getPathBuilder())
        getPathBuilder().arcTo(19f, 19f, 0f, isMoreThanHalf = false, isPositiveArc = true, 22f, 4f)
        IconPathDrawer.traceTine(getPathBuilder())
        // This arc and the 13, 13 one further down both have offsets equal to their radius. Each
        // chord is therefore the radius times the square root of 2, and each arc spans a quarter
        // circle.
        getPathBuilder().relativeArcTo(19f, 19f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19f, 19f)
        IconPathDrawer.drawSideStroke(getPathBuilder())
        IconPathDrawer.appendCrossMark(getPathBuilder())
        IconPathDrawer.appendVerticalNegNine(getPathBuilder())
        getPathBuilder().relativeArcTo(13f, 13f, 0f, isMoreThanHalf = false, isPositiveArc = false, -13f, -13f)
        IconPathDrawer.drawLineNeg4(getPathBuilder())
        getPathBuilder().arcTo(13f, 13f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9f, 23f)
        IconPathDrawer.drawSideStroke(getPathBuilder())
        IconPathDrawer.drawPathStep55(getPathBuilder())
        IconPathDrawer.appendVerticalNegNine(getPathBuilder())
        getPathBuilder().close()

        getPathBuilder().setFillType(Path.FillType.WINDING)
        IconPathDrawer.drawStartSegment(secondaryBuilder)
        IconPathDrawer.drawOuterCurve(secondaryBuilder)
        IconPathDrawer.drawLowerCurve(secondaryBuilder)
        IconPathDrawer.drawLineNeg3(secondaryBuilder)
        IconPathDrawer.drawArcAndLine(secondaryBuilder)
        secondaryBuilder.close()

        secondaryBuilder.moveTo(37f, 42f)
        IconPathDrawer.drawIcon52(secondaryBuilder)
        IconPathDrawer.drawLineNeg3(secondaryBuilder)
        IconPathDrawer.drawArcCorner(secondaryBuilder)
        IconPathDrawer.drawIconPart152(secondaryBuilder)
        IconPathDrawer.drawSquareArc(secondaryBuilder)
        IconPathDrawer.drawGlyphPart59(secondaryBuilder)
        secondaryBuilder.close()

        secondaryBuilder.setFillType(Path.FillType.WINDING)
        getPaints().add(strokePaint)
        MethodCollector.o(2912)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3018)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        canvas.drawPath(secondaryBuilder.getPath(), strokePaint)
        MethodCollector.o(3018)
    }
}
