/*
 * Builds two paths once and paints them on each draw. The inherited pathBuilder holds one shared
 * fragment filled with EVEN_ODD. A second PathBuilder combines fragments with explicit cubics and
 * arcs, is filled with WINDING and is drawn with its own Paint, paint119, on top of the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HomeIcon5 : PathDrawable() {
    private val paint119: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2374)
        PathFragments.drawDoubleLoop4(pathBuilder)
        // This rule applies only to pathBuilder; the second path sets its own rule further down.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint119 = Paint()
        path = PathBuilder()
        PathFragments.drawGlyph435(path)
        path.relativeCubicTo(4.36F, 0F, 8.01F, 1.25F, 10.8F, 3.46F)
        path.relativeArcTo(10.05F, 10.05F, 0F, false, false, -2.96F, 2.76F)
        // The absolute cubic ends at (19, 31) just before drawCloudOutline. PenIcon7 and
        // WeatherIcon2 make the same hand-off, so the fragment continues from that point.
        path.cubicTo(24.79F, 31.79F, 22.16F, 31F, 19F, 31F)
        PathFragments.drawCloudOutline(path)
        // Second contour: a radius-1 arc goes to (38.48, 20.89), a line to (44.88, 20.13) and a
        // radius-1 arc to (46, 21.13). After the fragments, verticalTo brings it back to the
        // starting height of 21.89 before close.
        path.moveTo(37.6F, 21.89F)
        path.relativeArcTo(1F, 1F, 0F, false, true, 0.88F, -1F)
        path.relativeLineTo(6.4F, -0.76F)
        path.relativeArcTo(1F, 1F, 0F, false, true, 1.12F, 1F)
        PathFragments.drawUpperCurve(path)
        PathFragments.drawFlatCurve2(path)
        path.lineTo(41F, 25.6F)
        PathFragments.drawGlyph594(path)
        PathFragments.drawLargeArc2(path)
        PathFragments.drawMidDot(path)
        path.verticalTo(21.89F)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        // Registered after the second path is complete; drawContent pairs paint119 with that path.
        paints.add(paint119)
        MethodCollector.o(2374)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2486)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint119)
        MethodCollector.o(2486)
    }
}
