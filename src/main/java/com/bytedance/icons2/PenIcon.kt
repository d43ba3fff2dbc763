/*
 * Builds a two-layer vector icon in init and paints both layers in drawContent. The inherited
 * pathBuilder gets a fixed start point plus two IconPathDrawer helpers and is filled with the
 * inherited paint. penPath gets two closed contours that mix helpers with literal segments, and it
 * is filled with its own Paint, which is registered in the inherited paints list. penPath is drawn
 * second, so it sits on top wherever the two layers overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenIcon: PathDrawable() {

  /**
   * A default Paint() has the FILL style, so as created it fills penPath.
   */
  private val strokePaint: Paint

  private val penPath: PathBuilder

  init {
        MethodCollector.i(3240)

        // ============================================================================================
        // Fill
        // ============================================================================================
        pathBuilder.moveTo(37f, 2f)
        // The absolute start at (37, 2) is the only literal step in this path. Everything after it
        // comes from these two helpers, which continue from that point.
        IconPathDrawer.drawStarLike(pathBuilder)
        IconPathDrawer.drawCheckmarkSmall(pathBuilder)
        // Each PathBuilder keeps its own fill type, so this setting applies only to the first
        // layer.
        pathBuilder.setFillType(Path.FillType.WINDING)


        strokePaint = Paint()
        penPath = PathBuilder()
        
        penPath.apply {
            IconPathDrawer.drawPenTipStart(penPath)
            IconPathDrawer.drawPenTipSide(penPath)
            relativeCubicTo(-2.1f, 0f, -4f, 1.9f, -4f, 4f)
            IconPathDrawer.drawPenBarrelTop(penPath)
            IconPathDrawer.drawPenBarrelEdge(penPath)
            // The two straights add 6.96 + 5 = 11.96 in x and -4.5 - 3.19 = -7.69 in y before a
            // 2-radius arc turns the corner.
            relativeLineTo(6.96f, -4.5f)
            relativeLineTo(5f, -3.19f)
            relativeArcTo(2f, 2f, 0f, false, true, 1.08f, -0.31f)
            IconPathDrawer.drawPenClipCurve(penPath)
            relativeVerticalTo(10.38f)
            IconPathDrawer.drawPenClipSide(penPath)
            relativeLineTo(6.13f, -3.07f)
            relativeArcTo(2f, 2f, 0f, false, true, 0.9f, -0.21f)
            IconPathDrawer.drawShortCornerStep(penPath)
            IconPathDrawer.drawPenNibLeft(penPath)
            IconPathDrawer.drawPenNibRight(penPath)
            IconPathDrawer.drawPenNibBase(penPath)
            // horizontalTo takes an absolute x of 16.3, so this point does not depend on where the
            // helpers left x. The 1-radius arc and the two straights after it are relative again.
            horizontalTo(16.3f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.55f, 0.16f)
            relativeLineTo(-3.13f, 2.03f)
            relativeLineTo(-4.84f, 3.28f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.78f, -0.41f)
            IconPathDrawer.drawPenTailCurve(penPath)
            IconPathDrawer.drawPenTailEnd(penPath)
            close()
            // The second contour begins with a relative move of (-2, 29.7), so changes to the
            // first contour also move this one.
            relativeMoveTo(-2f, 29.7f)
            IconPathDrawer.drawPenGripStart(penPath)
            IconPathDrawer.drawPenGripSide(penPath)
            relativeCubicTo(2.1f, 0f, 4f, -1.9f, 4f, -4f)
            IconPathDrawer.drawPenGripCurve(penPath)
            IconPathDrawer.drawPenGripEdge(penPath)
            IconPathDrawer.drawPenGripBase(penPath)
            // An absolute x of 26.24 anchors the closing run, followed by a 1-radius arc, a short
            // straight and a 0.5-radius arc back toward the start.
            horizontalTo(26.24f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.45f, 0.1f)
            relativeLineTo(-3.07f, 1.54f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.72f, -0.45f)
            close()
        }

      penPath.setFillType(Path.FillType.WINDING)

        // Registers strokePaint in the inherited paints list.
        paints.add(strokePaint)
        MethodCollector.o(3240)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3312)
        drawScaled(canvas, 48f)
        // The fixed draw order puts penPath over the first layer wherever they overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(penPath.path, strokePaint)
        MethodCollector.o(3312)
    }
}
