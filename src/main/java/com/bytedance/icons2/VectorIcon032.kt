/*
 * Draws two separately built filled outlines on one canvas. The inherited pathBuilder gets a
 * contour of straight runs, small rounded corners and helper pieces, and a private PathBuilder
 * gets only helper pieces and is paired with its own Paint. Both are finished in init, so
 * drawContent only scales and paints them, the inherited path first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn from two filled vector paths, the second with its own paint.
 */
class VectorIcon032 : PathDrawable() {
    /**
     * Both vals are assigned inside init, and Kotlin requires that assignment, so drawContent
     * always reads finished objects.
     */
    private val paint134: Paint
    private val builder: PathBuilder

    init {
        pathBuilder.moveTo(22.99f, 13.4f)
        // The offset (-0.99, 0.98) is about one radius along each axis, so this rounds a corner of
        // radius 0.99; the later arcs and cubics with offsets near 0.98 or 0.99 round the other
        // corners the same way.
        pathBuilder.relativeArcTo(
            0.99f,
            0.99f,
            0f,
            false,
            false,
            -0.99f,
            0.98f
        )

        IconPathDrawer.drawRowTwentyTwo(pathBuilder)
        IconPathDrawer.drawLineNeg762(pathBuilder)

        pathBuilder.relativeArcTo(
            0.99f,
            0.99f,
            0f,
            false,
            false,
            -0.98f,
            0.99f
        )
        IconPathDrawer.drawGlyph85(pathBuilder)

        pathBuilder.relativeCubicTo(0f, 0.54f, 0.44f, 0.99f, 0.98f, 0.99f)

        IconPathDrawer.drawPath64(pathBuilder)

        // Straight runs of 7.65 and 7.62 join the rounded corners, and the negative runs further
        // down go back by the same lengths.
        pathBuilder.relativeVerticalTo(7.65f)
        pathBuilder.relativeCubicTo(0f, 0.54f, 0.45f, 0.98f, 0.99f, 0.98f)
        IconPathDrawer.drawPath66(pathBuilder)

        pathBuilder.relativeCubicTo(0.54f, 0f, 0.99f, -0.44f, 0.99f, -0.98f)
        pathBuilder.relativeVerticalTo(-7.65f)
        pathBuilder.relativeHorizontalTo(7.62f)
        pathBuilder.relativeCubicTo(0.54f, 0f, 0.98f, -0.45f, 0.98f, -1f)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)

        pathBuilder.relativeArcTo(
            0.99f,
            0.99f,
            0f,
            false,
            false,
            -0.98f,
            -0.99f
        )
        IconPathDrawer.drawPath71(pathBuilder)

        pathBuilder.relativeVerticalTo(-7.62f)
        pathBuilder.relativeArcTo(
            0.99f,
            0.99f,
            0f,
            false,
            false,
            -0.99f,
            -0.98f
        )

        IconPathDrawer.drawIconPath425(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
        // A default Paint rather than the inherited paint; it is added to paints at the end of
        // init.
        paint134 = Paint()

        builder = PathBuilder()
        IconPathDrawer.drawRingLoop(builder)

        IconPathDrawer.drawPathPart56(builder)
        IconPathDrawer.drawTwinSwoops(builder)
        IconPathDrawer.drawIconPath310(builder)

        builder.fillType = Path.FillType.WINDING
        paints.add(paint134)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        // Painted after the first path, so it covers that path wherever the two overlap.
        canvas.drawPath(builder.path, paint134)
    }
}
