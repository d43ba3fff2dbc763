/*
 * Draws a teal shape at the top and a red body below it with two red marks, on a 48-unit square.
 * The init block stores the teal shape in the inherited pathBuilder and paint before the two red
 * paints are created and added to paints. drawContent draws teal, then path2Path, then path3Path,
 * each over the ones before.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon52 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(14.04f, 1.9f)
            // The top shape starts at (14.04, 1.9), and this radius-6 arc ends at (8.08, 7.27).
            // The final horizontalTo(14.04) returns to the starting x before close().
            relativeArcTo(6f, 6f, 0f, false, false, -5.96f, 5.37f)
            relativeLineTo(-0.35f, 3.32f)
            relativeArcTo(7.97f, 7.97f, 0f, false, true, 3.66f, -0.89f)
            IconPathDrawer.appendHandleSegment(this)
            relativeCubicTo(1.27f, 0f, 2.48f, 0.3f, 3.56f, 0.83f)
            relativeLineTo(-0.35f, -3.26f)
            relativeArcTo(6f, 6f, 0f, false, false, -5.96f, -5.37f)
            horizontalTo(14.04f)
            close()
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF02C5DF.toInt()
        }
    }

    private val path2Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFF3F6D.toInt()
    }
    private val path2Path = PathBuilder().apply {
        moveTo(27.92f, 23.27f)
        // The chord of 2.3 is shorter than the 3.24 diameter, so two arcs fit. The large-arc flag
        // true takes the long way round, making the contour nearly a full circle whose notch the
        // two short lines close.
        relativeArcTo(1.62f, 1.62f, 0f, true, true, 0f, 2.3f)
        relativeLineTo(-1.15f, -1.15f)
        relativeLineTo(1.15f, -1.15f)
        close()
        moveTo(17.82f, 23.27f)
        relativeArcTo(1.62f, 1.62f, 0f, false, true, 2.3f, 0f)
        relativeLineTo(1.14f, 1.15f)
        relativeLineTo(-1.15f, 1.14f)
        relativeArcTo(1.62f, 1.62f, 0f, false, true, -2.29f, -2.29f)
        close()
        fillType = Path.FillType.WINDING
    }

    private val path3Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFF3F6D.toInt()
    }
    /**
     * Rounded body: from (11.39, 13.7) it runs down to (4.9, 38.2), along a 26.38-unit bottom edge
     * to about (37.24, 44.91) and back up to the top edge.
     */
    private val path3Path = PathBuilder().apply {
        moveTo(11.39f, 13.7f)
        relativeArcTo(4.0f, 4.0f, 0f, false, false, -3.97f, 3.52f)
        lineTo(4.9f, 38.2f)
        relativeArcTo(6.0f, 6.0f, 0f, false, false, 5.96f, 6.71f)
        relativeHorizontalTo(26.38f)
        relativeArcTo(6.0f, 6.0f, 0f, false, false, 5.95f, -6.71f)
        relativeLineTo(-2.5f, -20.97f)
        relativeArcTo(4.0f, 4.0f, 0f, false, false, -3.98f, -3.52f)
        horizontalTo(11.39f)
        close()

        // This second contour lies inside the body, and under EVEN_ODD it becomes a cut-out. Where
        // the cut-out overlaps path2Path, drawn just before in the same color, the earlier red
        // stays visible.
        relativeMoveTo(20.27f, 21.2f)
        relativeCubicTo(0.38f, 0.38f, 1f, 0.38f, 1.38f, 0f)
        relativeLineTo(1.37f, -1.38f)
        relativeCubicTo(0.39f, -0.38f, 0.39f, -1f, 0f, -1.37f)
        // The helpers splice edge segments into this contour, so they must stay between these
        // exact commands to keep the outline joined.
        IconPathDrawer.appendCutoutRightEdge(this)
        relativeArcTo(5.52f, 5.52f, 0f, true, false, -6.43f, -8.8f)
        relativeLineTo(-1.14f, 1.14f)
        relativeLineTo(-1.15f, -1.14f)
        relativeArcTo(5.52f, 5.52f, 0f, true, false, -6.44f, 8.8f)
        relativeLineTo(-2.84f, 2.84f)
        relativeArcTo(0.97f, 0.97f, 0f, false, false, 0f, 1.38f)
        IconPathDrawer.appendCutoutLeftEdge(this)
        relativeCubicTo(0.38f, 0.39f, 1f, 0.39f, 1.38f, 0f)
        relativeLineTo(7.57f, -7.56f)
        relativeLineTo(0.1f, -0.1f)
        relativeLineTo(0.08f, 0.08f)
        relativeLineTo(7.57f, 7.57f)
        close()
        fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2Path.path, path2Paint)
        canvas.drawPath(path3Path.path, path3Paint)
    }
}
