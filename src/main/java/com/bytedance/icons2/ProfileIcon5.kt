/*
 * Draws two filled layers. The inherited pathBuilder holds two small round shapes and an arched
 * band. A second path, drawn with paint68 on top, holds a ring near the top and a rounded frame
 * with a smaller frame inside it. Every literal point and shared PathSegments piece is appended
 * once in init. Each subpath is closed before the next moveTo starts a new one. onDraw calls
 * drawScaled with 72f before both drawPath calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon5 : PathDrawable() {
    private val paint68: Paint
    private val path: PathBuilder

    init {
        pathBuilder.moveTo(23.39f, 44.49f)
        // The 3.04 chord is exactly twice the 1.52 radius, so this arc is a half circle whichever
        // large-arc flag is given.
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = true, isPositiveArc = false, 3.04f, 0f)
        PathSegments.drawPathPart08(pathBuilder)
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = true, isPositiveArc = false, -3.04f, 0f)
        PathSegments.drawArcReturn(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(47.28f, 59.19f)
        pathBuilder.relativeCubicTo(-0.43f, 0.0f, -0.85f, -0.19f, -1.15f, -0.54f)
        // Tracing the band: from (46.13, 58.65) this inner arc spans 20.26 to the left. Two small
        // arcs then round the end up to (23.56, 56.68). The radius-16.25 arc spans 24.87 to the
        // right, reaching (48.43, 56.68). The last arc returns to about (47.28, 59.18), and
        // close() joins the remaining 0.01 gap.
        pathBuilder.relativeArcTo(13.25f, 13.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, -20.26f, 0f)
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.14f, 0.18f)
        pathBuilder.relativeArcTo(1.53f, 1.53f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.17f, -2.15f)
        pathBuilder.relativeArcTo(16.25f, 16.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, 24.87f, 0f)
        pathBuilder.relativeArcTo(1.53f, 1.53f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.15f, 2.5f)
        pathBuilder.close()
        pathBuilder.moveTo(47.09f, 46.01f)
        pathBuilder.relativeCubicTo(-0.84f, 0.0f, -1.51f, -0.68f, -1.51f, -1.52f)
        PathSegments.drawPathPart08(pathBuilder)
        PathSegments.drawRoundEnd(pathBuilder)
        PathSegments.drawArcReturn(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.83f, -0.68f, 1.52f, -1.52f, 1.52f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint68 = Paint()
        path = PathBuilder()
        path.moveTo(34.48f, 13.66f)
        path.arcTo(6.41f, 6.41f, 0f, isMoreThanHalf = false, isPositiveArc = true, 36.0f, 1.03f)
        // With the arc above, this goes from (34.48, 13.66) up to (36.0, 1.03) and back down to
        // (37.51, 13.66). Each chord is close to the 12.82 diameter, so together they form a ring
        // of radius about 6.41.
        path.relativeArcTo(6.41f, 6.41f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.51f, 12.63f)
        PathSegments.drawFrameCorner(path)
        path.relativeHorizontalTo(18.06f)
        path.relativeCubicTo(4.65f, 0.0f, 8.43f, 3.8f, 8.43f, 8.48f)
        PathSegments.drawFrameSide(path)
        path.relativeArcTo(8.47f, 8.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.43f, 8.49f)
        PathSegments.drawFrameBottom(path)
        path.arcTo(8.47f, 8.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.0f, 62.49f)
        PathSegments.drawFrameEdge(path)
        path.relativeArcTo(8.47f, 8.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.43f, -8.48f)
        path.relativeHorizontalTo(18.05f)
        PathSegments.drawFrameReturn(path)
        path.close()
        path.moveTo(36.0f, 4.08f)
        // These two 6.72-long arcs, down and then back up, draw a radius-3.36 circle centred near
        // (36, 7.44), inside the outer ring. They use isPositiveArc = false while the outer arcs
        // use true, so under WINDING the inner disc stays unfilled.
        path.relativeArcTo(3.36f, 3.36f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 6.72f)
        path.relativeArcTo(3.35f, 3.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -6.72f)
        path.close()
        path.moveTo(16.43f, 27.55f)
        path.relativeArcTo(5.42f, 5.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.4f, 5.43f)
        PathSegments.drawFrameSide(path)
        path.relativeCubicTo(0.0f, 3.0f, 2.42f, 5.44f, 5.4f, 5.44f)
        path.relativeHorizontalTo(39.14f)
        path.relativeCubicTo(2.98f, 0.0f, 5.4f, -2.43f, 5.4f, -5.43f)
        PathSegments.drawFrameEdge(path)
        path.relativeCubicTo(0.0f, -3.0f, -2.42f, -5.43f, -5.4f, -5.43f)
        PathSegments.drawFrameBottom(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint68)
    }

    override fun onDraw(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint68)
    }
}
