/*
 * Draws a two-color icon from two filled paths, each made of a circle plus a second subpath
 * beneath it. The base layer is the inherited pathBuilder with paint, and the field path with
 * firstPaint is drawn over it. Both are fully built in init, and drawContent only replays them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon53 : PathDrawable() {
    /**
     * firstPaint belongs to the field path, not to the inherited pathBuilder.
     */
    private val firstPaint: Paint = Paint()
    private val path = PathBuilder()

    init {
        // The two arcs of radius 8.18 each span a 16.36 chord, which is the full diameter, so each
        // is a half circle. Both turn the same way, so together they make a whole circle centered
        // at (15.84, 5.54 + 8.18 = 13.72).
        pathBuilder.moveTo(15.84f, 5.54f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 0.0f, 16.36f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -16.36f)
        pathBuilder.close()
        // moveTo starts a separate subpath in the same builder. Under WINDING, it fills together
        // with the circle as one shape.
        pathBuilder.moveTo(13.11f, 24.63f)
        pathBuilder.relativeArcTo(9.1f, 9.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -9.09f, 9.1f)
        IconPathDrawer.drawGlyph402(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 2.0f, 1.63f, 3.64f, 3.64f, 3.64f)
        pathBuilder.relativeHorizontalTo(16.36f)
        pathBuilder.relativeCubicTo(2.01f, 0.0f, 3.64f, -1.63f, 3.64f, -3.64f)
        IconPathDrawer.drawIconShape17(pathBuilder)
        pathBuilder.relativeArcTo(9.1f, 9.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -9.1f, -9.09f)
        IconPathDrawer.drawIcon74(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            color = -375392
        }
        // The two arcs of radius 6.73 span a 13.46 chord, the full diameter, so together they form
        // a whole circle centered at (27.3 + 6.73 = 34.03, 15.0).
        path.moveTo(27.3f, 15.0f)
        path.relativeArcTo(6.73f, 6.73f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 13.46f, 0.0f)
        path.relativeArcTo(6.73f, 6.73f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -13.46f, 0.0f)
        path.close()
        path.moveTo(27.63f, 26.47f)
        path.relativeArcTo(9.05f, 9.05f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.48f, -1.84f)
        IconPathDrawer.appendShoulder(path)
        path.relativeArcTo(9.1f, 9.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 9.1f, 9.1f)
        IconPathDrawer.drawGlyph402(path)
        path.relativeCubicTo(0.0f, 2.0f, -1.63f, 3.64f, -3.64f, 3.64f)
        path.relativeHorizontalTo(-11.4f)
        // This arc ends 1.18 right and 3.64 up, a chord of about 3.83, well under its 12.24
        // diameter.
        path.relativeArcTo(6.12f, 6.12f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.18f, -3.64f)
        IconPathDrawer.drawIconShape17(path)
        path.relativeCubicTo(0.0f, -2.74f, -0.95f, -5.26f, -2.54f, -7.25f)
        path.close()
        path.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            color = -10899201
        }
        // Only firstPaint is added to the inherited paints list. The base paint is configured but
        // not added.
        paints.add(firstPaint)
    }

    /**
     * path is drawn after pathBuilder, so its color covers the base color where the two shapes
     * overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, firstPaint)
    }
}
