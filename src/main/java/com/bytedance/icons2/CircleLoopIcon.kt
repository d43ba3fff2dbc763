/*
 * Builds two filled shapes once, at construction: a four-pointed star in the inherited
 * pathBuilder, and a rounded outline with an inner contour in its own PathBuilder. Drawing calls
 * drawScaled with 48 first. It then paints the star with the inherited paint and the outline with
 * a separate fillPaint, so the outline lands on top wherever the two overlap. The second Paint is
 * registered in the inherited paints list during init. Every coordinate used here stays between 0
 * and 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleLoopIcon : PathDrawable() {

    /**
     * Created in init with default settings and added to paints. It is used only for the outline
     * path, so the star keeps the inherited paint.
     */
    private val fillPaint: Paint

    /**
     * Kept apart from the inherited pathBuilder so the outline can be drawn with fillPaint. As a
     * val with no initializer, it must be assigned exactly once in init.
     */
    private val path: PathBuilder

    init {
        // The inherited pathBuilder is usable here because the superclass constructor runs before
        // this init block. Tracing from (24, 15.7), the relative ends reach (27.18, 21.92), (33.4,
        // 25.1), (27.18, 28.28), (24, 34.5), (20.82, 28.28), (14.6, 25.1), (20.82, 21.92) and then
        // (24, 15.7) again. The tips are therefore 18.8 apart on both axes, around (24, 25.1).
        pathBuilder.moveTo(24f, 15.7f)
        pathBuilder.relativeCubicTo(1.28f, 0f, 1.1f, 4.15f, 3.18f, 6.22f)
        pathBuilder.relativeCubicTo(2.07f, 2.08f, 6.22f, 1.9f, 6.22f, 3.18f)
        pathBuilder.relativeCubicTo(0f, 1.28f, -4.15f, 1.1f, -6.22f, 3.18f)
        pathBuilder.relativeCubicTo(-2.08f, 2.07f, -1.9f, 6.22f, -3.18f, 6.22f)
        pathBuilder.relativeCubicTo(-1.28f, 0f, -1.1f, -4.15f, -3.18f, -6.22f)
        pathBuilder.relativeCubicTo(-2.07f, -2.08f, -6.22f, -1.9f, -6.22f, -3.18f)
        pathBuilder.relativeCubicTo(0f, -1.28f, 4.15f, -1.1f, 6.22f, -3.18f)
        pathBuilder.relativeCubicTo(2.08f, -2.07f, 1.9f, -6.22f, 3.18f, -6.22f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        path = PathBuilder()
        // The outer contour turns clockwise on screen: left to right along the top, then down the
        // right side. Each relative step is measured from the end of the one before, including
        // wherever the IconPathDrawer calls leave the pen.
        path.moveTo(17.5f, 5.93f)
        path.relativeArcTo(16.7f, 16.7f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.52f, -1.23f)
        path.relativeCubicTo(2.14f, 0f, 4.4f, 0.33f, 6.53f, 1.23f)
        path.relativeCubicTo(2.4f, 1.01f, 3.51f, 2.7f, 4.3f, 3.89f)
        path.relativeCubicTo(0.8f, 1.23f, 1.14f, 1.66f, 1.87f, 1.88f)
        path.relativeLineTo(0.73f, 0.21f)
        path.relativeCubicTo(1.31f, 0.37f, 2.88f, 0.81f, 4.2f, 1.75f)
        path.relativeCubicTo(1.72f, 1.24f, 2.87f, 3.16f, 3.62f, 6.17f)
        path.relativeLineTo(0.02f, 0.1f)
        path.relativeCubicTo(0.96f, 5.07f, 0.8f, 10.12f, -0.02f, 13.64f)
        path.relativeArcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.78f, 5.68f)
        path.relativeArcTo(11.34f, 11.34f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5f, 2.95f)
        path.relativeCubicTo(-1.8f, 0.57f, -4f, 0.81f, -6.26f, 0.91f)
        path.relativeCubicTo(-1.98f, 0.1f, -4.14f, 0.1f, -6.28f, 0.09f)
        path.relativeArcTo(962.36f, 962.36f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.85f, 0f)
        path.relativeCubicTo(-2.14f, 0f, -4.3f, 0f, -6.28f, -0.09f)
        path.relativeCubicTo(-2.25f, -0.1f, -4.45f, -0.34f, -6.25f, -0.91f)
        path.relativeArcTo(11.34f, 11.34f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.01f, -2.95f)
        path.relativeArcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.78f, -5.68f)
        path.relativeCubicTo(-0.82f, -3.52f, -0.98f, -8.57f, -0.02f, -13.63f)
        path.relativeLineTo(0.02f, -0.11f)
        path.relativeCubicTo(0.75f, -3.01f, 1.9f, -4.93f, 3.63f, -6.17f)
        path.relativeArcTo(13.2f, 13.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.2f, -1.75f)
        path.relativeLineTo(0.72f, -0.2f)
        path.relativeCubicTo(0.73f, -0.23f, 1.07f, -0.66f, 1.87f, -1.88f)
        IconPathDrawer.drawTinyDipOne(path)
        path.relativeCubicTo(0.79f, -1.19f, 1.9f, -2.88f, 4.3f, -3.89f)
        path.close()
        // 17.5 + 6.54 = 24.04, which is the x that the inner contour returns to with
        // horizontalTo(24.04f) just before it closes. This contour turns the other way: right
        // along the bottom, then up the right side.
        path.relativeMoveTo(6.54f, 33.27f)
        IconPathDrawer.drawShortArcFour(path)
        path.relativeCubicTo(2.14f, 0f, 4.2f, 0f, 6.07f, -0.08f)
        path.relativeCubicTo(2.17f, -0.1f, 3.94f, -0.32f, 5.23f, -0.73f)
        path.relativeArcTo(7.4f, 7.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.3f, -1.88f)
        path.relativeCubicTo(0.75f, -0.8f, 1.37f, -1.95f, 1.8f, -3.85f)
        path.relativeCubicTo(0.68f, -2.9f, 0.85f, -7.36f, 0f, -11.92f)
        path.relativeCubicTo(-0.61f, -2.42f, -1.37f, -3.34f, -2.06f, -3.83f)
        path.relativeCubicTo(-0.69f, -0.5f, -1.46f, -0.71f, -2.74f, -1.08f)
        path.relativeLineTo(-1f, -0.3f)
        path.relativeCubicTo(-2.2f, -0.66f, -3.26f, -2.27f, -3.97f, -3.36f)
        path.relativeLineTo(-0.1f, -0.15f)
        path.relativeCubicTo(-0.74f, -1.12f, -1.29f, -1.9f, -2.5f, -2.4f)
        path.relativeArcTo(12.7f, 12.7f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.96f, -0.92f)
        IconPathDrawer.drawNickTiny(path)
        path.relativeCubicTo(-1.73f, 0f, -3.43f, 0.27f, -4.96f, 0.92f)
        path.relativeCubicTo(-1.21f, 0.5f, -1.76f, 1.28f, -2.5f, 2.4f)
        path.relativeLineTo(-0.1f, 0.15f)
        path.relativeCubicTo(-0.71f, 1.1f, -1.76f, 2.7f, -3.98f, 3.37f)
        path.relativeLineTo(-1f, 0.29f)
        path.relativeCubicTo(-1.27f, 0.37f, -2.04f, 0.59f, -2.73f, 1.08f)
        path.relativeCubicTo(-0.69f, 0.5f, -1.45f, 1.4f, -2.06f, 3.83f)
        path.relativeCubicTo(-0.85f, 4.56f, -0.68f, 9.02f, 0f, 11.92f)
        path.relativeCubicTo(0.43f, 1.9f, 1.05f, 3.06f, 1.8f, 3.85f)
        path.relativeArcTo(7.4f, 7.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.3f, 1.88f)
        path.relativeCubicTo(1.29f, 0.4f, 3.06f, 0.63f, 5.23f, 0.73f)
        path.relativeCubicTo(1.88f, 0.09f, 3.93f, 0.08f, 6.07f, 0.08f)
        path.horizontalTo(24.04f)
        path.close()
        // Under WINDING, the outer contour counts +1 and the reversed inner one −1, so points
        // inside both total zero and stay unfilled, leaving a hole.
        path.setFillType(Path.FillType.WINDING)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Star first and outline second: a later drawPath paints over an earlier one.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, fillPaint)
    }
}
