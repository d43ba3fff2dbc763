package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * clipPath limits what is drawn; ringPath is drawn first and bodyPath on top of it.
 */
class IconLayers : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder()
    private val ringPaint = Paint()
    private val ringPath = PathBuilder()
    private val bodyPaint = Paint()
    private val bodyPath = PathBuilder()

    init {
        MethodCollector.i(1950)
        PathSegments.`路径绘制10`(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        with(ringPath) {
            moveTo(6.5F, 15F)
            // The outer circle runs from (6.5, 15) across 19, so its radius is 9.5 and its centre
            // is (16, 15). It is split into two arcs because an arc back to its own start draws
            // nothing.
            relativeArcTo(9.5F, 9.5F, 0F, true, false, 19F, 0F)
            relativeArcTo(9.5F, 9.5F, 0F, false, false, -19F, 0F)
            close()
            // Measured from the contour start (6.5, 15) left by close(): 6.5 + 4.22 = 10.72, and
            // 10.72 + 5.28 = 16, the outer centre. This gives a ring 4.22 wide.
            relativeMoveTo(4.22F, 0F)
            relativeArcTo(5.28F, 5.28F, 0F, true, false, 10.56F, 0F)
            relativeArcTo(5.28F, 5.28F, 0F, false, false, -10.56F, 0F)
            close()
            // Second circle, radius 8, centred at (37, 17).
            moveTo(37F, 25F)
            relativeArcTo(8F, 8F, 0F, true, true, 0F, -16F)
            relativeArcTo(8F, 8F, 0F, false, true, 0F, 16F)
            close()
            PathSegments.`向上打勾`(ringPath)
            PathSegments.`绘制部分01`(ringPath)
            // Both circles run the same way round, so WINDING would fill the inner one. EVEN_ODD
            // keeps it a hole.
            fillType = Path.FillType.EVEN_ODD
            paints += ringPaint
        }

        with(bodyPath) {
            moveTo(16.35F, 27F)
            relativeCubicTo(2.45F, 0F, 4.13F, 0F, 5.55F, 0.43F)
            relativeArcTo(10F, 10F, 0F, false, true, 6.67F, 6.67F)
            relativeCubicTo(0.43F, 1.42F, 0.43F, 3.1F, 0.43F, 5.55F)
            PathSegments.`符号绘制165`(bodyPath)
            PathSegments.`符号绘制533`(bodyPath)
            PathSegments.`符号部分49`(bodyPath)
            relativeCubicTo(0F, -2.94F, -0.02F, -3.96F, -0.26F, -4.74F)
            relativeArcTo(6F, 6F, 0F, false, false, -4F, -4F)
            relativeCubicTo(-0.78F, -0.24F, -1.8F, -0.26F, -4.74F, -0.26F)
            PathSegments.`追踪图标路径73`(bodyPath)
            relativeCubicTo(-2.94F, 0F, -3.96F, 0.02F, -4.74F, 0.26F)
            relativeArcTo(6F, 6F, 0F, false, false, -4F, 4F)
            cubicTo(6.02F, 36.04F, 6F, 37.06F, 6F, 40F)
            PathSegments.`绘制下划线`(bodyPath)
            PathSegments.`形状绘制续段`(bodyPath)
            relativeVerticalTo(-1.35F)
            relativeCubicTo(0F, -2.45F, 0F, -4.13F, 0.43F, -5.55F)
            relativeArcTo(10F, 10F, 0F, false, true, 6.67F, -6.67F)
            relativeCubicTo(1.42F, -0.43F, 3.1F, -0.43F, 5.55F, -0.43F)
            PathSegments.`绘制短线5`(bodyPath)
            close()
            // Second body outline, separate from the first; WINDING lets the two add where they
            // overlap.
            moveTo(31.97F, 28.39F)
            relativeCubicTo(-0.43F, 0.13F, -0.84F, 0.3F, -1.24F, 0.5F)
            relativeArcTo(11.02F, 11.02F, 0F, false, true, 1.41F, 3.78F)
            relativeCubicTo(0.32F, -0.2F, 0.66F, -0.35F, 1.02F, -0.47F)
            relativeCubicTo(0.58F, -0.18F, 1.36F, -0.2F, 3.84F, -0.2F)
            relativeCubicTo(2.48F, 0F, 3.26F, 0.02F, 3.84F, 0.2F)
            relativeArcTo(4.5F, 4.5F, 0F, false, true, 2.96F, 2.96F)
            relativeCubicTo(0.18F, 0.58F, 0.2F, 1.36F, 0.2F, 3.84F)
            PathSegments.`绘制符号部分10`(bodyPath)
            relativeCubicTo(0F, 0.75F, 0F, 1.13F, 0.2F, 1.39F)
            relativeArcTo(1F, 1F, 0F, false, false, 0.21F, 0.22F)
            relativeCubicTo(0.27F, 0.19F, 0.64F, 0.19F, 1.39F, 0.19F)
            PathSegments.`绘制四线形`(bodyPath)
            relativeCubicTo(0.75F, 0F, 1.13F, 0F, 1.39F, -0.2F)
            relativeArcTo(1F, 1F, 0F, false, false, 0.22F, -0.21F)
            relativeCubicTo(0.19F, -0.26F, 0.19F, -0.64F, 0.19F, -1.39F)
            PathSegments.`绘制短线段`(bodyPath)
            relativeCubicTo(0F, -2F, 0F, -3.46F, -0.38F, -4.7F)
            relativeArcTo(8.5F, 8.5F, 0F, false, false, -5.6F, -5.58F)
            relativeCubicTo(-1.23F, -0.4F, -2.69F, -0.4F, -4.7F, -0.39F)
            relativeHorizontalTo(-0.65F)
            relativeCubicTo(-2F, 0F, -3.46F, 0F, -4.7F, 0.39F)
            close()
            fillType = Path.FillType.WINDING
            paints += bodyPaint
        }
        MethodCollector.o(1950)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1954)
        // Scaling comes first, so the clip below is read in the same scaled coordinates as the
        // paths.
        drawScaled(canvas, 48F)
        // The clip applies to both drawPath calls after it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        MethodCollector.o(1954)
    }
}
