/*
 * Draws a layered rounded-square icon from five paths, all built once at construction. The layers
 * are the main outline in pathBuilder, a translucent dark shade, a white body, and blue accent and
 * line shapes. drawContent scales with drawScaled(canvas, 48f) and paints the layers in that fixed
 * order, so each later layer covers the earlier ones where they overlap. The four extra paints are
 * added to paints in the same order they are drawn. All layers except the accent use EVEN_ODD, so
 * their nested contours become holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class GlobeIcon : PathDrawable() {

    // region <shade>

    private val shadePaint = Paint()

    private val shadePath = PathBuilder().apply {
        moveTo(43.87f, 25.25f)
        // Together with the curve and the 14.03-radius arc after it, this traces the same rounded
        // lower-right corner as the main outline's.
        relativeVerticalTo(0.58f)
        relativeCubicTo(0.0f, 4.88f, -0.71f, 7.72f, -2.07f, 10.25f)
        relativeArcTo(14.03f, 14.03f, 0.0f, false, true, -5.86f, 5.86f)
        cubicTo(33.41f, 43.29f, 30.57f, 44.0f, 25.7f, 44.0f)
        IconPathDrawer.drawGlobeShadeCorner(this@apply)
        relativeCubicTo(-3.99f, 0.0f, -6.62f, -0.48f, -8.83f, -1.4f)
        lineTo(9.7f, 38.86f)
        // From (9.7, 38.86), adding (34.17, -13.61) gives (43.87, 25.25), the moveTo point. This
        // line therefore closes the contour, and close() adds no further edge.
        relativeLineTo(34.17f, -13.61f)
        close()
    }

    // endregion

    // region <body>

    private val bodyPaint = Paint()

    private val bodyPath = PathBuilder().apply {
        moveTo(10.1f, 39.0f)
        relativeCubicTo(1.87f, 0.2f, 4.2f, -0.34f, 5.86f, -1.14f)
        relativeCubicTo(7.18f, 3.97f, 18.42f, 3.78f, 25.22f, -0.57f)
        relativeCubicTo(0.27f, -0.4f, 0.52f, -0.81f, 0.74f, -1.24f)
        relativeCubicTo(1.36f, -2.53f, 2.08f, -5.4f, 2.08f, -10.27f)
        // A straight run of 3.54 up the right side between the two curves.
        relativeVerticalTo(-3.54f)
        relativeCubicTo(0.0f, -4.9f, -0.71f, -7.75f, -2.08f, -10.28f)
        relativeArcTo(14.1f, 14.1f, 0.0f, false, false, -5.88f, -5.88f)
        // An absolute point: the top edge ends at y = 4.0, the same height as the main outline's
        // top.
        cubicTo(33.5f, 4.72f, 30.64f, 4.0f, 25.76f, 4.0f)
        IconPathDrawer.drawGlobeBodyCorner(this@apply)
        relativeCubicTo(-4.17f, 0.0f, -6.87f, 0.52f, -9.14f, 1.53f)
        relativeLineTo(-0.36f, 0.33f)
        relativeCubicTo(-6.66f, 6.42f, -7.17f, 20.34f, -1.52f, 27.9f)
        relativeLineTo(0.03f, 0.04f)
        relativeCubicTo(0.86f, 1.28f, 0.03f, 3.53f, -1.29f, 4.84f)
        relativeCubicTo(-0.21f, 0.2f, -0.13f, 0.32f, 0.19f, 0.35f)
        // close() joins whatever point drawGlobeBodyTail leaves back to (10.1, 39.0).
        IconPathDrawer.drawGlobeBodyTail(this@apply)
        close()
    }

    // endregion

    // region <line>

    private val linePaint = Paint()

    private val linePath = PathBuilder().apply {
        moveTo(20.79f, 23.61f)
        relativeArcTo(3.8f, 3.8f, 0.0f, false, true, 6.06f, -3.07f)
        IconPathDrawer.drawGlobeLineStart(this@apply)
        relativeHorizontalTo(1.56f)
        IconPathDrawer.drawGlobeLineMiddle(this@apply)
        relativeHorizontalTo(-0.9f)
        relativeArcTo(0.67f, 0.67f, 0.0f, false, true, -0.66f, -0.66f)
        IconPathDrawer.drawGlobeLineEnd(this@apply)
        relativeArcTo(3.8f, 3.8f, 0.0f, false, true, -6.06f, -3.07f)
        close()
        // Begins a circle of radius 2.24, drawn as two half arcs across a 4.48 chord. Under
        // EVEN_ODD it shows as a hole where it lies inside the contour just closed.
        relativeMoveTo(1.56f, 0.0f)
        relativeArcTo(2.24f, 2.24f, 0.0f, true, false, 4.48f, 0.0f)
        relativeArcTo(2.24f, 2.24f, 0.0f, false, false, -4.48f, 0.0f)
        close()
        moveTo(36.37f, 19.75f)
        // A full circle of radius 3.84 made of two half arcs between (36.37, 19.75) and (36.37,
        // 27.43), with its centre at (36.37, 23.59).
        relativeArcTo(3.84f, 3.84f, 0.0f, true, false, 0.0f, 7.68f)
        relativeArcTo(3.84f, 3.84f, 0.0f, false, false, 0.0f, -7.68f)
        close()
        IconPathDrawer.drawGlobeDotStart(this@apply)
        // A circle of radius 2.25, smaller than the 3.84 circle before it. Where the two overlap,
        // EVEN_ODD leaves this one unpainted.
        relativeArcTo(2.25f, 2.25f, 0.0f, true, true, -0.01f, -4.5f)
        relativeArcTo(2.25f, 2.25f, 0.0f, false, true, 0.0f, 4.5f)
        close()
    }

    // endregion

    // region <accent>

    private val accentPaint = Paint()

    private val accentPath = PathBuilder().apply {
        moveTo(12.57f, 17.65f)
        IconPathDrawer.drawGlobeAccentStart(this@apply)
        relativeHorizontalTo(5.41f)
        relativeLineTo(-5.33f, 6.63f)
        relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -0.3f, 0.98f)
        relativeVerticalTo(0.43f)
        relativeHorizontalTo(7.38f)
        relativeCubicTo(0.36f, 0.0f, 0.66f, -0.3f, 0.66f, -0.67f)
        IconPathDrawer.drawGlobeAccentArc(this@apply)
        IconPathDrawer.drawGlobeAccentEdge(this@apply)
        relativeLineTo(5.03f, -6.3f)
        relativeArcTo(10.65f, 10.65f, 0.0f, false, true, 0.27f, -0.33f)
        relativeLineTo(0.03f, -0.05f)
        relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 0.35f, -1.24f)
        relativeVerticalTo(-0.22f)
        relativeHorizontalTo(-7.81f)
        close()
        moveTo(31.42f, 27.35f)
        // Rising 9.7 from y = 27.35 reaches y = 17.65, the same top line where the first accent
        // contour starts.
        relativeVerticalTo(-9.7f)
        relativeHorizontalTo(-1.68f)
        IconPathDrawer.drawGlobeAccentCorner(this@apply)
        relativeCubicTo(0.0f, 0.3f, 0.24f, 0.56f, 0.57f, 0.56f)
        IconPathDrawer.drawGlobeAccentEnd(this@apply)
        close()
    }

    // endregion

    init {
        // <main>
        pathBuilder.moveTo(22.16f, 4.14f)
        IconPathDrawer.drawGlobeOutlineTop(pathBuilder)
        // Each corner of the main outline pairs a cubic with a 14.03-radius arc; the four corners
        // use the same numbers with their signs flipped.
        pathBuilder.relativeCubicTo(4.87f, 0.0f, 7.71f, 0.71f, 10.24f, 2.07f)
        pathBuilder.relativeArcTo(14.03f, 14.03f, 0.0f, false, true, 5.86f, 5.86f)
        pathBuilder.relativeCubicTo(1.36f, 2.53f, 2.07f, 5.37f, 2.07f, 10.24f)
        IconPathDrawer.drawSharedCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 4.87f, -0.71f, 7.72f, -2.07f, 10.25f)
        pathBuilder.relativeArcTo(14.03f, 14.03f, 0.0f, false, true, -5.86f, 5.85f)
        pathBuilder.relativeCubicTo(-2.53f, 1.36f, -5.37f, 2.08f, -10.24f, 2.08f)
        IconPathDrawer.drawGlobeOutlineBottom(pathBuilder)
        pathBuilder.relativeCubicTo(-4.87f, 0.0f, -7.71f, -0.72f, -10.24f, -2.08f)
        pathBuilder.relativeArcTo(14.03f, 14.03f, 0.0f, false, true, -5.86f, -5.85f)
        // An absolute cubic that brings the left side down to x = 4.0. The top edge sits at y =
        // 4.0, so the square spans about 4 to 44.
        pathBuilder.cubicTo(4.71f, 33.56f, 4.0f, 30.7f, 4.0f, 25.84f)
        // A straight 3.53-unit run up the left edge before the top-left corner.
        pathBuilder.relativeVerticalTo(-3.53f)
        pathBuilder.relativeCubicTo(0.0f, -4.87f, 0.71f, -7.71f, 2.07f, -10.24f)
        pathBuilder.relativeArcTo(14.03f, 14.03f, 0.0f, false, true, 5.86f, -5.86f)
        pathBuilder.relativeCubicTo(2.5f, -1.36f, 5.37f, -2.07f, 10.23f, -2.07f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        // paint is the inherited paint used for pathBuilder in drawContent, so setting it here
        // colours the main outline.
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF0068FF.toInt()
        }
        // <shade>
        paints.add(shadePaint.apply {
            style = Paint.Style.FILL
            color = 0xFF001A33.toInt()
            // Setting color also sets alpha from the colour's top byte (FF). alpha = 30 must
            // therefore come after it, which leaves the shade at 30/255, about 12% opacity.
            alpha = 30
        })
        shadePath.setFillType(Path.FillType.EVEN_ODD)
        // <body>
        paints.add(bodyPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        })
        bodyPath.setFillType(Path.FillType.EVEN_ODD)
        // <accent>
        paints.add(accentPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF0068FF.toInt()
        })
        // Under WINDING, accent contours traced in the same direction stay filled where they
        // overlap instead of cancelling.
        accentPath.setFillType(Path.FillType.WINDING)
        // <line>
        paints.add(linePaint.apply {
            style = Paint.Style.FILL
            color = 0xFF0068FF.toInt()
        })
        linePath.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The shade goes straight onto the blue outline. The body, accent and line calls that
        // follow paint over it where they overlap.
        canvas.drawPath(shadePath.path, shadePaint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(linePath.path, linePaint)
    }
}
