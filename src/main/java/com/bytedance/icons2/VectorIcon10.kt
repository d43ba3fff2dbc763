/*
 * Draws two filled outlines: one in the inherited pathBuilder, made mostly of explicit lines and
 * curves, and one in a private PathBuilder that mixes helper pieces with explicit segments and has
 * its own Paint. Each returns to, or to within 0.01 of, its starting point before close.
 * drawContent paints them in that order, with the private path on top.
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
class VectorIcon10 : PathDrawable() {
    private val paint136: Paint
    private val builder: PathBuilder

    init {
        pathBuilder.moveTo(28.3f, 8.17f)
        IconPathDrawer.drawSegmentArc(pathBuilder)
        pathBuilder.relativeCubicTo(
            0f,
            0.98f,
            1.11f,
            1.53f,
            1.89f,
            0.94f
        )
        // Rises 2.35 over 3.43 units, and after a short curve the 3.73 run falls 2.50, so the edge
        // peaks between two curved joins.
        pathBuilder.relativeLineTo(3.43f, -2.35f)
        pathBuilder.relativeCubicTo(0.4f, -0.3f, 1.35f, -0.32f, 1.77f, -0.02f)
        pathBuilder.relativeLineTo(3.73f, 2.50f)
        pathBuilder.relativeCubicTo(
            0.78f,
            0.55f,
            1.85f,
            0f,
            1.85f,
            -0.96f
        )
        pathBuilder.verticalTo(8.17f)
        pathBuilder.relativeCubicTo(
            0f,
            -0.64f,
            -0.53f,
            -1.17f,
            -1.17f,
            -1.17f
        )
        // verticalTo sets y to 8.17 and the curve adds (-1.17, -1.17), so y is 7.0 here; the last
        // curve adds (-1.17, 1.17) from x = 29.47 and lands exactly on the start, (28.3, 8.17).
        pathBuilder.horizontalTo(29.47f)
        pathBuilder.relativeCubicTo(
            -0.64f,
            0f,
            -1.17f,
            0.53f,
            -1.17f,
            1.17f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        paint136 = Paint()
        builder = PathBuilder()
        builder.moveTo(24.36f, 8.94f)
        IconPathDrawer.drawSmallArc7(builder)
        IconPathDrawer.drawSpan(builder)
        builder.relativeArcTo(
            3.3f,
            3.3f,
            0f,
            false,
            false,
            5.3f,
            2.62f
        )
        builder.relativeLineTo(2.83f, -2.17f)
        builder.relativeArcTo(
            1f,
            1f,
            0f,
            false,
            true,
            1.19f,
            -0.02f
        )
        builder.relativeLineTo(3.39f, 2.40f)

        builder.relativeCubicTo(0.28f, 0.2f, 0.49f, 0.5f, 0.49f, 0.85f)
        IconPathDrawer.drawShape263(builder)

        IconPathDrawer.drawShape16(builder)

        builder.horizontalTo(15.07f)
        builder.relativeLineTo(-5.84f, 5.85f)
        builder.arcTo(
            1.6f,
            1.6f,
            0f,
            false,
            true,
            6.5f,
            39.4f
        )
        builder.verticalTo(12.35f)
        // The offset (3.4, -3.4) equals the radius, a quarter turn from (6.5, 12.35) to (9.9,
        // 8.95); the 14.46 run then ends at (24.36, 8.95), 0.01 from the start, and close covers
        // that gap.
        builder.relativeArcTo(
            3.4f,
            3.4f,
            0f,
            false,
            true,
            3.4f,
            -3.4f
        )
        builder.relativeHorizontalTo(14.46f)
        builder.close()
        builder.fillType = Path.FillType.WINDING

        // paint136 is a default Paint, separate from the inherited paint, and is added to the
        // inherited paints collection.
        paints.add(paint136)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        // Painted second, on top of the first path.
        canvas.drawPath(builder.path, paint136)
    }
}
