/*
 * Builds two filled shapes once, in the constructor, and paints them on each drawContent call. The
 * inherited pathBuilder receives the first outline, from the drawIcon41 helper plus inline arcs,
 * curves and four more closed strips, while the class's own path receives the second shape.
 * drawContent calls drawScaled with 48f first, then draws pathBuilder with the inherited paint and
 * path with paint52, in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon15 : PathDrawable() {

    /**
     * A second Paint, kept apart from the inherited paint so drawContent can draw path with it;
     * nothing in this class sets its color or style.
     */
    private val paint52 = Paint()
    /**
     * A separate builder from the inherited pathBuilder, so the second shape is drawn with paint52
     * rather than the inherited paint.
     */
    private val path = PathBuilder()

    init {
        MethodCollector.i(2813)

        // path1
        IconPathDrawer.drawIcon41(pathBuilder)
        // Every 1.82-radius arc in this path spans a chord of 3.64, twice the radius, so each is a
        // half circle. For example, the move (1.92, 3.09) gives sqrt(3.69 + 9.55) ≈ 3.64.
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, false, false, 0f,  3.64f)
        pathBuilder.relativeCubicTo(9.01f, 0f, 16.36f, 7.42f, 16.36f, 16.64f)
        pathBuilder.relativeArcTo(16.7f,16.7f,  0.0f, false, true, -7.84f,  14.22f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, true, false, 1.92f, 3.09f)
        pathBuilder.arcTo(20.33f, 20.33f, 0f, false, false, 44f, 24.29f)
        pathBuilder.cubicTo(44f, 13.1f, 35.07f, 4f, 24f, 4f)
        pathBuilder.close()
        // Each moveTo…close block below follows the same pattern: a 1.82 half circle, a long arc
        // of larger radius, another half circle, then an arc back. Together these enclose a curved
        // strip 3.64 wide.
        pathBuilder.moveTo(13.57f, 11.46f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, true, false, -2.34f,  -2.79f)
        pathBuilder.relativeArcTo(20.22f,20.22f,  0.0f, false, false, -2.8f, 2.87f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, true, false, 2.85f, 2.27f)
        pathBuilder.relativeArcTo(16.63f,16.63f,  0.0f, false, true, 2.29f,  -2.35f)
        pathBuilder.close()
        pathBuilder.moveTo(8.55f, 18.78f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, true, false, -3.44f,  -1.18f)
        pathBuilder.arcTo(20.43f, 20.43f, 0f, false, false, 4f, 24.28f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, false, false, 3.64f, 0f)
        pathBuilder.relativeArcTo(17.16f,17.16f,  0.0f, false, true, 0.91f, -5.5f)
        pathBuilder.close()
        pathBuilder.moveTo(8.59f, 29.78f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, false, false, -3.4f, 1.28f)
        pathBuilder.relativeArcTo(19.13f,19.13f,  0.0f, false, false, 4.72f, 7.09f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, false, false, 2.51f, -2.63f)
        pathBuilder.relativeArcTo(15.5f,15.5f,  0.0f, false, true, -3.83f,  -5.74f)
        pathBuilder.close()
        pathBuilder.moveTo(18.15f, 39.38f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, false, false, -1.13f, 3.46f)
        pathBuilder.relativeArcTo(24.1f,24.1f,  0.0f, false, false, 10.4f, 0.98f)
        pathBuilder.relativeArcTo(1.82f,1.82f,  0.0f, true, false, -0.43f, -3.6f)
        pathBuilder.relativeArcTo(21.2f,21.2f,  0.0f, false, true, -8.84f,  -0.84f)
        pathBuilder.close()
        // WINDING fills every point whose net winding is nonzero. Strips that do not overlap are
        // each filled on their own.
        pathBuilder.setFillType(Path.FillType.WINDING)

        // paint52
        paints.add(paint52)

        // path52
        path.moveTo(22.4f, 18.12f)
        // A 1.6 radius over a 3.2 move makes a half circle, so each end of this shape is rounded
        // to a width of 3.2.
        path.relativeArcTo(1.6f,1.6f,  0.0f, true, true, 3.2f,  0f)
        IconPathDrawer.drawPlusArmStep(path)
        IconPathDrawer.drawIconPath125(path)
        path.relativeArcTo(1.6f,1.6f,  0.0f, true, true, 0f,  3.2f)
        IconPathDrawer.drawPlusArmTurn(path)
        IconPathDrawer.drawPlusArmStep(path)
        path.relativeArcTo(1.6f,1.6f,  0.0f, false, true, -3.2f,  0f)
        // These straight moves of 4.27 and 4.28 run between rounded ends. The helper calls on
        // either side add the remaining segments.
        path.relativeVerticalTo(-4.27f)
        path.relativeHorizontalTo(-4.28f)
        path.relativeArcTo(1.6f,1.6f,  0.0f, false, true, 0f,  -3.2f)
        IconPathDrawer.drawIconPath125(path)
        path.relativeVerticalTo(-4.28f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2813)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2925)
        // drawScaled runs before either drawPath, so whatever it does to the canvas applies to
        // both shapes.
        drawScaled(canvas, 48f)
        // path1->path52
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so path covers pathBuilder wherever the two overlap.
        canvas.drawPath(path.path, paint52)
        MethodCollector.o(2925)
    }
}
