/*
 * Builds two filled paths once in the constructor. The inherited pathBuilder holds an outer
 * outline with a reversed inner one. A second PathBuilder holds a separate curved stroke, with its
 * own default Paint that is also added to the inherited paints list. drawContent paints the
 * outline first, then the stroke over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HeartIcon6 : PathDrawable() {

    private val paint49: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4646)
        // Outer contour, mirrored about x = 24: from (5.3, 22.72) it passes (14.05, 34.17), the
        // bottom at (24, 36), (33.95, 34.17) and (42.7, 22.72), then returns over the top via
        // (29.43, 13.10), (24.6, 15.43) and (23.4, 15.43) to (5.3, 22.72).
        pathBuilder.moveTo(5.3F, 22.72F)
        pathBuilder.relativeArcTo(0.92F, 0.92F, 0.0F, false, false, -0.05F, 0.95F)
        pathBuilder.relativeCubicTo(0.96F, 1.84F, 4.59F, 8.34F, 8.8F, 10.5F)
        pathBuilder.cubicTo(17.57F, 35.97F, 19.97F, 36.0F, 24.0F, 36.0F)
        pathBuilder.relativeCubicTo(4.03F, 0.0F, 6.43F, -0.03F, 9.95F, -1.83F)
        pathBuilder.relativeCubicTo(4.21F, -2.16F, 7.84F, -8.66F, 8.8F, -10.5F)
        pathBuilder.relativeArcTo(0.92F, 0.92F, 0.0F, false, false, -0.05F, -0.95F)
        pathBuilder.relativeCubicTo(-1.42F, -2.12F, -7.6F, -10.75F, -13.27F, -9.62F)
        pathBuilder.relativeCubicTo(-1.7F, 0.34F, -3.81F, 1.65F, -4.83F, 2.33F)
        pathBuilder.relativeCubicTo(-0.36F, 0.24F, -0.84F, 0.24F, -1.2F, 0.0F)
        pathBuilder.relativeCubicTo(-1.02F, -0.68F, -3.13F, -1.99F, -4.83F, -2.33F)
        pathBuilder.relativeCubicTo(-5.66F, -1.13F, -11.85F, 7.5F, -13.27F, 9.62F)
        pathBuilder.close()
        // Inner contour, also mirrored about x = 24 from (20.31, 15.91) to (27.69, 15.91), runs
        // top, right, bottom, left, opposite to the outer one, so WINDING cuts it out; its bottom
        // at y 34 against the outer 36 leaves a band 2 units thick.
        pathBuilder.relativeMoveTo(15.01F, -6.81F)
        pathBuilder.relativeArcTo(22.0F, 22.0F, 0.0F, false, true, 1.97F, 1.18F)
        pathBuilder.relativeCubicTo(1.04F, 0.7F, 2.4F, 0.7F, 3.44F, 0.0F)
        pathBuilder.relativeArcTo(22.0F, 22.0F, 0.0F, false, true, 1.97F, -1.18F)
        pathBuilder.relativeArcTo(8.7F, 8.7F, 0.0F, false, true, 2.13F, -0.85F)
        pathBuilder.relativeCubicTo(0.85F, -0.17F, 1.84F, 0.0F, 3.0F, 0.57F)
        pathBuilder.relativeArcTo(14.8F, 14.8F, 0.0F, false, true, 3.47F, 2.52F)
        pathBuilder.relativeArcTo(34.48F, 34.48F, 0.0F, false, true, 4.39F, 5.15F)
        pathBuilder.relativeArcTo(40.13F, 40.13F, 0.0F, false, true, -2.72F, 4.32F)
        pathBuilder.relativeCubicTo(-1.52F, 2.07F, -3.25F, 3.91F, -4.92F, 4.77F)
        pathBuilder.cubicTo(29.97F, 33.96F, 28.0F, 34.0F, 24.0F, 34.0F)
        pathBuilder.relativeCubicTo(-4.0F, 0.0F, -5.97F, -0.04F, -9.04F, -1.61F)
        pathBuilder.relativeCubicTo(-1.67F, -0.86F, -3.4F, -2.7F, -4.92F, -4.77F)
        pathBuilder.relativeArcTo(40.14F, 40.14F, 0.0F, false, true, -2.72F, -4.32F)
        pathBuilder.relativeCubicTo(0.85F, -1.2F, 2.45F, -3.33F, 4.4F, -5.15F)
        pathBuilder.relativeArcTo(14.8F, 14.8F, 0.0F, false, true, 3.47F, -2.52F)
        pathBuilder.relativeArcTo(4.73F, 4.73F, 0.0F, false, true, 2.99F, -0.57F)
        pathBuilder.relativeArcTo(8.7F, 8.7F, 0.0F, false, true, 2.13F, 0.85F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint49 = Paint()
        path = PathBuilder()
        path.moveTo(13.15F, 22.97F)
        IconPathDrawer.drawSmallCurveRight2(path)
        // The four cubics advance 3.9 + 5.57 + 5.57 + 3.9 = 18.94 in x while their y steps 1.27,
        // 0.46, -0.46, -1.27 cancel, so the curve ends level with where it began.
        path.relativeCubicTo(0.84F, 0.53F, 2.2F, 0.97F, 3.9F, 1.27F)
        path.relativeCubicTo(1.68F, 0.3F, 3.62F, 0.46F, 5.57F, 0.46F)
        path.relativeCubicTo(1.95F, 0.0F, 3.9F, -0.16F, 5.57F, -0.46F)
        path.relativeCubicTo(1.7F, -0.3F, 3.06F, -0.74F, 3.9F, -1.27F)
        // Radius-1 arc whose chord (1.06, 1.7) is about 2.0 long, the diameter, so it turns a
        // rounded cap onto the return edge.
        path.relativeArcTo(1.0F, 1.0F, 0.0F, true, true, 1.06F, 1.7F)
        path.relativeCubicTo(-1.16F, 0.72F, -2.8F, 1.22F, -4.6F, 1.54F)
        path.relativeCubicTo(-1.82F, 0.33F, -3.88F, 0.49F, -5.93F, 0.49F)
        path.relativeSmoothCubicTo(-4.1F, -0.16F, -5.93F, -0.49F, true)
        path.relativeCubicTo(-1.8F, -0.32F, -3.44F, -0.82F, -4.6F, -1.54F)
        IconPathDrawer.drawShapeTail(path)
        IconPathDrawer.drawLetterP(path)
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint49)
        MethodCollector.o(4646)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4744)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint49)
        MethodCollector.o(4744)
    }
}
