/*
 * Builds a vector icon from two PathBuilder paths in init and paints it in drawContent. The first
 * path comes only from IconPathDrawer.drawClipBounds and becomes a canvas clip. The second path
 * has two closed contours that mix literal segments with IconPathDrawer helpers, and it is filled
 * inside that clip with a Paint of its own. Coordinates stay inside the 48-unit square that
 * matches the 48f passed to drawScaled. Both paths are finished before any draw, because
 * drawContent only reads them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BrushIcon : PathDrawable() {

  private val fillPaint: Paint

  /**
   * Used only as the canvas clip in drawContent. Its outline comes entirely from
   * IconPathDrawer.drawClipBounds.
   */
  private val clipPath: PathBuilder

  /**
   * A new Paint() has the default FILL style, so as created it fills strokePath rather than
   * outlining it.
   */
  private val strokePaint: Paint

  private val strokePath: PathBuilder

  init {
        // The i call here and the o call at the end of init share one id and bracket the whole
        // block, so any new step belongs between them.
        MethodCollector.i(3249)
        // ============================================================================================
        // Clip
        // ============================================================================================
        fillPaint = Paint()
        
        clipPath = PathBuilder()

        IconPathDrawer.drawClipBounds(clipPath)

      // WINDING (non-zero) decides which overlapping regions of the clip count as inside.
      clipPath.setFillType(Path.FillType.WINDING)


        // ============================================================================================
        // Fill
        // ============================================================================================
        strokePaint = Paint()
        
        strokePath = PathBuilder()
        strokePath.apply {
            IconPathDrawer.drawLeadingCurve(strokePath)
            // If relative steps are offsets from the current point, the next four steps trace a
            // symmetric top. From (5, 17.04) the curve ends at (9.21, 12.88), the 23.16 run
            // reaches x 32.37, and the arc drops back to (36.57, 17.04).
            moveTo(5f, 17.04f)
            relativeCubicTo(0f, -2.3f, 1.89f, -4.16f, 4.21f, -4.16f)
            relativeHorizontalTo(23.16f)
            relativeArcTo(4.19f, 4.19f, 0f, false, true, 4.2f, 4.16f)
            // Each segment after a helper starts wherever that helper left the current point, so
            // changing a helper shifts every relative segment that follows it.
            IconPathDrawer.drawBrushHandleCorner(strokePath)
            arcTo(7.32f, 7.32f, 0f, false, true, 45f, 24.32f)
            IconPathDrawer.drawBrushHandleSide(strokePath)
            relativeCubicTo(0f, 4.02f, -3.3f, 7.28f, -7.37f, 7.28f)
            relativeHorizontalTo(-1.71f)
            // Absolute targets pin the lower edge. The arc ends at (26.05, 42), the run goes to x
            // 15.53, and the next arc ends at (5, 31.6), back on the x = 5 edge where the contour
            // began.
            arcTo(10.53f, 10.53f, 0f, false, true, 26.05f, 42f)
            horizontalTo(15.53f)
            arcTo(10.46f, 10.46f, 0f, false, true, 5f, 31.6f)
            IconPathDrawer.drawBrushBaseClose(strokePath)
            close()
            // Second contour. Under WINDING it fills where it winds the same way as the first
            // contour and cuts a hole only where it winds the opposite way.
            relativeMoveTo(31.58f, 14.04f)
            IconPathDrawer.drawBrushTipTop(strokePath)
            relativeCubicTo(1.75f, 0f, 3.16f, -1.4f, 3.16f, -3.12f)
            IconPathDrawer.drawBrushTipSide(strokePath)
            relativeArcTo(3.14f, 3.14f, 0f, false, false, -3.16f, -3.12f)
            IconPathDrawer.drawBrushTipReturn(strokePath)
            relativeVerticalTo(9.88f)
            close()
        }

      strokePath.setFillType(Path.FillType.WINDING)

        // Registers strokePaint in the inherited paints list.
        paints.add(strokePaint)
        MethodCollector.o(3249)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3306)
        drawScaled(canvas, 48f)
        // The clip is set before drawPath, so the fill is cut to clipPath.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
        MethodCollector.o(3306)
    }
}
