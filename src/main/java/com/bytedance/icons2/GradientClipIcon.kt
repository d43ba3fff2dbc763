/*
 * Draws a gradient-filled circle and a white foreground shape, both limited to a clip outline
 * built by the same helper PinkClipIcon uses. The three paths and the gradient are built once in
 * init, and drawContent only sets the clip and paints in a fixed order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientClipIcon : PathDrawable() {
    private val gradientPaint = Paint()
    private val gradientPath: PathBuilder
    private val detailPaint = Paint()
    private val detailPath: PathBuilder
    private val clipPath: PathBuilder
    private val clipPaint = Paint()

    init {
        MethodCollector.i(3340)
        // The start (40.97, 7.03) and end (7.03, 40.97) are each 16.97 from 24 on both axes, which
        // puts each 24 from (24, 24). So the gradient spans exactly the circle's diameter along
        // the top-right to bottom-left diagonal, and CLAMP holds the end colours beyond it.
        val gradient = LinearGradient(
            40.97f, 7.03f, // start
            7.03f, 40.97f, // end
            intArrayOf(-13127966, -14772536),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        // 1. Clip Path
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawClipShape(this)
        }
        clipPath.setFillType(Path.FillType.WINDING)

        // 2. Background Gradient
        // Main shape path (circle)
        gradientPath = PathBuilder().apply {
            // Both arcs have radius 24 and join two opposite points, 48 apart, of the circle
            // centred at (24, 24). Each covers one half, and together they close the full disc.
            moveTo(7.03f, 40.97f)
            arcTo(24f, 24f, 0f, true, false, 40.97f, 7.03f)
            arcTo(24f, 24f, 0f, false, false, 7.03f, 40.97f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        gradientPaint.style = Paint.Style.FILL
        gradientPaint.shader = gradient
        paints.add(gradientPaint)

        // 3. Foreground Detail (White)
        detailPath = PathBuilder().apply {
            // The builder is empty here, so this relative move starts from the origin and lands at
            // (9.99, 23.8), the point the closing smoothCubicTo returns to.
            relativeMoveTo(9.99f, 23.8f)
            relativeLineTo(16.16f, -6.67f)
            relativeCubicTo(1.6f, -0.7f, 7f, -2.91f, 7f, -2.91f)
            relativeSmoothCubicTo(2.5f, -0.97f, 2.3f, 1.39f, true)
            
            relativeCubicTo(-0.07f, 0.97f, -0.63f, 4.37f, -1.18f, 8.04f)
            relativeLineTo(-1.74f, 10.9f)
            relativeSmoothCubicTo(-0.14f, 1.59f, -1.32f, 1.87f, false)
            relativeCubicTo(-1.18f, 0.27f, -3.12f, -0.97f, -3.46f, -1.25f)
            relativeCubicTo(-0.28f, -0.21f, -5.2f, -3.33f, -7.01f, -4.86f)
            relativeCubicTo(-0.49f, -0.41f, -1.04f, -1.25f, 0.07f, -2.22f)
            relativeCubicTo(2.5f, -2.29f, 5.48f, -5.13f, 7.28f, -6.93f)
            relativeCubicTo(0.84f, -0.84f, 1.67f, -2.78f, -1.8f, -0.42f)
            relativeLineTo(-9.78f, 6.59f)
            relativeSmoothCubicTo(-1.11f, 0.7f, -3.2f, 0.07f, false)
            relativeCubicTo(-2.07f, -0.63f, -4.5f, -1.46f, -4.5f, -1.46f)
            smoothCubicTo(7.14f, 24.9f, 9.99f, 23.8f, true)
            
            close()
            setFillType(Path.FillType.WINDING)
        }
        
        detailPaint.style = Paint.Style.FILL
        detailPaint.color = -1 // White
        paints.add(detailPaint)
        MethodCollector.o(3340)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3460)
        // This call comes first so the clip set next uses the same coordinates as the paths. The
        // clip is set before both draws, so the disc and the detail are both cut to it.
        drawScaled(canvas, 48f)
        
        // Apply Clip
        canvas.clipPath(clipPath.getPath())
        
        canvas.drawPath(gradientPath.getPath(), gradientPaint)
        canvas.drawPath(detailPath.getPath(), detailPaint)
        MethodCollector.o(3460)
    }
}
