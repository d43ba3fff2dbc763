/*
 * Draws two overlapping gradient-filled shapes and a white band that outlines them, all in a 0 to
 * 48 coordinate box. The constructor builds every path and paint once. The inherited pathBuilder
 * and paint hold the first shape, and two private path/paint pairs hold the second shape and the
 * band; their paints are appended to paints. drawContent only replays these, calling drawScaled
 * with 48.0f and then drawing back to front.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon31 : PathDrawable() {

    /**
     * Fills bodyPath. It is created first but only given its shader further down, which is fine as
     * long as every paint is configured before init ends.
     */
    private val bodyPaint: Paint
    private val bodyPath: PathBuilder
    private val ringPaint: Paint
    /**
     * Fills ringPath in opaque white. The even-odd path makes this a band around the two gradient
     * shapes rather than a solid block.
     */
    private val ringPath: PathBuilder

    init {
        // Opens a MethodCollector pair that is closed with the same id at the end of init;
        // drawContent uses its own separate id.
        MethodCollector.i(3377)
        // The gradient axis runs from (8.21, 6.9) to (41.97, 37.71), and the middle color sits at
        // 0.48 of that length. CLAMP repeats the end colors past either end. The second shader is
        // an identical copy, so each paint has its own object, and both shapes show the same color
        // at any shared point.
        val gradient = LinearGradient(8.21f, 6.9f, 41.97f, 37.71f, intArrayOf(-15351559, -14625300, -15014970), floatArrayOf(0.0f, 0.48f, 1.0f), Shader.TileMode.CLAMP)
        val gradient1 = LinearGradient(8.21f, 6.9f, 41.97f, 37.71f, intArrayOf(-15351559, -14625300, -15014970), floatArrayOf(0.0f, 0.48f, 1.0f), Shader.TileMode.CLAMP)
        bodyPaint = Paint()
        // Each relative command starts at the point where the previous one left the pen. Changing
        // or removing one command therefore shifts every later point of this contour.
        pathBuilder.apply {
            relativeMoveTo(18.97f, 15.78f)
            relativeLineTo(1.9f, -7.23f)
            relativeCubicTo(0.63f, -2.34f, 4.01f, -2.14f, 4.35f, 0.26f)
            relativeLineTo(0.89f, 6.33f)
            relativeArcTo(0.8f, 0.8f, 0.0f, false, false, 1.0f, 0.67f)
            relativeLineTo(6.26f, -1.6f)
            // The 4.5-radius corner arcs here appear again in reverse in ringPath's third contour.
            // The two must change together or the white band will no longer follow this edge.
            relativeArcTo(4.5f, 4.5f, 0.0f, false, true, 5.62f, 4.3f)
            relativeLineTo(0.18f, 13.15f)
            relativeArcTo(4.5f, 4.5f, 0.0f, false, true, -3.5f, 4.45f)
            relativeLineTo(-11.42f, 2.6f)
            relativeArcTo(2.8f, 2.8f, 0.0f, false, true, -3.36f, -2.2f)
            relativeLineTo(-2.24f, -11.84f)
            relativeCubicTo(-0.56f, -2.95f, -0.45f, -5.99f, 0.32f, -8.9f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint.apply {
            style = Paint.Style.FILL
            shader = gradient
        }
        // The IconPathDrawer helpers insert segments in the middle of the path. The relative arc
        // after each helper starts wherever that helper leaves the pen, so the helpers must stay
        // at exactly these points.
        bodyPath = PathBuilder().apply {
            moveTo(12.65f, 20.66f)
            relativeArcTo(1.8f, 1.8f, 0.0f, false, true, 2.0f, 1.44f)
            relativeLineTo(3.1f, 16.15f)
            relativeCubicTo(0.2f, 1.0f, -0.48f, 1.96f, -1.48f, 2.12f)
            IconPathDrawer.appendJoinSegment(this)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -3.44f, -2.5f)
            relativeLineTo(-2.22f, -13.9f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 2.58f, -3.45f)
            IconPathDrawer.appendReturnSegment(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        ringPaint = Paint()
        bodyPaint.apply {
            style = Paint.Style.FILL
            shader = gradient1
        }
        paints.add(bodyPaint)
        // Holds three closed contours: an outer outline, then two inner ones starting at the later
        // relativeMoveTo calls, which trace the two gradient shapes.
        ringPath = PathBuilder().apply {
            relativeMoveTo(14.33f, 14.55f)
            relativeLineTo(1.9f, -7.22f)
            relativeCubicTo(1.96f, -7.4f, 12.68f, -6.77f, 13.74f, 0.81f)
            relativeLineTo(0.27f, 1.92f)
            relativeLineTo(1.95f, -0.5f)
            relativeArcTo(9.3f, 9.3f, 0.0f, false, true, 11.6f, 8.88f)
            relativeLineTo(0.17f, 13.15f)
            relativeArcTo(9.3f, 9.3f, 0.0f, false, true, -7.23f, 9.2f)
            relativeLineTo(-11.41f, 2.6f)
            relativeSmoothCubicTo(-6.77f, 1.47f, -8.3f, 1.72f, false)
            IconPathDrawer.appendJoinSegment(this)
            arcTo(7.8f, 7.8f, 0.0f, false, true, 5.72f, 39.0f)
            lineTo(3.5f, 25.11f)
            relativeArcTo(7.8f, 7.8f, 0.0f, false, true, 6.7f, -8.97f)
            IconPathDrawer.appendReturnSegment(this)
            relativeArcTo(6.6f, 6.6f, 0.0f, false, true, 1.97f, 0.04f)
            relativeCubicTo(0.1f, -0.47f, 0.2f, -0.93f, 0.33f, -1.39f)
            close()
            // Retraces bodyPath backwards, using the same 1.8 and 3.0 radius arcs with the sweep
            // flags reversed.
            relativeMoveTo(2.83f, 25.4f)
            relativeCubicTo(0.47f, -0.4f, 0.72f, -1.04f, 0.59f, -1.7f)
            relativeLineTo(-3.1f, -16.15f)
            relativeArcTo(1.8f, 1.8f, 0.0f, false, false, -2.0f, -1.44f)
            relativeLineTo(-1.83f, 0.24f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -2.58f, 3.45f)
            relativeLineTo(2.22f, 13.9f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 3.44f, 2.5f)
            relativeLineTo(2.37f, -0.38f)
            relativeCubicTo(0.34f, -0.06f, 0.64f, -0.2f, 0.89f, -0.41f)
            close()
            // Retraces the base shape backwards; for example, the arc by (-5.62, -4.3) undoes the
            // earlier arc by (5.62, 4.3).
            relativeMoveTo(5.42f, -1.37f)
            relativeCubicTo(0.51f, 0.2f, 1.1f, 0.26f, 1.67f, 0.13f)
            relativeLineTo(11.42f, -2.6f)
            relativeArcTo(4.5f, 4.5f, 0.0f, false, false, 3.5f, -4.45f)
            relativeLineTo(-0.18f, -13.15f)
            relativeArcTo(4.5f, 4.5f, 0.0f, false, false, -5.62f, -4.3f)
            relativeLineTo(-6.26f, 1.6f)
            relativeArcTo(0.8f, 0.8f, 0.0f, false, true, -1.0f, -0.67f)
            relativeLineTo(-0.89f, -6.33f)
            relativeCubicTo(-0.34f, -2.4f, -3.73f, -2.6f, -4.34f, -0.26f)
            relativeLineTo(-1.91f, 7.23f)
            relativeArcTo(20.15f, 20.15f, 0.0f, false, false, -0.32f, 8.89f)
            relativeLineTo(2.24f, 11.84f)
            relativeArcTo(2.78f, 2.78f, 0.0f, false, false, 1.7f, 2.07f)
            close()
            // With EVEN_ODD, a point inside both the outer contour and an inner one is crossed
            // twice and stays unpainted. Only the band between the contours is filled.
            setFillType(Path.FillType.EVEN_ODD)
        }
        ringPaint.apply {
            style = Paint.Style.FILL
            // -1 has every ARGB bit set, which gives opaque white.
            color = -1
        }
        paints.add(ringPaint)
        MethodCollector.o(3377)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3488)
        // drawScaled runs before any draw with 48.0f, the size of the coordinate box the paths
        // use.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        // Drawn last, so the white band lies over the edges of both gradient shapes.
        canvas.drawPath(ringPath.path, ringPaint)
        MethodCollector.o(3488)
    }
}
