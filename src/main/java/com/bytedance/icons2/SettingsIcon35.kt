/*
 * Builds two paths once in init and draws them in turn. The first uses the inherited paint and
 * WINDING fill; it holds a four-pointed star at the top left and outlines at the top and bottom
 * built largely from IconPathDrawer helpers. The second uses its own default Paint and EVEN_ODD
 * fill; it is a symmetric peaked glyph with a triangular opening. It is drawn after the first, so
 * it covers any overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon35 : PathDrawable() {

    /**
     * Created in init and registered in the inherited paints collection; it is used only for the
     * second path.
     */
    private val secondPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3828)
        pathBuilder.apply {
            // This is a four-pointed star centred on (8.25, 10.5). Its tips land at (8.25, 2.25),
            // (0, 10.5), (8.25, 18.75) and (16.5, 10.5), each 8.25 from the centre, and the last
            // curve returns exactly to (9.31, 4.3).
            moveTo(9.31f, 4.3f)
            relativeCubicTo(-0.29f, -1.14f, -0.52f, -2.05f, -1.06f, -2.05f)
            relativeSmoothCubicTo(-0.77f, 0.91f, -1.06f, 2.05f, true)
            relativeCubicTo(-0.3f, 1.21f, -0.68f, 2.68f, -1.57f, 3.58f)
            relativeCubicTo(-0.89f, 0.88f, -2.36f, 1.25f, -3.57f, 1.56f)
            cubicTo(0.9f, 9.73f, 0f, 9.96f, 0f, 10.5f)
            relativeSmoothCubicTo(0.91f, 0.77f, 2.05f, 1.06f, true)
            relativeCubicTo(1.21f, 0.3f, 2.68f, 0.68f, 3.58f, 1.56f)
            relativeCubicTo(0.88f, 0.9f, 1.25f, 2.37f, 1.56f, 3.58f)
            relativeCubicTo(0.29f, 1.14f, 0.52f, 2.05f, 1.06f, 2.05f)
            relativeSmoothCubicTo(0.77f, -0.91f, 1.06f, -2.05f, true)
            relativeCubicTo(0.3f, -1.21f, 0.68f, -2.68f, 1.56f, -3.57f)
            relativeCubicTo(0.9f, -0.9f, 2.37f, -1.26f, 3.58f, -1.57f)
            relativeCubicTo(1.14f, -0.29f, 2.05f, -0.52f, 2.05f, -1.06f)
            relativeSmoothCubicTo(-0.91f, -0.77f, -2.05f, -1.06f, true)
            relativeCubicTo(-1.21f, -0.3f, -2.68f, -0.68f, -3.57f, -1.56f)
            relativeCubicTo(-0.9f, -0.9f, -1.26f, -2.37f, -1.57f, -3.58f)
            close()
            moveTo(33.8f, 9f)
            horizontalTo(20.24f)
            relativeArcTo(4.6f, 4.6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.15f, -1.76f)
            relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.68f, -1.07f)
            relativeArcTo(14.1f, 14.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.95f, -0.6f)
            relativeLineTo(-0.15f, -0.04f)
            relativeArcTo(11.83f, 11.83f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.59f, -0.5f)
            lineTo(13.7f, 5f)
            relativeHorizontalTo(20.1f)
            // This helper and the others in this subpath continue from the builder's current
            // point, so the relative curves around them depend on where each helper stops.
            IconPathDrawer.drawTopEdge(this)
            relativeCubicTo(0.68f, 1.34f, 0.75f, 4.04f, 0.76f, 7.18f)
            IconPathDrawer.drawRightEdge(this)
            relativeCubicTo(0f, -1.36f, -0.02f, -3.31f, -0.08f, -4.07f)
            relativeCubicTo(-0.08f, -0.92f, -0.2f, -1.2f, -0.25f, -1.3f)
            IconPathDrawer.drawTopCorner(this)
            cubicTo(37.11f, 9f, 35.83f, 9f, 33.8f, 9f)
            close()
            moveTo(3f, 22f)
            IconPathDrawer.drawIconPart272(this)
            IconPathDrawer.drawLineHalf(this)
            relativeLineTo(0.5f, 0.5f)
            relativeCubicTo(0.47f, 0.5f, 1.14f, 0.82f, 2f, 1.07f)
            IconPathDrawer.drawRowTwentySix(this)
            IconPathDrawer.drawPathStep35(this)
            IconPathDrawer.drawShape493(this)
            // The climb from (3.76, 39.18) to (3, 32) mirrors the 7.18 rise after drawTopEdge. The
            // 4.07 and 1.3 steps before drawPathStep22 reappear in reverse order after
            // drawLeftBracket, so the bottom outline stays symmetric.
            moveTo(3.76f, 39.18f)
            cubicTo(3.08f, 37.84f, 3.01f, 35.14f, 3f, 32f)
            IconPathDrawer.drawPeakTab(this)
            relativeCubicTo(0f, 1.36f, 0.02f, 3.31f, 0.08f, 4.07f)
            relativeCubicTo(0.08f, 0.92f, 0.2f, 1.2f, 0.25f, 1.3f)
            IconPathDrawer.drawPathStep22(this)
            relativeHorizontalTo(19.6f)
            IconPathDrawer.drawLeftBracket(this)
            relativeCubicTo(0.05f, -0.1f, 0.17f, -0.38f, 0.25f, -1.3f)
            relativeCubicTo(0.06f, -0.76f, 0.08f, -2.71f, 0.08f, -4.07f)
            IconPathDrawer.drawPeakTab(this)
            relativeCubicTo(0f, 3.14f, -0.08f, 5.84f, -0.76f, 7.18f)
            IconPathDrawer.drawGlyph392(this)
            close()
            IconPathDrawer.drawIconPath443(this)
            IconPathDrawer.drawStaircase(this)
            IconPathDrawer.drawHookRight(this)
            close()
            fillType = Path.FillType.WINDING
        }

        secondPaint = Paint()

        path = PathBuilder().apply {
            moveTo(27.53f, 14.67f)
            // Arcs of radius 1 on each side of drawApex round off the top of the glyph. The legs
            // then run 5.34 by 17.3 down and 5.35 by 17.29 back up.
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.96f, -0.7f)
            IconPathDrawer.drawApex(this)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.96f, 0.7f)
            relativeLineTo(-5.34f, 17.3f)
            relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.76f, 1.03f)
            IconPathDrawer.traceIconPath74(this)
            relativeCubicTo(0.5f, 0f, 0.94f, -0.34f, 1.06f, -0.82f)
            relativeLineTo(0.9f, -3.4f)
            IconPathDrawer.glyph497(this)
            relativeLineTo(0.9f, 3.4f)
            relativeCubicTo(0.13f, 0.48f, 0.56f, 0.82f, 1.06f, 0.82f)
            IconPathDrawer.traceIconPath74(this)
            relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.77f, -1.04f)
            relativeLineTo(-5.35f, -17.29f)
            close()
            // With EVEN_ODD fill, this inner triangle shows as a hole whatever direction it runs.
            // Under WINDING, its direction would decide that.
            relativeMoveTo(-1.12f, 10.6f)
            relativeLineTo(-2.26f, -8.55f)
            IconPathDrawer.drawInnerApex(this)
            relativeLineTo(-2.26f, 8.56f)
            relativeHorizontalTo(4.68f)
            close()
            fillType = Path.FillType.EVEN_ODD
        }

        paints += secondPaint
        MethodCollector.o(3828)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3844)
        // Both paths are drawn after this one call, so they share the same canvas setup.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondPaint)
        MethodCollector.o(3844)
    }
}
