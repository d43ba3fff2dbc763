/*
 * Builds two separate paths in the constructor, the inherited one from getPathBuilder() and the
 * private secondaryBuilder, each with its own WINDING fill, and then adds strokePaint to
 * getPaints(). drawContent calls drawScaled with size 48 and draws the first path with getPaint(),
 * then the second with strokePaint. Because the second path is drawn later, it covers the first
 * wherever they overlap. drawContent only reads the two builders and never adds segments to them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DoubleLayerPathIcon : PathDrawable() {
    /**
     * A plain Paint() with Android defaults: FILL style, black, no anti-aliasing. This class sets
     * nothing else on it besides adding it to getPaints().
     */
    private val strokePaint = Paint()
    /**
     * Holds the second path, kept apart from getPathBuilder() so that it can be drawn with
     * strokePaint instead of getPaint().
     */
    private val secondaryBuilder = PathBuilder()

    init {
        MethodCollector.i(2969)
        getPathBuilder().moveTo(8.43f, 14.93f)
        getPathBuilder().relativeCubicTo(5.36f, -4.8f, 9.22f, -6.5f, 13.25f, -5.8f)
        getPathBuilder().relativeArcTo(6.56f, 6.56f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.62f, 3.4f)
        getPathBuilder().relativeCubicTo(0.45f, 0.76f, 0.8f, 1.65f, 1.07f, 2.4f)
        getPathBuilder().relativeHorizontalTo(7.84f)
        getPathBuilder().relativeCubicTo(1.64f, 0f, 3.05f, 0.55f, 4.06f, 1.55f)
        getPathBuilder().relativeArcTo(5.04f, 5.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.03f, 7.14f)
        getPathBuilder().relativeArcTo(5.68f, 5.68f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.1f, 1.56f)
        getPathBuilder().relativeHorizontalTo(-4.92f)
        getPathBuilder().relativeLineTo(-1.2f, 10.27f)
        getPathBuilder().relativeLineTo(-0.01f, 0.07f)
        getPathBuilder().relativeArcTo(4.62f, 4.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.61f, 3.91f)
        getPathBuilder().horizontalTo(7.14f)
        getPathBuilder().relativeArcTo(5.02f, 5.02f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.07f, -4.6f)
        getPathBuilder().verticalTo(19.67f)
        getPathBuilder().relativeCubicTo(0f, -0.09f, 0f, -0.18f, 0.02f, -0.27f)
        getPathBuilder().relativeCubicTo(0.32f, -2.39f, 2.4f, -4.5f, 5.05f, -4.47f)
        // Following the offsets from 8.43, 14.93, the outline passes 35.21, 14.93 and reaches its
        // lowest edge at y 39.43 with the horizontalTo to 7.14. The two cubics from 2.07, 19.67
        // then land on 7.14, 14.93, and this 1.29 step brings the point exactly back to 8.43,
        // 14.93, so close() adds no segment.
        getPathBuilder().relativeHorizontalTo(1.29f)
        getPathBuilder().close()
        // Starts the inner subpath, which leaves a hole in the outer one under WINDING fill only
        // if it runs the opposite way round.
        getPathBuilder().relativeMoveTo(11.16f, 4f)
        IconPathDrawer.drawLeadSegment(getPathBuilder())
        IconPathDrawer.drawTickMarkThree(getPathBuilder())
        getPathBuilder().relativeArcTo(6.87f, 6.87f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, -0.4f)
        getPathBuilder().relativeCubicTo(-0.49f, -0.83f, -1.03f, -1.3f, -1.87f, -1.45f)
        getPathBuilder().relativeCubicTo(-2.22f, -0.4f, -4.95f, 0.3f, -10.43f, 5.32f)
        getPathBuilder().relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.35f, 0.53f)
        IconPathDrawer.drawTrailSegment(getPathBuilder())
        getPathBuilder().relativeCubicTo(-0.39f, 0f, -0.9f, 0.35f, -1.02f, 0.91f)
        getPathBuilder().relativeVerticalTo(14.82f)
        getPathBuilder().relativeArcTo(1.03f, 1.03f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.06f, 0.77f)
        IconPathDrawer.drawLongStroke3(getPathBuilder())
        getPathBuilder().relativeCubicTo(0.32f, 0f, 0.57f, -0.22f, 0.62f, -0.49f)
        getPathBuilder().relativeLineTo(1.27f, -10.77f)
        IconPathDrawer.drawTinyDipFour(getPathBuilder())
        getPathBuilder().relativeArcTo(3.5f, 3.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.46f, -2.95f)
        getPathBuilder().relativeHorizontalTo(5.37f)
        getPathBuilder().relativeCubicTo(0.74f, 0f, 1.1f, -0.24f, 1.27f, -0.4f)
        getPathBuilder().relativeArcTo(1.04f, 1.04f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.02f, -1.45f)
        getPathBuilder().relativeCubicTo(-0.18f, -0.18f, -0.54f, -0.4f, -1.25f, -0.4f)
        IconPathDrawer.drawDropNineteen(getPathBuilder())
        getPathBuilder().close()
        getPathBuilder().setFillType(Path.FillType.WINDING)
        secondaryBuilder.moveTo(36.37f, 12.25f)
        // Ends 15.6 straight below 36.37, 12.25, at 36.37, 27.85. That chord is just under the
        // 16.08 diameter, so the arc is close to a half circle.
        secondaryBuilder.relativeArcTo(8.04f, 8.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 15.6f)
        secondaryBuilder.relativeCubicTo(-0.26f, 0.06f, -0.53f, 0.09f, -0.8f, 0.12f)
        secondaryBuilder.relativeCubicTo(-0.47f, 0.05f, -0.77f, 0.46f, -0.75f, 0.92f)
        secondaryBuilder.relativeLineTo(0.07f, 1.64f)
        secondaryBuilder.relativeCubicTo(0.02f, 0.56f, 0.5f, 0.99f, 1.04f, 0.92f)
        secondaryBuilder.relativeArcTo(11.42f, 11.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.5f, -0.62f)
        secondaryBuilder.relativeArcTo(11.24f, 11.24f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.13f, -2.65f)
        secondaryBuilder.relativeArcTo(11.5f, 11.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.13f, -18.92f)
        secondaryBuilder.relativeArcTo(11.5f, 11.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.29f, -0.56f)
        secondaryBuilder.relativeArcTo(0.97f, 0.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.1f, 0.87f)
        secondaryBuilder.lineTo(34.9f, 11f)
        secondaryBuilder.relativeCubicTo(-0.06f, 0.54f, 0.33f, 1.03f, 0.87f, 1.12f)
        secondaryBuilder.relativeCubicTo(0.23f, 0.03f, 0.45f, 0.07f, 0.61f, 0.12f)
        secondaryBuilder.close()
        secondaryBuilder.setFillType(Path.FillType.WINDING)

        getPaints().add(strokePaint)
        MethodCollector.o(2969)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3028)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        canvas.drawPath(secondaryBuilder.getPath(), strokePaint)
        MethodCollector.o(3028)
    }
}
