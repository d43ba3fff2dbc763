/*
 * Clips to an outline shared with GradientClipIcon, then paints an even-odd ring-with-bar shape
 * and a white V-shaped stroke over it. All three paths are built once in init. drawContent applies
 * the clip before both draws, so neither layer spills past it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinkClipIcon : PathDrawable() {
    private val basePaint = Paint()
    private val clipPath: PathBuilder
    
    private val pinkPaint = Paint()
    private val pinkPath: PathBuilder

    private val detailPaint = Paint()
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(3352)
        clipPath = PathBuilder().apply {
            // Clip outline
            IconPathDrawer.drawClipShape(this)
            setFillType(Path.FillType.WINDING)
        }

        // 1. Pink Background
         pinkPath = PathBuilder().apply {
             IconPathDrawer.drawRingWithBar(this)
             setFillType(Path.FillType.EVEN_ODD)
         }
         
         pinkPaint.style = Paint.Style.FILL
         pinkPaint.color = -119723
         paints.add(pinkPaint)

        // 2. Foreground Shape (White)
        detailPath = PathBuilder().apply {
            // The builder is empty, so this move starts from the origin. The stroke climbs the
            // long arm to (34.94, 10.92), turns through 0.7-radius rounded ends, comes back
            // through the absolute point (22.6, 36.26), rounds the 1.7-radius vertex, and runs the
            // short arm out to (10.45, 25.66). The last relative line ends at (20.97, 32.51), 0.01
            // from the start, which close() joins.
            relativeMoveTo(20.96f, 32.52f)
            relativeLineTo(13.98f, -21.6f)
            relativeArcTo(0.7f, 0.7f, 0f, false, true, 0.98f, -0.2f)
            relativeLineTo(1.66f, 1.07f)
            relativeArcTo(0.7f, 0.7f, 0f, false, true, 0.21f, 0.98f)
            lineTo(22.6f, 36.26f)
            relativeArcTo(1.7f, 1.7f, 0f, false, true, -2.7f, 0.2f)
            relativeLineTo(-9.45f, -10.8f)
            relativeArcTo(0.7f, 0.7f, 0f, false, true, 0.06f, -1f)
            relativeLineTo(1.5f, -1.31f)
            relativeArcTo(0.7f, 0.7f, 0f, false, true, 1f, 0.06f)
            relativeLineTo(7.96f, 9.1f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        
        detailPaint.style = Paint.Style.FILL
        detailPaint.color = -1 // White
        paints.add(detailPaint)
        MethodCollector.o(3352)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3467)
        drawScaled(canvas, 48f)
        
        // Apply clip
        canvas.clipPath(clipPath.getPath())
        
        canvas.drawPath(pinkPath.getPath(), pinkPaint)
        canvas.drawPath(detailPath.getPath(), detailPaint)
        MethodCollector.o(3467)
    }
}
