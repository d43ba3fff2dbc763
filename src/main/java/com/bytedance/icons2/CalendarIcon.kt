/*
 * Builds one outline once, in init, into the inherited pathBuilder, and fills it with the
 * inherited paint on each draw. moveTo, lineTo and arcTo take absolute points, while the relative
 * calls step from wherever the previous segment ended. The PathSegments pieces are mixed in
 * between, so each relative step depends on where that shared piece stopped. onDraw calls
 * drawScaled with 72f before drawPath, and the literal coordinates here stay within 0..72.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CalendarIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(16.5f, 5.0f)
        // From the start (16.5, 5.0) this step ends at x = 16.5 + 35.45 = 51.95, the same x the
        // arcTo below returns to at y = 2.0.
        pathBuilder.relativeHorizontalTo(35.45f)
        pathBuilder.relativeCubicTo(5.8f, 0.0f, 10.5f, 4.7f, 10.5f, 10.5f)
        pathBuilder.relativeVerticalTo(37.94f)
        pathBuilder.relativeCubicTo(0.0f, 0.27f, 0.23f, 0.5f, 0.5f, 0.5f)
        PathSegments.drawOuterCorner(pathBuilder)
        PathSegments.drawOuterBase(pathBuilder)
        pathBuilder.arcTo(13.5f, 13.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 51.95f, 2.0f)
        PathSegments.drawOuterTop(pathBuilder)
        PathSegments.drawOuterEdge(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-5.0f, 7.8f)
        pathBuilder.arcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.0f, 17.3f)
        pathBuilder.relativeVerticalTo(51.2f)
        PathSegments.drawRibbonCurve(pathBuilder)
        pathBuilder.relativeLineTo(21.4f, -14.66f)
        pathBuilder.relativeLineTo(21.42f, 14.66f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.35f, -1.24f)
        PathSegments.drawRibbonClose(pathBuilder)
        PathSegments.drawRibbonSide(pathBuilder)
        PathSegments.drawRibbonTop(pathBuilder)
        pathBuilder.moveTo(10.0f, 17.3f)
        pathBuilder.relativeCubicTo(0.0f, -0.82f, 0.67f, -1.5f, 1.5f, -1.5f)
        pathBuilder.relativeHorizontalTo(38.52f)
        pathBuilder.relativeCubicTo(0.82f, 0.0f, 1.5f, 0.68f, 1.5f, 1.5f)
        pathBuilder.relativeVerticalTo(48.36f)
        pathBuilder.lineTo(31.6f, 52.02f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.7f, 0.0f)
        pathBuilder.lineTo(10.0f, 65.66f)
        PathSegments.drawRibbonClose(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun onDraw(canvas: Canvas) {
        // drawScaled must run before drawPath so that whatever it does to the canvas also applies
        // to the path drawn after it.
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
