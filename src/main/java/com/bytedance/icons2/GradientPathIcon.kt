/*
 * Draws a gradient-filled backdrop with a white outline shape over it. In init, the inherited
 * pathBuilder gets its shape from IconPathDrawer.drawRingLoop, and its paint gets a vertical
 * LinearGradient instead of a solid color. outlinePath is built inline as one closed contour and
 * paired with an opaque white paint. drawContent calls drawScaled with 48, then paints the
 * gradient layer and the white layer over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class GradientPathIcon() : PathDrawable() {
    private val whitePaint = Paint()
    private val outlinePath = PathBuilder()

    init {
        // The gradient runs from (24, 43.85) to (24, 4.86). Because x is the same at both ends,
        // color changes only with y: -384197 at the lower end and -304012 at the upper end. CLAMP
        // holds the end colors beyond either end. The gradient's coordinates follow the canvas
        // transform, just as the path's do.
        val shader = LinearGradient(24.0F, 43.85F, 24.0F, 4.86F, intArrayOf(-384197,
                -304012), floatArrayOf(0.0F, 1.0F), Shader.TileMode.CLAMP)
        IconPathDrawer.drawRingLoop(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        paint.shader = shader

        outlinePath.moveTo(32.2F, 10.1F)
        outlinePath.relativeCubicTo(-0.1F, 0.0F, -0.95F, 0.15F, -1.06F, 0.18F)
        outlinePath.lineTo(19.3F, 12.67F)
        outlinePath.relativeCubicTo(-0.27F, 0.07F, -0.53F, 0.15F, -0.75F, 0.33F)
        outlinePath.relativeArcTo(1.2F, 1.2F, 0.0F, false, false, -0.4F, 0.77F)
        outlinePath.relativeLineTo(-0.02F, 0.4F)
        // The contour reaches (18.13, 14.17) after the absolute lineTo and three short offsets,
        // and this straight run then goes 14.84 down to y 29.01. A second run later repeats the
        // pattern with a length of 8.79.
        outlinePath.relativeVerticalTo(14.84F)
        outlinePath.relativeCubicTo(0.0F, 0.35F, -0.03F, 0.69F, -0.26F, 0.97F)
        outlinePath.relativeCubicTo(-0.24F, 0.29F, -0.53F, 0.38F, -0.87F, 0.44F)
        outlinePath.relativeLineTo(-0.77F, 0.16F)
        outlinePath.relativeCubicTo(-0.98F, 0.2F, -1.62F, 0.33F, -2.2F, 0.56F)
        outlinePath.relativeArcTo(3.12F, 3.12F, 0.0F, false, false, -2.12F, 3.31F)
        outlinePath.relativeArcTo(3.1F, 3.1F, 0.0F, false, false, 2.42F, 2.71F)
        outlinePath.relativeCubicTo(0.6F, 0.12F, 1.22F, 0.08F, 2.14F, -0.1F)
        outlinePath.relativeCubicTo(0.5F, -0.1F, 0.95F, -0.26F, 1.39F, -0.52F)
        IconPathDrawer.drawStemJoin(outlinePath)
        outlinePath.relativeCubicTo(0.1F, -0.5F, 0.13F, -0.96F, 0.13F, -1.47F)
        // verticalTo and lineTo take absolute coordinates, unlike the relative commands around
        // them. This fixes y at 19.82 no matter what offset the helper call left.
        outlinePath.verticalTo(19.82F)
        outlinePath.relativeCubicTo(0.0F, -0.69F, 0.2F, -0.87F, 0.75F, -1.0F)
        outlinePath.relativeLineTo(10.32F, -2.08F)
        outlinePath.relativeCubicTo(0.64F, -0.12F, 0.94F, 0.06F, 0.94F, 0.73F)
        outlinePath.relativeVerticalTo(8.79F)
        outlinePath.relativeCubicTo(0.0F, 0.35F, 0.0F, 0.7F, -0.24F, 0.99F)
        outlinePath.relativeCubicTo(-0.23F, 0.28F, -0.52F, 0.37F, -0.86F, 0.44F)
        outlinePath.relativeLineTo(-0.78F, 0.15F)
        outlinePath.relativeCubicTo(-0.98F, 0.2F, -1.61F, 0.34F, -2.2F, 0.56F)
        outlinePath.relativeArcTo(3.14F, 3.14F, 0.0F, false, false, -2.14F, 3.31F)
        outlinePath.relativeArcTo(3.13F, 3.13F, 0.0F, false, false, 2.45F, 2.7F)
        outlinePath.relativeCubicTo(0.6F, 0.13F, 1.22F, 0.08F, 2.14F, -0.1F)
        outlinePath.relativeCubicTo(0.49F, -0.1F, 0.95F, -0.25F, 1.39F, -0.5F)
        IconPathDrawer.drawStemJoin(outlinePath)
        outlinePath.relativeCubicTo(0.1F, -0.5F, 0.1F, -0.97F, 0.1F, -1.47F)
        // The absolute y of 11.14 plus the next curve's -1.05 gives 10.09, which brings the
        // contour back to about its starting y of 10.1 before close().
        outlinePath.verticalTo(11.14F)
        outlinePath.relativeCubicTo(0.01F, -0.68F, -0.35F, -1.1F, -1.0F, -1.05F)
        outlinePath.close()
        // EVEN_ODD fills a point only if a ray from it crosses the contour an odd number of times,
        // so any region this contour wraps twice is left unfilled.
        outlinePath.fillType = Path.FillType.EVEN_ODD
        whitePaint.style = Paint.Style.FILL
        // -1 is 0xFFFFFFFF, which is opaque white.
        whitePaint.color = -1
        paints.add(whitePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, whitePaint)
    }
}
