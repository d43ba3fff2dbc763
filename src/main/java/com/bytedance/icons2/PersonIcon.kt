/*
 * Builds a three-layer vector icon in init and paints the layers in drawContent in a fixed order.
 * The inherited pathBuilder is drawn with the inherited paint, then outlinePath and accentPath
 * with Paints of their own. Every segment is literal, with no IconPathDrawer helpers, so each
 * contour can be traced by hand. Later layers are drawn over earlier ones where they overlap, and
 * both extra paints are registered in the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PersonIcon: PathDrawable() {

  /**
   * A default Paint() uses FILL style and is used only for outlinePath.
   */
  private val outlinePaint: Paint

  private val outlinePath: PathBuilder

  /**
   * A default Paint() used only for accentPath, the layer drawn last.
   */
  private val accentPaint: Paint

  private val accentPath: PathBuilder

  init {
        MethodCollector.i(3242)

        // ============================================================================================
        // Fill
        // ============================================================================================
        pathBuilder.relativeMoveTo(19.65f, 19.96f)
        // This contour is placed by a relative move from the builder's current point. Its straight
        // of (0.97, -3.88) and its curves of (-2.23, 1.66) and (1.26, 2.22) sum to (0, 0), so it
        // already ends where it began and close() adds no edge.
        pathBuilder.relativeLineTo(0.97f, -3.88f)
        pathBuilder.relativeCubicTo(-1.16f, 0.08f, -1.99f, 0.67f, -2.23f, 1.66f)
        pathBuilder.relativeCubicTo(-0.22f, 0.86f, 0.33f, 1.56f, 1.26f, 2.22f)
        pathBuilder.close()
        // The second small contour uses an absolute start. Its steps (-1.14, 4.57) + (2.82, -1.84)
        // + (-1.68, -2.73) also sum to (0, 0), returning to (21.98, 25.32).
        pathBuilder.moveTo(21.98f, 25.32f)
        pathBuilder.relativeLineTo(-1.14f, 4.57f)
        pathBuilder.relativeCubicTo(1.67f, 0.02f, 2.58f, -0.86f, 2.82f, -1.84f)
        pathBuilder.relativeCubicTo(0.28f, -1.12f, -0.5f, -1.96f, -1.68f, -2.73f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)


        // ============================================================================================
        // Outline
        // ============================================================================================
        outlinePaint = Paint()
        outlinePath = PathBuilder()
        outlinePath.apply {
            // Traced outer loop: from (4.2, 18.8) it curves to (25.91, 2.57), then to (38.22,
            // 26.75), then to (16.49, 42.99), and back to (4.2, 18.81). close() bridges the
            // remaining 0.01 in y.
            moveTo(4.2f, 18.8f)
            cubicTo(6.82f, 7.5f, 16.66f, 0.4f, 25.91f, 2.57f)
            relativeCubicTo(9.26f, 2.16f, 14.95f, 12.86f, 12.31f, 24.18f)
            relativeCubicTo(-2.63f, 11.32f, -12.47f, 18.4f, -21.73f, 16.24f)
            cubicTo(7.24f, 40.83f, 1.55f, 30.12f, 4.2f, 18.81f)
            close()
            // Inner contour built from short straights, 1-radius arcs and curves. Under WINDING it
            // stays hollow only while it runs the opposite way round to the loop above, so
            // reversing its segment order would fill it in.
            moveTo(25.3f, 12f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.72f, -1.22f)
            relativeLineTo(-1.5f, -0.38f)
            relativeArcTo(1f, 1f, 0f, false, false, -1.22f, 0.73f)
            relativeLineTo(-0.5f, 2.04f)
            relativeCubicTo(-3.24f, -0.23f, -5.7f, 1.39f, -6.35f, 3.99f)
            relativeCubicTo(-0.8f, 3.25f, 1.36f, 5f, 3.75f, 6.37f)
            relativeLineTo(-1.34f, 5.39f)
            relativeArcTo(8.16f, 8.16f, 0f, false, true, -2.57f, -2.23f)
            relativeCubicTo(-0.39f, -0.5f, -1.13f, -0.65f, -1.61f, -0.25f)
            relativeLineTo(-0.86f, 0.73f)
            relativeArcTo(0.93f, 0.93f, 0f, false, false, -0.2f, 1.24f)
            relativeArcTo(9.99f, 9.99f, 0f, false, false, 4.5f, 3.48f)
            relativeLineTo(-0.36f, 1.43f)
            relativeArcTo(1f, 1f, 0f, false, false, 0.73f, 1.21f)
            relativeLineTo(1.5f, 0.38f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.22f, -0.73f)
            relativeLineTo(0.34f, -1.39f)
            relativeCubicTo(3.95f, 0.46f, 6.26f, -1.51f, 6.94f, -4.22f)
            relativeCubicTo(0.87f, -3.5f, -1.64f, -5.35f, -4.2f, -6.78f)
            relativeLineTo(1.2f, -4.78f)
            relativeCubicTo(0.8f, 0.44f, 1.54f, 1.02f, 2.15f, 1.74f)
            relativeCubicTo(0.39f, 0.46f, 1.09f, 0.59f, 1.56f, 0.2f)
            relativeLineTo(0.83f, -0.66f)
            relativeCubicTo(0.4f, -0.32f, 0.5f, -0.89f, 0.19f, -1.29f)
            relativeArcTo(9.64f, 9.64f, 0f, false, false, -3.98f, -2.99f)
            relativeLineTo(0.5f, -2.02f)
            close()
        }

        outlinePath.setFillType(Path.FillType.WINDING)
        // Registers outlinePaint in the inherited paints list; accentPaint is added the same way
        // below.
        paints.add(outlinePaint)


        accentPaint = Paint()
        
        accentPath = PathBuilder()
        // Traced: from (43.33, 31.02) the path curves to (21.86, 45.26), then to (40.18, 27.19)
        // and (35.82, 6.51), and returns exactly to (43.33, 31.02).
        accentPath.moveTo(43.33f, 31.02f)
        accentPath.cubicTo(39.74f, 41.14f, 30.4f, 47.19f, 21.86f, 45.26f)
        accentPath.relativeCubicTo(8.47f, -0.97f, 16.02f, -8.2f, 18.32f, -18.07f)
        accentPath.relativeCubicTo(1.8f, -7.75f, -0.02f, -15.48f, -4.36f, -20.68f)
        accentPath.relativeCubicTo(7.71f, 3.95f, 11.08f, 14.46f, 7.51f, 24.51f)
        accentPath.close()
        accentPath.setFillType(Path.FillType.WINDING)

        paints.add(accentPaint)
        MethodCollector.o(3242)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3310)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        // accentPath is drawn last, so it covers the other two layers wherever they overlap.
        canvas.drawPath(accentPath.path, accentPaint)
        MethodCollector.o(3310)
    }
}
