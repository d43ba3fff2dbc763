/*
 * Builds a two-layer icon. init fills the inherited pathBuilder with one closed contour of short
 * lines, arcs and cubics. It then fills a second PathBuilder with three contours: an outer rounded
 * outline, a narrow strip, and a third shape that ends through IconPathDrawer helpers. pathPaint
 * is added to the inherited paints list after both builders are complete. drawContent draws
 * pathBuilder with paint and then path with pathPaint, after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon6 : PathDrawable() {
    private val pathPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(3083)
        pathBuilder.run {
            moveTo(24.88f, 24.25f)
            relativeArcTo(0.91f, 0.91f, 0.0f, false, false, -1.74f, 0.0f)
            lineTo(22.0f, 27.75f)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, true, -0.86f, 0.63f)
            // Horizontal step of -3.68; the matching step later is -3.67, so the contour returns
            // only approximately to the same column before close().
            relativeHorizontalTo(-3.68f)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, false, -0.53f, 1.64f)
            relativeLineTo(2.98f, 2.15f)
            relativeCubicTo(0.32f, 0.24f, 0.44f, 0.65f, 0.33f, 1.03f)
            relativeLineTo(-1.14f, 3.48f)
            relativeCubicTo(-0.27f, 0.85f, 0.68f, 1.54f, 1.4f, 1.02f)
            IconPathDrawer.drawStarTip(this)
            relativeArcTo(0.92f, 0.92f, 0.0f, false, true, 1.08f, 0.0f)
            relativeLineTo(2.97f, 2.15f)
            relativeCubicTo(0.7f, 0.52f, 1.67f, -0.17f, 1.4f, -1.02f)
            relativeLineTo(-1.14f, -3.48f)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, true, 0.33f, -1.03f)
            IconPathDrawer.drawStarTip(this)
            relativeCubicTo(0.72f, -0.52f, 0.35f, -1.64f, -0.54f, -1.64f)
            relativeHorizontalTo(-3.67f)
            relativeArcTo(0.92f, 0.92f, 0.0f, false, true, -0.87f, -0.64f)
            relativeLineTo(-1.12f, -3.5f)
            close()
            fillType = Path.FillType.WINDING
        }
        pathPaint = Paint()
        path = PathBuilder()
        path.run {
            moveTo(7.35f, 6.64f)
            // Absolute arc of radius 5 from (7.35, 6.64) to (3.1, 12.3).
            arcTo(5.0f, 5.0f, 0.0f, false, false, 3.1f, 12.3f)
            relativeLineTo(0.9f, 6.27f)
            verticalTo(32.8f)
            IconPathDrawer.drawIconPath112(this)
            verticalTo(19.6f)
            IconPathDrawer.drawCardSide(this)
            horizontalTo(12.68f)
            relativeLineTo(29.71f, -4.25f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.85f, -1.13f)
            relativeLineTo(-0.85f, -5.94f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -5.66f, -4.24f)
            lineTo(7.35f, 6.64f)
            close()
            // Starts a separate contour; close() above first ends the outline with a straight edge
            // back to its start.
            moveTo(37.3f, 6.4f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.13f, 0.85f)
            relativeLineTo(0.42f, 2.97f)
            // The strip starts at (37.3, 6.4), and the arc plus the 2.97 rise reach (38.85,
            // 10.22). From there this line runs left to (7.5, 14.7), and the 2.97-high steps at
            // each end give the strip its height.
            lineTo(7.5f, 14.7f)
            relativeLineTo(-0.43f, -2.97f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.85f, -1.13f)
            lineTo(37.3f, 6.4f)
            close()
            moveTo(40.0f, 22.0f)
            IconPathDrawer.drawCardCorner(this)
            IconPathDrawer.drawIconShape712(this)
            relativeCubicTo(-0.1f, 0.05f, -0.38f, 0.17f, -1.3f, 0.25f)
            relativeCubicTo(-0.97f, 0.08f, -2.24f, 0.08f, -4.27f, 0.08f)
            IconPathDrawer.drawHalfBar(this)
            relativeCubicTo(-2.03f, 0.0f, -3.3f, 0.0f, -4.27f, -0.08f)
            relativeArcTo(3.6f, 3.6f, 0.0f, false, true, -1.3f, -0.25f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -1.3f, -1.3f)
            relativeArcTo(3.6f, 3.6f, 0.0f, false, true, -0.25f, -1.3f)
            // Ends at (8, 32.8), the same value as the verticalTo(32.8) used in the outer contour.
            cubicTo(8.0f, 36.1f, 8.0f, 34.83f, 8.0f, 32.8f)
            IconPathDrawer.drawRowTwentyTwo(this)
            IconPathDrawer.drawEdgeStroke(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(pathPaint)
        MethodCollector.o(3083)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3198)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3198)
    }
}
