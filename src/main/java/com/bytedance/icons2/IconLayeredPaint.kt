/*
 * Draws a 48-unit icon from two separate paths with no clipping. The inherited pathBuilder, filled
 * with the inherited paint, holds a circular outline and a second subpath. The local path, filled
 * with paint280, holds two glyph-like shapes built mostly from SharedPathSegments helpers and
 * relative segments. The constructor records everything once. drawContent draws pathBuilder first
 * and path second, so path is painted on top wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayeredPaint : PathDrawable() {

    /**
     * Only path is drawn with this paint. pathBuilder uses the inherited paint.
     */
    private val paint280 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3777)
        // Both absolute arcs lie on one circle of radius 21.75 centred at (24, 23.01). From (3.77,
        // 31.01) the offset is (-20.23, 8.0), and sqrt(409.25 + 64) = 21.75. The second arcTo
        // returns to the start point (24, 1.26).
        pathBuilder.moveTo(24.0f, 1.26f)
        pathBuilder.arcTo(21.75f, 21.75f, 0.0f, false,false, 3.77f, 31.01f)
        pathBuilder.relativeHorizontalTo(4.65f)
        pathBuilder.relativeLineTo(3.94f, -3.3f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false,true, 1.93f, -0.7f)
        // These three helpers and the following horizontal step decide where the closing arc
        // starts. That arc must still end on the circle at (24, 1.26).
        SharedPathSegments.needleBaseRightEdge(pathBuilder)
        SharedPathSegments.needleBaseBottom(pathBuilder)
        SharedPathSegments.needleBaseStep(pathBuilder)
        pathBuilder.relativeHorizontalTo(21.86f)
        pathBuilder.arcTo(21.75f, 21.75f, 0.0f, false,false, 24.0f, 1.26f)
        pathBuilder.close()
        // The absolute move starts the second subpath independently of where the circle's close
        // left the pen.
        pathBuilder.moveTo(24.4f, 6.0f)
        SharedPathSegments.needleTopEdge(pathBuilder)
        pathBuilder.relativeLineTo(0.18f, 1.06f)
        pathBuilder.relativeCubicTo(0.5f, 2.81f, 1.82f, 10.28f, 1.82f, 11.94f)
        pathBuilder.relativeCubicTo(0.0f, 2.0f, -1.6f, 3.0f, -3.0f, 3.0f)
        SharedPathSegments.needleSideCurve(pathBuilder, true)
        pathBuilder.lineTo(23.4f, 7.0f)
        SharedPathSegments.needleTipClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        path.moveTo(19.37f, 30.01f)
        path.relativeHorizontalTo(-5.08f)
        path.lineTo(10.0f, 33.61f)
        SharedPathSegments.digitOneFlagStart(path)
        path.relativeLineTo(4.78f, -4.12f)
        SharedPathSegments.digitOneFlagEdge(path)
        SharedPathSegments.digitOneStemTop(path)
        SharedPathSegments.digitOneStemSide(path)
        SharedPathSegments.digitOneStemBottom(path)
        path.close()
        // The absolute move places the second glyph in path regardless of where the first glyph's
        // close left the pen.
        path.moveTo(33.1f, 47.01f)
        SharedPathSegments.largeCrossGlyphStart(path)
        path.relativeLineTo(-4.2f, -6.8f)
        path.relativeLineTo(3.76f, -6.2f)
        SharedPathSegments.largeCrossGlyphTopEdge(path)
        path.relativeLineTo(-1.82f, 4.0f)
        SharedPathSegments.largeCrossGlyphTopNotch(path)
        path.relativeLineTo(-1.77f, -4.0f)
        SharedPathSegments.largeCrossGlyphTopRightEdge(path)
        path.relativeLineTo(3.8f, 6.3f)
        path.relativeLineTo(-4.17f, 6.7f)
        path.relativeHorizontalTo(4.9f)
        path.relativeLineTo(2.34f, -4.63f)
        SharedPathSegments.crossGlyphBottomNotch(path)
        path.relativeLineTo(2.19f, 4.63f)
        path.close()
        path.fillType = Path.FillType.WINDING

        paints.add(paint280)
        MethodCollector.o(3777)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3801)
        drawScaled(canvas, 48f)
        // There is no clip here, unlike the layered-clip icons. The order of these two calls alone
        // decides which path covers the other.
        canvas.drawPath(pathBuilder.buildPath(), paint)
        canvas.drawPath(path.buildPath(), paint280)
        MethodCollector.o(3801)
    }
}
