/*
 * Draws two separate paths: a small closed loop filled with paint, and a larger closed outline
 * held in secondPathBuilder and drawn with strokePaint. Both are recorded once in init.
 * drawContent calls drawScaled, then draws the loop, then the outline. strokePaint is also added
 * to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LikeHeartIcon : PathDrawable() {
    /**
     * Created in init with default settings; in drawContent it draws only the second outline.
     */
    private val strokePaint: Paint
    /**
     * A second, independent path, kept apart so it can be drawn with strokePaint instead of paint.
     */
    private val secondPathBuilder: PathBuilder

    init {
        MethodCollector.i(3916)
        // Four segments trace a loop about 12 wide and 12 tall centred near (23.8, 7.9). The last
        // cubic ends at (23.81, 13.79), 0.01 from the start, and close joins that gap.
        pathBuilder.moveTo(23.8F, 13.79F)
        pathBuilder.relativeCubicTo(3.31F, 0.0F, 6.0F, -2.64F, 6.0F, -5.9F)
        pathBuilder.relativeCubicTo(0.0F, -3.25F, -2.69F, -5.89F, -6.0F, -5.89F)
        pathBuilder.relativeArcTo(5.94F, 5.94F, 0.0F, false, false, -5.98F, 5.9F)
        pathBuilder.relativeCubicTo(0.0F, 3.25F, 2.68F, 5.89F, 5.99F, 5.89F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        secondPathBuilder = PathBuilder()
        // Traced in x from 14.93, the outline reaches about 5.07 on the left and 41.92 on the
        // right, then runs down two legs to y ≈ 45.
        secondPathBuilder.moveTo(14.93F, 20.79F)
        secondPathBuilder.relativeCubicTo(-2.7F, -0.5F, -5.53F, -1.23F, -8.86F, -2.19F)
        secondPathBuilder.relativeArcTo(1.46F, 1.46F, 0.0F, false, true, -1.0F, -1.83F)
        secondPathBuilder.relativeLineTo(0.85F, -2.82F)
        secondPathBuilder.relativeArcTo(1.5F, 1.5F, 0.0F, false, true, 1.87F, -1.0F)
        secondPathBuilder.relativeCubicTo(4.43F, 1.29F, 7.65F, 2.06F, 10.79F, 2.43F)
        secondPathBuilder.relativeCubicTo(3.13F, 0.37F, 6.98F, 0.44F, 10.02F, 0.06F)
        secondPathBuilder.relativeArcTo(55.53F, 55.53F, 0.0F, false, false, 10.45F, -2.4F)
        secondPathBuilder.relativeCubicTo(0.78F, -0.25F, 1.63F, 0.16F, 1.9F, 0.93F)
        secondPathBuilder.relativeLineTo(0.97F, 2.78F)
        secondPathBuilder.relativeCubicTo(0.27F, 0.77F, -0.15F, 1.61F, -0.94F, 1.87F)
        secondPathBuilder.relativeArcTo(67.34F, 67.34F, 0.0F, false, true, -8.76F, 2.24F)
        // These two steps form the right leg, dropping 22.18 from y ≈ 20.86 to y ≈ 43.04.
        secondPathBuilder.relativeLineTo(0.96F, 10.41F)
        secondPathBuilder.relativeLineTo(1.33F, 11.77F)
        secondPathBuilder.relativeCubicTo(0.1F, 0.8F, -0.5F, 1.54F, -1.32F, 1.63F)
        secondPathBuilder.relativeLineTo(-2.98F, 0.32F)
        secondPathBuilder.relativeArcTo(1.5F, 1.5F, 0.0F, false, true, -1.65F, -1.3F)
        secondPathBuilder.relativeLineTo(-1.04F, -9.17F)
        // Crosses the 8.11-wide gap between the legs at y ≈ 34.5, from x ≈ 27.52 to 19.41.
        secondPathBuilder.relativeLineTo(-8.11F, 0.02F)
        secondPathBuilder.relativeLineTo(-1.04F, 9.15F)
        secondPathBuilder.relativeCubicTo(-0.1F, 0.8F, -0.83F, 1.4F, -1.65F, 1.3F)
        secondPathBuilder.relativeLineTo(-2.98F, -0.33F)
        secondPathBuilder.relativeArcTo(1.48F, 1.48F, 0.0F, false, true, -1.32F, -1.62F)
        // Lands exactly on the start (14.93, 20.79) because the deltas sum to zero in both axes,
        // so close adds no edge; editing any step means rebalancing another.
        secondPathBuilder.relativeLineTo(2.51F, -22.25F)
        secondPathBuilder.close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        // Registers the second paint in the inherited list; paint itself is not added here.
        paints.add(strokePaint)
        MethodCollector.o(3916)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3987)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        canvas.drawPath(secondPathBuilder.build(), strokePaint)
        MethodCollector.o(3987)
    }
}
