/*
 * Layers three white fills in a 48-unit box. The first is the inherited path at alpha 102 (40% of
 * 255), the second an opaque circle of radius 13, and the third another shape at alpha 153 (60%).
 * The first and third paths both run through SharedPathSegments.drawIconPath643 and 9-radius arcs.
 * drawContent draws the layers in that order after drawScaled, so later layers blend over earlier
 * ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredRingIcon : PathDrawable() {
    private val innerPaint: Paint
    private val innerPath: PathBuilder

    private val outerPaint: Paint
    private val outerPath: PathBuilder

    init {
        MethodCollector.i(3376)
        pathBuilder.apply {
            moveTo(12.12f, 18.34f)
            SharedPathSegments.drawIconPath643(this)
            arcTo(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 11.04f, 23.8f)
            relativeCubicTo(-.03f, -1.86f, .33f, -3.73f, 1.08f, -5.47f)
            close()
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
            // Alpha is set after color because setting color replaces the alpha byte too. Swapping
            // these two lines would leave this layer fully opaque, since 0xffffffff carries alpha
            // 255.
            alpha = 102
        }

        innerPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        innerPath = PathBuilder().apply {
            moveTo(21.57f, 7.63f)
            // The two 13-radius arcs share a chord of about 26 (18.38 by 18.39), which is a full
            // diameter. Together they form a complete circle centred near 30.76, 16.83.
            relativeArcTo(13f, 13f, 0f, isMoreThanHalf = true, isPositiveArc = false, 18.38f, 18.39f)
            arcTo(13f, 13f, 0f, isMoreThanHalf = false, isPositiveArc = false, 21.57f, 7.63f)
            close()
            fillType = Path.FillType.WINDING
        }
        paints.add(innerPaint)

        outerPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
            // This alpha is also set after color, for the same reason; at 153 this layer sits over
            // the opaque circle and lets it partly show through.
            alpha = 153
        }
        outerPath = PathBuilder().apply {
            moveTo(18.84f, 11.62f)
            SharedPathSegments.drawIconPath643(this)
            relativeLineTo(-.08f, .08f)
            // This arc's chord, 12.65 by 12.8, measures about 18, the diameter for radius 9, so
            // the arc is close to a half circle.
            relativeArcTo(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -12.65f, -12.8f)
            relativeCubicTo(-.04f, -1.87f, .32f, -3.74f, 1.08f, -5.48f)
            close()
            fillType = Path.FillType.WINDING
        }
        paints.add(outerPaint)
        MethodCollector.o(3376)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3487)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        MethodCollector.o(3487)
    }
}
