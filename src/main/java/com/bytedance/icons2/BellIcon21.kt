/*
 * Draws a two-layer icon. The inherited pathBuilder holds a curved stroke and an eye-shaped
 * outline, and a second PathBuilder holds a small ring centered in that eye. Both paths are built
 * once in init and only replayed in drawContent. The main path is drawn first with the inherited
 * paint, so paint207's ring lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon21 : PathDrawable() {
    // Second layer, drawn over the main path with its own paint
    private val paint207: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4553)
        pathBuilder.apply {
            IconPathDrawer.drawCloudTop2(this)
            relativeMoveTo(11.81f, 12.20f)
            relativeArcTo(0.51f, 0.51f, 0.0f, false, true, -0.38f, 0.07f)
            relativeCubicTo(-5.94f, -1.37f, -13.73f, 1.51f, -15.82f, 9.53f)
            relativeArcTo(0.52f, 0.52f, 0.0f, false, true, -0.60f, 0.38f)
            IconPathDrawer.appendSmallCurveArc(this)
            relativeCubicTo(2.48f, -9.70f, 12.16f, -12.96f, 19.28f, -10.76f)
            relativeCubicTo(0.40f, 0.13f, 0.44f, 0.65f, 0.09f, 0.86f)
            relativeLineTo(-1.22f, 0.75f)
            close()
            // The inner eye runs from x 40.20 leftward through 38.24, 33.06 and 27.88 to 25.92, so
            // it is centered on x 33.06. The outer eye at the next moveTo spans 24.03 to 42.09
            // around the same center but turns the opposite way, so WINDING leaves the inner eye
            // unfilled.
            moveTo(40.20f, 33.81f)
            relativeCubicTo(0.04f, 0.12f, 0.04f, 0.26f, 0.0f, 0.38f)
            relativeCubicTo(-0.28f, 0.80f, -0.91f, 1.97f, -1.96f, 3.02f)
            relativeArcTo(7.15f, 7.15f, 0.0f, false, true, -5.18f, 2.19f)
            relativeArcTo(7.15f, 7.15f, 0.0f, false, true, -5.18f, -2.19f)
            relativeArcTo(8.48f, 8.48f, 0.0f, false, true, -1.96f, -3.02f)
            relativeArcTo(0.57f, 0.57f, 0.0f, false, true, 0.0f, -0.38f)
            relativeCubicTo(0.27f, -0.80f, 0.91f, -1.97f, 1.96f, -3.02f)
            relativeArcTo(7.15f, 7.15f, 0.0f, false, true, 5.18f, -2.19f)
            relativeCubicTo(2.23f, 0.0f, 3.93f, 0.94f, 5.18f, 2.19f)
            relativeArcTo(8.48f, 8.48f, 0.0f, false, true, 1.96f, 3.02f)
            close()
            moveTo(33.06f, 41.0f)
            relativeCubicTo(5.65f, 0.0f, 8.53f, -4.74f, 9.03f, -6.87f)
            relativeArcTo(0.55f, 0.55f, 0.0f, false, false, 0.0f, -0.26f)
            relativeCubicTo(-0.5f, -2.13f, -3.38f, -6.87f, -9.03f, -6.87f)
            relativeCubicTo(-5.65f, 0.0f, -8.53f, 4.74f, -9.03f, 6.87f)
            relativeArcTo(0.55f, 0.55f, 0.0f, false, false, 0.0f, 0.26f)
            relativeCubicTo(0.50f, 2.13f, 3.38f, 6.87f, 9.03f, 6.87f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        paint207 = Paint()
        path = PathBuilder().apply {
            moveTo(33.06f, 35.32f)
            // Arc arguments are in SVG order: radii, rotation, large-arc, sweep, end offset. Two
            // half-arcs of radius 1.32 over a 2.64 drop close a disc centered at (33.06, 34.0),
            // the eye's center.
            relativeArcTo(1.32f, 1.32f, 0.0f, true, true, 0.0f, -2.64f)
            relativeArcTo(1.32f, 1.32f, 0.0f, false, true, 0.0f, 2.64f)
            close()
            relativeMoveTo(0.0f, 1.77f)
            // This circle has radius 3.09 (diameter 6.18) and uses sweep false where the inner one
            // used true. The two circles therefore turn in opposite directions, and WINDING fills
            // only the ring between them.
            relativeArcTo(3.09f, 3.09f, 0.0f, true, false, 0.0f, -6.18f)
            relativeArcTo(3.09f, 3.09f, 0.0f, false, false, 0.0f, 6.18f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // Added to the inherited paints list only after both paths exist; drawContent uses this
        // Paint directly for the second layer.
        paints.add(paint207)
        MethodCollector.o(4553)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4659)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint207)
        MethodCollector.o(4659)
    }
}
