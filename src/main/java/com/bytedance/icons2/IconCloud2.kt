/*
 * Builds a two-layer 48-unit icon in init. pathBuilder holds two closed curved subpaths traced
 * point by point. path holds a second shape assembled from IconPathDrawer segments, with straight
 * runs between them. drawContent scales the canvas via drawScaled, then fills pathBuilder with the
 * inherited paint and path with overlayPaint, in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconCloud2 : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(4730)

        pathBuilder.moveTo(7.1F, 25.78F)
        pathBuilder.relativeCubicTo(-0.13F, -0.5F, 0F, -1.12F, 0.62F, -1.95F)
        pathBuilder.relativeCubicTo(0.61F, -0.83F, 1.49F, -1.55F, 2.16F, -2.04F)
        pathBuilder.relativeArcTo(44.76F, 44.76F, 0F, false, true, 8.83F, -4.86F)
        pathBuilder.relativeCubicTo(4.34F, -1.74F, 8.94F, -2.6F, 12.5F, -1.09F)
        pathBuilder.relativeCubicTo(1.72F, 0.73F, 3.5F, 2.28F, 5.16F, 4.17F)
        pathBuilder.relativeLineTo(0.17F, 0.18F)
        pathBuilder.relativeCubicTo(-1.4F, -0.56F, -2.9F, -1.02F, -4.33F, -1.18F)
        pathBuilder.relativeCubicTo(-4.99F, -0.54F, -9.99F, 1.8F, -13.8F, 4.07F)
        pathBuilder.relativeCubicTo(-1.67F, 0.99F, -3.2F, 2.01F, -4.46F, 2.86F)
        pathBuilder.relativeLineTo(-0.62F, 0.42F)
        // This arc ends at an absolute point, and the next two relative steps bring the pen back
        // to the start: 11 − 0.22 − 3.68 = 7.1 and 27.8 + 0.1 − 2.12 = 25.78, matching moveTo(7.1,
        // 25.78).
        pathBuilder.arcTo(39.92F, 39.92F, 0F, false, true, 11F, 27.8F)
        pathBuilder.relativeLineTo(-0.22F, 0.1F)
        pathBuilder.relativeArcTo(3F, 3F, 0F, false, true, -3.68F, -2.12F)
        pathBuilder.close()
        // After close the pen sits at the subpath start (7.1, 25.78), so this moves to (40.58,
        // 22.16). The last relative arc of this subpath lands on that same point.
        pathBuilder.relativeMoveTo(33.48F, -3.62F)
        pathBuilder.relativeCubicTo(-2.05F, -2.94F, -5.2F, -6.72F, -8.58F, -8.16F)
        pathBuilder.relativeCubicTo(-8.66F, -3.68F, -21F, 4.5F, -23.3F, 6.17F)
        pathBuilder.relativeCubicTo(-1.47F, 1.07F, -4.24F, 3.46F, -3.53F, 6.12F)
        pathBuilder.relativeArcTo(5F, 5F, 0F, false, false, 6.12F, 3.54F)
        pathBuilder.relativeCubicTo(0.77F, -0.2F, 2.09F, -1.1F, 3.78F, -2.23F)
        pathBuilder.cubicTo(19.3F, 24.75F, 25.87F, 20.34F, 32F, 21F)
        pathBuilder.relativeCubicTo(2.27F, 0.25F, 5.02F, 1.5F, 7.2F, 2.69F)
        pathBuilder.relativeArcTo(44.22F, 44.22F, 0F, false, true, 2.03F, 1.17F)
        pathBuilder.relativeCubicTo(0.45F, 0.27F, 0.98F, -0.23F, 0.7F, -0.67F)
        pathBuilder.relativeArcTo(49.08F, 49.08F, 0F, false, false, -1.35F, -2.03F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        path.moveTo(27.42F, 38.64F)
        IconPathDrawer.drawTriangleShape(path)
        IconPathDrawer.appendArrowBase(path)
        // This 9.81 rise is undone by the matching 9.81 drop just before close, so both vertical
        // sides span the same height.
        path.relativeVerticalTo(-9.81F)
        path.lineTo(31.61F, 31F)
        IconPathDrawer.appendArrowRightWing(path)
        IconPathDrawer.appendArrowTipRight(path)
        // The diagonals (−4.24, −4.25) and (−4.25, 4.25) rise and fall the same 4.25 units on
        // either side of appendArrowTipLeft, forming a peak.
        path.relativeLineTo(-4.24F, -4.25F)
        IconPathDrawer.appendArrowTipLeft(path)
        path.relativeLineTo(-4.25F, 4.25F)
        IconPathDrawer.drawLeafShape(path)
        path.relativeVerticalTo(9.81F)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(overlayPaint)
        MethodCollector.o(4730)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4733)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4733)
    }
}
