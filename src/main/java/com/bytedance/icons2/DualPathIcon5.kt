/*
 * Stacks four filled layers, all built once in init: the inherited pathBuilder and paint as the
 * base, then the black, gray and yellow path and paint pairs. Every path uses WINDING, so
 * overlapping contours within one path fill solid instead of cutting holes. drawContent calls
 * drawScaled with 48f, then draws the layers in that fixed order with no clip, and each layer
 * paints over what lies below it. LayeredPathIcon2 repeats this layout and the gray and yellow
 * colors, with the base and second-layer colors swapped.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIcon5 : PathDrawable() {

    /**
     * These are paint and path pairs: each path is filled only with its paired paint, in the color
     * that init assigns to that paint.
     */
    private val grayPaint: Paint
    private val grayPath: PathBuilder
    private val blackPaint: Paint
    private val blackPath: PathBuilder
    private val yellowPaint: Paint
    private val yellowPath: PathBuilder

    init {
        // pathBuilder and paint come from PathDrawable and are filled first in drawContent. Unlike
        // the three paints below, paint is not passed to paints.add here.
        IconPathDrawer.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            // The literal exceeds Int.MAX_VALUE and is a Long in Kotlin; toInt() keeps the low 32
            // bits, which is the signed ARGB int that Paint takes.
            color = 0xffffffff.toInt()
        }
        blackPaint = Paint()
        blackPath = PathBuilder().apply {
            // Starts at (39.44, 23.01). That is within 0.01 of (39.45, 23.02), where yellowPath's
            // first contour arrives after its opening line, if that contour's opening move lands
            // at (40.78, 24).
            moveTo(39.44f, 23.01f)
            relativeCubicTo(-0.02f, -0.03f, -7.72f, -5.69f, -10f, -7.37f)
            IconPathDrawer.drawUpperStep(this)
            relativeVerticalTo(6.64f)
            relativeCubicTo(0.0f, 0.55f, -0.54f, 0.9f, -1.02f, 0.73f)
            relativeCubicTo(-0.04f, -0.01f, -8.2f, -5.96f, -10.57f, -7.68f)
            relativeArcTo(
                0.4f,
                0.4f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                -0.63f,
                0.32f
            )
            relativeVerticalTo(7.54f)
            relativeCubicTo(0.0f, 0.42f, -0.35f, 0.77f, -0.77f, 0.77f)
            IconPathDrawer.drawPath81(this)
            relativeCubicTo(-0.3f, 0.0f, -0.53f, 0.23f, -0.53f, 0.53f)
            relativeVerticalTo(7.38f)
            relativeHorizontalTo(6.33f)
            IconPathDrawer.drawShape313(this)
            relativeCubicTo(0.0f, -0.6f, 0.67f, -0.97f, 1.18f, -0.65f)
            lineTo(26.8f, 32.0f)
            // lineTo(26.8, 32.0) with this curve, and later lineTo(39.02, 32.0) with a nearly
            // identical curve, both step up to y = 31.68.
            relativeCubicTo(0.26f, 0.2f, 0.63f, 0.0f, 0.63f, -0.32f)
            IconPathDrawer.drawIcon382(this)
            relativeCubicTo(0.0f, -0.43f, 0.3f, -0.73f, 0.65f, -0.77f)
            relativeCubicTo(0.16f, -0.01f, 0.32f, 0.02f, 0.47f, 0.12f)
            lineTo(39.02f, 32.0f)
            relativeCubicTo(0.27f, 0.2f, 0.64f, 0.0f, 0.64f, -0.32f)
            relativeVerticalTo(-8.11f)
            // Trace: after lineTo(39.02, 32.0), the curve reaches (39.66, 31.68) and the rise of
            // 8.11 reaches (39.66, 23.57). This curve then ends at (39.44, 23.01), the moveTo
            // point, so close() adds no edge.
            relativeCubicTo(0.0f, -0.35f, -0.14f, -0.47f, -0.22f, -0.56f)
            close()
        }
        blackPath.fillType = Path.FillType.WINDING
        blackPaint.apply {
            style = Paint.Style.FILL
            color = 0xff000000.toInt()
        }
        // paints receives black, gray and yellow in the same order that drawContent fills them.
        paints.add(blackPaint)
        grayPaint = Paint()
        grayPath = PathBuilder().apply {
            moveTo(28.5f, 14.96f)
            IconPathDrawer.drawEdgeStep(this)
            IconPathDrawer.drawShape113(this)
            relativeCubicTo(0.0f, 0.54f, -0.54f, 0.9f, -1.02f, 0.73f)
            relativeLineTo(1.4f, 1.01f)
            relativeArcTo(
                0.77f,
                0.77f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                1.02f,
                -0.72f
            )
            // verticalTo takes an absolute y, so this lands at y = 15.96, exactly 1 more than this
            // contour's starting y of 14.96, whatever the relative moves before it added.
            verticalTo(15.96f)
            relativeCubicTo(0.0f, -0.3f, 0.3f, -0.48f, 0.56f, -0.36f)
            relativeLineTo(-0.87f, -0.64f)
            close()
            moveTo(15.18f, 15.51f)
            IconPathDrawer.drawPath43(this)
            relativeCubicTo(0.0f, 0.43f, -0.35f, 0.77f, -0.77f, 0.77f)
            IconPathDrawer.drawPath81(this)
            relativeCubicTo(-0.3f, 0.0f, -0.53f, 0.24f, -0.53f, 0.53f)
            relativeVerticalTo(7.57f)
            relativeCubicTo(0.0f, 0.46f, 0.37f, 0.82f, 0.82f, 0.82f)
            relativeHorizontalTo(0.58f)
            relativeVerticalTo(-7.37f)
            relativeCubicTo(0.0f, -0.3f, 0.24f, -0.53f, 0.53f, -0.53f)
            horizontalTo(15.81f)
            relativeLineTo(0.09f, -0.01f)
            IconPathDrawer.drawSmallStep(this)
            relativeLineTo(0.06f, -0.01f)
            relativeLineTo(0.03f, -0.01f)
            relativeLineTo(0.05f, -0.02f)
            IconPathDrawer.drawSmallStep(this)
            IconPathDrawer.drawSmallNotch(this)
            IconPathDrawer.drawSmallStep(this)
            relativeArcTo(
                0.71f,
                0.71f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                0.07f,
                -0.05f
            )
            relativeArcTo(0.78f, 0.78f, 0.0f, false, false, 0.3f, -0.38f)
            relativeArcTo(0.77f, 0.77f, 0.0f, false, false, 0.05f, -0.26f)
            IconPathDrawer.drawArcJoin(this)
            relativeArcTo(
                0.4f,
                0.4f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                0.0f,
                -0.08f
            )
            // These four steps together move by (0.05, -0.11).
            relativeLineTo(0.01f, -0.04f)
            relativeLineTo(0.01f, -0.02f)
            relativeLineTo(0.01f, -0.03f)
            relativeLineTo(0.02f, -0.02f)
            IconPathDrawer.drawTinyDipTwo(this)
            IconPathDrawer.drawPart69(this)
            IconPathDrawer.drawTinyCurl(this)
            relativeLineTo(0.01f, -0.01f)
            relativeLineTo(0.03f, -0.03f)
            IconPathDrawer.drawShortJoin(this)
            relativeLineTo(0.04f, -0.03f)
            relativeLineTo(0.05f, -0.02f)
            relativeLineTo(0.05f, -0.02f)
            relativeCubicTo(0.1f, -0.02f, 0.21f, -0.01f, 0.3f, 0.05f)
            relativeCubicTo(-0.2f, -0.16f, -0.56f, -0.41f, -0.91f, -0.67f)
            // drawEdgeStep, which was also the first call after this contour's moveTo, runs again
            // right before close().
            IconPathDrawer.drawEdgeStep(this)
            close()
        }
        grayPath.fillType = Path.FillType.WINDING
        grayPaint.apply {
            style = Paint.Style.FILL
            color = 0xff25f4ee.toInt()
        }
        paints.add(grayPaint)
        yellowPaint = Paint()
        yellowPath = PathBuilder().apply {
            // The contour opens with a relative move, so its start rests on the fresh builder's
            // initial current point.
            relativeMoveTo(40.78f, 24.0f)
            relativeLineTo(-1.33f, -0.98f)
            relativeLineTo(0.03f, 0.03f)
            relativeLineTo(0.02f, 0.02f)
            relativeLineTo(0.01f, 0.02f)
            relativeLineTo(0.02f, 0.03f)
            relativeLineTo(0.02f, 0.02f)
            relativeLineTo(0.02f, 0.03f)
            relativeLineTo(0.01f, 0.03f)
            relativeLineTo(0.02f, 0.04f)
            relativeLineTo(0.01f, 0.02f)
            relativeLineTo(0.02f, 0.06f)
            // If the opening move lands at (40.78, 24), the line reaches (39.45, 23.02), and the
            // ten small steps after it add (0.18, 0.30), leaving (39.63, 23.32) here.
            IconPathDrawer.drawShape534(this)
            IconPathDrawer.drawDotPair4(this)
            IconPathDrawer.drawShape534(this)
            relativeLineTo(0.01f, 0.12f)
            relativeVerticalTo(8.11f)
            IconPathDrawer.drawSmallBend(this)
            relativeLineTo(0.89f, 0.65f)
            // arcTo takes absolute coordinates, so this arc ends at (41.0, 32.1) wherever the
            // helpers before it left the point.
            arcTo(0.69f, 0.69f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 41.0f, 32.1f)
            IconPathDrawer.drawArcJoin(this)
            // This is the same curve that ends blackPath's contour, except -0.34 in place of
            // -0.35.
            relativeCubicTo(0.0f, -0.34f, -0.14f, -0.47f, -0.22f, -0.56f)
            close()
            // Trace: the two 0.74-radius arcs carry (28.55, 24.33) to (28.08, 24.21) and then to
            // (27.43, 24.98).
            moveTo(28.55f, 24.33f)
            relativeArcTo(
                0.74f,
                0.74f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                -0.47f,
                -0.12f
            )
            relativeArcTo(0.74f, 0.74f, 0.0f, false, false, -0.65f, 0.77f)
            IconPathDrawer.drawIconPath722(this)
            relativeArcTo(
                0.4f,
                0.4f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                -0.63f,
                0.32f
            )
            relativeLineTo(0.88f, 0.65f)
            relativeArcTo(0.69f, 0.69f, 0.0f, false, false, 1.1f, -0.55f)
            relativeVerticalTo(-6.13f)
            relativeCubicTo(0.0f, -0.42f, 0.3f, -0.73f, 0.64f, -0.77f)
            relativeHorizontalTo(0.12f)
            relativeCubicTo(0.12f, 0.01f, 0.24f, 0.05f, 0.35f, 0.12f)
            relativeLineTo(-1.34f, -1f)
            close()
            // Trace: the three steps and the arc reach (15.24, 25.04). verticalTo then goes to
            // (15.24, 31.65), the curve to (14.71, 32.18), and horizontalTo to (8.38, 32.18).
            moveTo(17.65f, 25.3f)
            relativeLineTo(-0.12f, -0.1f)
            relativeLineTo(-0.03f, -0.01f)
            relativeLineTo(-1.08f, -0.8f)
            relativeArcTo(
                0.77f,
                0.77f,
                0.0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                -1.18f,
                0.65f
            )
            verticalTo(31.65f)
            relativeCubicTo(0.0f, 0.3f, -0.24f, 0.53f, -0.53f, 0.53f)
            horizontalTo(8.38f)
            IconPathDrawer.drawPathStep52(this)
            relativeCubicTo(0.0f, 0.38f, 0.32f, 0.7f, 0.7f, 0.7f)
            IconPathDrawer.drawGlyph86(this)
            // drawShape313 is also called in blackPath, just before the curve leading into
            // lineTo(26.8, 32.0).
            IconPathDrawer.drawShape313(this)
            relativeArcTo(0.77f, 0.77f, 0.0f, false, true, 1.18f, -0.65f)
            IconPathDrawer.traceIconPath64(this)
        }
        yellowPath.fillType = Path.FillType.WINDING
        yellowPaint.apply {
            style = Paint.Style.FILL
            color = 0xfffe2c55.toInt()
        }
        paints.add(yellowPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(blackPath.path, blackPaint)
        canvas.drawPath(grayPath.path, grayPaint)
        canvas.drawPath(yellowPath.path, yellowPaint)
    }

}
