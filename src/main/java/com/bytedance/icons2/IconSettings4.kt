package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Two layers with their own paints: path is drawn first and detailPath on top of it.
 */
class IconSettings4 : PathDrawable() {
    private val path get() = pathBuilder
    private val detailPaint = Paint()
    private val detailPath = PathBuilder()
    init {
        MethodCollector.i(1946)
        PathSegments.`符号绘制632`(path)
        // Each path keeps its own fill rule, WINDING here and EVEN_ODD for detailPath.
        path.fillType = Path.FillType.WINDING
        // detailPaint joins paints next to paint, and drawContent fills detailPath with it.
        paints += detailPaint

        detailPath.moveTo(33.58F, 4.5F)
        // From x 33.58 to 14.42 is 19.16, the same length as the relative sides below, and both
        // ends sit 9.58 either side of 24.
        detailPath.horizontalTo(14.42F)
        PathSegments.`贝塞尔曲线段`(detailPath)
        detailPath.relativeArcTo(7.0F, 7.0F, 0.0F, false, false, -3.06F, 3.05F)
        detailPath.relativeArcTo(7.14F, 7.14F, 0.0F, false, false, -0.69F, 2.73F)
        // A 44.6 radius over a chord of about 3.37 bulges only slightly, so this stretch stays
        // nearly straight.
        detailPath.relativeArcTo(44.6F, 44.6F, 0.0F, false, false, -0.07F, 3.37F)
        detailPath.relativeVerticalTo(19.16F)
        PathSegments.`绘制图标路径014`(detailPath)
        detailPath.relativeHorizontalTo(19.16F)
        PathSegments.`绘制图标路径454`(detailPath)
        detailPath.verticalTo(14.42F)
        PathSegments.`符号绘制104`(detailPath)
        detailPath.relativeArcTo(7.14F, 7.14F, 0.0F, false, false, -0.7F, -2.73F)
        detailPath.relativeArcTo(7.0F, 7.0F, 0.0F, false, false, -3.05F, -3.06F)
        detailPath.relativeArcTo(7.14F, 7.14F, 0.0F, false, false, -2.73F, -0.69F)
        detailPath.relativeArcTo(44.6F, 44.6F, 0.0F, false, false, -3.37F, -0.07F)
        detailPath.close()
        // Where this second contour overlaps the first, the EVEN_ODD rule below leaves a hole.
        detailPath.moveTo(10.14F, 8.83F)
        detailPath.relativeCubicTo(0.2F, -0.1F, 0.53F, -0.21F, 1.24F, -0.27F)
        detailPath.relativeCubicTo(0.73F, -0.06F, 1.69F, -0.06F, 3.12F, -0.06F)
        PathSegments.`追踪图标路径7`(detailPath)
        PathSegments.`绘制图标路径572`(detailPath)
        PathSegments.`绘制长线19`(detailPath)
        PathSegments.`绘制螺旋段`(detailPath)
        PathSegments.`曲线绘制19`(detailPath)
        PathSegments.`绘制图形644`(detailPath)
        detailPath.relativeCubicTo(-0.1F, -0.21F, -0.21F, -0.54F, -0.27F, -1.25F)
        detailPath.relativeCubicTo(-0.06F, -0.73F, -0.06F, -1.69F, -0.06F, -3.12F)
        detailPath.relativeVerticalTo(-19F)
        PathSegments.`绘制符号末段`(detailPath)
        detailPath.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(1946)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2059)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(2059)
    }
}
