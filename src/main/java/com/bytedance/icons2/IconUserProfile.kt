/*
 * Draws a 48-unit icon in three filled layers: a right-hand shape in paint, a larger rounded shape
 * in overlayPaint, and two small detail subpaths in detailPaint. The details are drawn last so
 * they sit on top. All three paths mix hand-traced curves with IconPathDrawer segments and are
 * built once in init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconUserProfile : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()
    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        MethodCollector.i(3506)

        pathBuilder.moveTo(36.57F, 37.83F)
        IconPathDrawer.drawRiseFifteen(pathBuilder)
        // Arcs of radius 3.37 round the corners, in line with the 3.28 and 3.44 offsets of the
        // curve below.
        pathBuilder.relativeArcTo(3.37F, 3.37F, 0F, false, true, -3.28F, -3.44F)
        pathBuilder.verticalTo(21.44F)
        pathBuilder.relativeCubicTo(0F, -1.9F, 1.47F, -3.44F, 3.28F, -3.44F)
        IconPathDrawer.appendLineNineteen(pathBuilder)
        pathBuilder.arcTo(3.37F, 3.37F, 0F, false, true, 44F, 21.44F)
        // The subpath closes exactly: from (44, 39.9) the curve reaches (42.28, 41.08), and the
        // line (−5.71, −3.25) returns to the start at (36.57, 37.83).
        pathBuilder.verticalTo(39.9F)
        pathBuilder.relativeCubicTo(0F, 0.93F, -0.9F, 1.55F, -1.72F, 1.18F)
        pathBuilder.relativeLineTo(-5.71F, -3.25F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -14289682

        // The body's left edge is at x 4 and its top at y 7. Its right edge is at x 7.14 + 25.14 +
        // 3.14 = 35.42, and it runs down to y 10.2 + 17.86 + 3.2 = 31.26. The corner radius is
        // about 3.2.
        path.moveTo(5.86F, 38.66F)
        path.relativeCubicTo(-0.78F, 0.56F, -1.86F, 0F, -1.86F, -0.98F)
        path.verticalTo(10.2F)
        path.cubicTo(4F, 8.44F, 5.4F, 7F, 7.14F, 7F)
        path.relativeHorizontalTo(25.14F)
        path.relativeArcTo(3.17F, 3.17F, 0F, false, true, 3.14F, 3.2F)
        path.relativeVerticalTo(17.86F)
        path.relativeCubicTo(0F, 1.77F, -1.4F, 3.2F, -3.14F, 3.2F)
        IconPathDrawer.drawBlockWide(path)
        path.relativeLineTo(-9.48F, 7.4F)
        path.close()
        path.setFillType(Path.FillType.EVEN_ODD)
        overlayPaint.style = Paint.Style.FILL
        // This is the same color int as IconLocationPin's outer paint.
        overlayPaint.color = -119723
        paints.add(overlayPaint)

        detailPath.relativeMoveTo(18.54F, 17.01F)
        detailPath.relativeLineTo(0.16F, -0.19F)
        detailPath.relativeCubicTo(0.12F, -0.1F, 0.29F, -0.2F, 0.6F, -0.2F)
        detailPath.relativeCubicTo(0.54F, 0F, 0.96F, 0.5F, 0.96F, 0.88F)
        detailPath.relativeCubicTo(0F, 0.44F, -0.4F, 1.11F, -1.17F, 1.3F)
        detailPath.relativeCubicTo(-0.21F, 0.05F, -0.4F, 0.23F, -0.4F, 0.46F)
        IconPathDrawer.appendShortStep(detailPath)
        detailPath.relativeCubicTo(0F, 0.46F, 0.37F, 0.83F, 0.81F, 0.76F)
        detailPath.relativeArcTo(4.79F, 4.79F, 0F, false, false, 4.02F, -4.59F)
        detailPath.relativeArcTo(4.26F, 4.26F, 0F, false, false, -4.21F, -4.19F)
        detailPath.relativeCubicTo(-1.05F, 0F, -2F, 0.34F, -2.76F, 1.02F)
        detailPath.relativeCubicTo(-0.52F, 0.46F, -0.9F, 1.04F, -1.18F, 1.66F)
        detailPath.relativeCubicTo(-0.19F, 0.42F, 0.06F, 0.89F, 0.49F, 1.03F)
        detailPath.relativeLineTo(1.55F, 0.49F)
        detailPath.relativeCubicTo(0.43F, 0.14F, 0.86F, -0.13F, 1.13F, -0.5F)
        detailPath.close()
        // The second detail subpath is a small oval of four curves around (19.18, 24.48), spanning
        // ±1.63 across and ±1.66 vertically, and it ends back at (19.18, 26.14).
        detailPath.moveTo(19.18F, 26.14F)
        detailPath.relativeCubicTo(0.9F, 0F, 1.63F, -0.75F, 1.63F, -1.66F)
        detailPath.relativeCubicTo(0F, -0.91F, -0.73F, -1.66F, -1.63F, -1.66F)
        detailPath.relativeCubicTo(-0.9F, 0F, -1.64F, 0.75F, -1.64F, 1.66F)
        detailPath.relativeCubicTo(0F, 0.91F, 0.73F, 1.66F, 1.64F, 1.66F)
        detailPath.close()
        // WINDING fills both detail subpaths solid, unlike the EVEN_ODD layers beneath them.
        detailPath.setFillType(Path.FillType.WINDING)
        detailPaint.style = Paint.Style.FILL
        detailPaint.color = -1
        paints.add(detailPaint)
        MethodCollector.o(3506)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3606)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        // This is drawn last so both detail subpaths show over the overlay shape.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(3606)
    }
}
