/*
 * Draws two filled paths. The init block gives the inherited pathBuilder two closed subpaths, and
 * a property initializer gives the PathBuilder in path one small closed shape. drawContent fills
 * the first with the inherited paint and then the second with paint72. Declaration order means
 * paint72 is appended to the inherited paints collection only after pathBuilder is complete.
 * drawDiagonalCross4, drawBubbleCorner and drawLineLong50 are each called twice in the first path,
 * so editing one moves two places in the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LockIcon10 : PathDrawable() {
    init {
        pathBuilder.moveTo(34.5f, 70.36f)
        // From (34.5, 70.36), this arc ends 2.44 to the right at the same height. Both 8.85 lines
        // in this subpath share the 11.85 rise, with the vertical sign flipped between them.
        pathBuilder.relativeArcTo(
            1.52f,
            1.52f,
            0.0f,
            false,
            false,
            2.44f,
            0.0f
        )
        pathBuilder.relativeLineTo(
            8.85f,
            -11.85f
        )
        pathBuilder.relativeHorizontalTo(19.84f)
        pathBuilder.relativeArcTo(
            3.75f,
            3.75f,
            0.0f,
            false,
            false,
            3.75f,
            -3.74f
        )
        IconPathDrawer.drawDiagonalCross4(pathBuilder)
        pathBuilder.relativeArcTo(
            3.75f,
            3.75f,
            0.0f,
            false,
            false,
            -3.75f,
            -3.74f
        )
        IconPathDrawer.drawBubbleCorner(pathBuilder)
        pathBuilder.relativeArcTo(
            3.75f,
            3.75f,
            0.0f,
            false,
            false,
            -3.74f,
            3.74f
        )
        IconPathDrawer.drawLineLong50(pathBuilder)
        // This arc ends at an absolute point, so the run after it is fixed: 19.85 right to (25.65,
        // 58.5), then 8.85 right and 11.85 down to (34.5, 70.35). That is 0.01 from the start, and
        // close joins the gap.
        pathBuilder.arcTo(
            3.75f,
            3.75f,
            0.0f,
            false,
            false,
            5.8f,
            58.5f
        )
        pathBuilder.relativeHorizontalTo(19.85f)
        pathBuilder.relativeLineTo(
            8.85f,
            11.85f
        )
        pathBuilder.close()
        // The second subpath begins at the absolute point (5.1, 4.77). Under the WINDING fill type
        // set below, it leaves a hole in the first only if it winds the opposite way.
        pathBuilder.moveTo(5.1f, 4.77f)
        IconPathDrawer.drawIconShape372(pathBuilder)
        pathBuilder.relativeHorizontalTo(59.83f)
        pathBuilder.relativeCubicTo(
            0.38f,
            0.0f,
            0.69f,
            0.31f,
            0.69f,
            0.7f
        )
        IconPathDrawer.drawLineLong50(pathBuilder)
        pathBuilder.relativeArcTo(
            0.7f,
            0.7f,
            0.0f,
            false,
            true,
            -0.7f,
            0.69f
        )
        pathBuilder.relativeHorizontalTo(-20.6f)
        pathBuilder.relativeCubicTo(
            -0.48f,
            0.0f,
            -0.93f,
            0.22f,
            -1.22f,
            0.6f
        )
        pathBuilder.lineTo(35.72f, 66.9f)
        // Starting from the absolute point (35.72, 66.9), this step reaches (27.64, 56.08).
        pathBuilder.relativeLineTo(
            -8.08f,
            -10.82f
        )
        pathBuilder.relativeArcTo(
            1.52f,
            1.52f,
            0.0f,
            false,
            false,
            -1.22f,
            -0.62f
        )
        IconPathDrawer.drawBubbleCorner(pathBuilder)
        pathBuilder.relativeArcTo(
            0.7f,
            0.7f,
            0.0f,
            false,
            true,
            -0.7f,
            -0.69f
        )
        IconPathDrawer.drawDiagonalCross4(pathBuilder)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    private val paint72 = Paint().apply {
        paints.add(this)
    }

    /**
     * One closed shape. It runs from (49.7, 31.3) left to x 21.74, rises 3.06 by a large arc, runs
     * back to x 49.7, and drops 3.06 to the start. Each 3.06 rise is about the 3.04 diameter of
     * the 1.52 radius, so both ends are close to half circles.
     */
    private val path = PathBuilder().also {
        it.moveTo(49.7f, 31.3f)
        it.horizontalTo(21.74f)
        it.relativeArcTo(1.52f, 1.52f, 0.0f, true, true, 0.0f, -3.06f)

        it.horizontalTo(49.7f)
        it.relativeArcTo(1.52f, 1.52f, 0.0f, true, true, 0.0f, 3.06f)
        it.close()

        it.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so the paint72 fill covers the first path wherever they overlap.
        canvas.drawPath(path.path, paint72)
    }
}
