/*
 * Draws a body outline, built by one helper into the inherited pathBuilder, with the inherited
 * paint. A second PathBuilder of eight small rounded marks is drawn with a separate Paint. The
 * marks form two sets of four that mirror each other about x=24 across the 48-unit drawing area.
 * drawContent calls drawScaled first, then paints the body, then paints the marks over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathPaintIcon : PathDrawable() {

    /**
     * Separate paint for the marks, created with default settings and also added to the inherited
     * paints collection in the initializer.
     */
    private val paint14: Paint
    private val shape: PathBuilder

    init {
MethodCollector.i(4637)
        IconPathDrawer.drawCurvedBodyFA(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint14 = Paint()
        shape = PathBuilder()
        // Right-hand marks run down and to the left. Each one starts from the previous mark's
        // start point: 34.57,23.5 to 31.97,26.07 to 29.9,29.67 to 29.03,33.73.
        shape.moveTo(34.57f, 23.5f)
        shape.relativeCubicTo(0.27f, 0.32f, 0.24f, 0.8f, -0.08f, 1.07f)
        shape.relativeLineTo(-0.37f, 0.33f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, true, true, -1.02f, -1.1f)
        shape.relativeLineTo(0.4f, -0.37f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, true, 1.07f, 0.08f)
        shape.close()
        shape.relativeMoveTo(-2.6f, 2.57f)
        shape.relativeCubicTo(0.34f, 0.24f, 0.42f, 0.7f, 0.17f, 1.04f)
        shape.relativeCubicTo(-0.19f, 0.27f, -0.37f, 0.55f, -0.54f, 0.82f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, true, true, -1.28f, -0.78f)
        shape.relativeLineTo(0.6f, -0.91f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, true, 1.05f, -0.17f)
        shape.close()
        shape.relativeMoveTo(-2.07f, 3.6f)
        shape.relativeCubicTo(0.4f, 0.12f, 0.61f, 0.54f, 0.48f, 0.94f)
        shape.relativeCubicTo(-0.1f, 0.3f, -0.18f, 0.62f, -0.25f, 0.94f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, true, -1.47f, -0.34f)
        shape.relativeCubicTo(0.09f, -0.36f, 0.18f, -0.7f, 0.3f, -1.06f)
        shape.relativeCubicTo(0.12f, -0.4f, 0.54f, -0.61f, 0.94f, -0.49f)
        shape.close()
        shape.relativeMoveTo(-0.87f, 4.06f)
        shape.relativeCubicTo(0.41f, 0.01f, 0.74f, 0.36f, 0.73f, 0.77f)
        shape.relativeLineTo(-0.01f, 0.5f)
        // A 0.75 radius across a 1.5-unit chord is an exact half circle, so each mark gets a round
        // end 1.5 units wide.
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, true, -1.5f, 0f)
        // The same helper is used in the mirrored mark below. Changing it alters both sides
        // together.
        IconPathDrawer.drawIconPath710(shape)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, true, 0.78f, -0.73f)
        shape.close()
        // Left-hand marks mirror the right ones about x=24: 13.43 is 48 minus 34.57. The x offsets
        // and sweep flags are reversed so the winding also mirrors.
        shape.moveTo(13.43f, 23.5f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, 0.08f, 1.07f)
        shape.relativeLineTo(0.37f, 0.33f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, true, false, 1.02f, -1.1f)
        shape.relativeArcTo(19.5f, 19.5f, 0f, false, false, -0.4f, -0.37f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -1.07f, 0.08f)
        shape.close()
        // The offsets mirror the right side's -2.6, -2.07 and -0.87 in x, which gives starts at
        // 16.03, 18.1 and 18.97. Each one sums with its partner to 48.
        shape.relativeMoveTo(2.6f, 2.57f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -0.17f, 1.04f)
        shape.relativeCubicTo(0.19f, 0.27f, 0.37f, 0.55f, 0.54f, 0.82f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, true, false, 1.28f, -0.78f)
        shape.relativeLineTo(-0.6f, -0.91f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -1.05f, -0.17f)
        shape.close()
        shape.relativeMoveTo(2.07f, 3.6f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -0.48f, 0.94f)
        shape.relativeCubicTo(0.1f, 0.3f, 0.18f, 0.62f, 0.25f, 0.94f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, 1.47f, -0.34f)
        shape.relativeArcTo(14.3f, 14.3f, 0f, false, false, -0.3f, -1.06f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -0.94f, -0.49f)
        shape.close()
        shape.relativeMoveTo(0.87f, 4.06f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -0.73f, 0.77f)
        shape.relativeLineTo(0.01f, 0.5f)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, 1.5f, 0f)
        IconPathDrawer.drawIconPath710(shape)
        shape.relativeArcTo(0.75f, 0.75f, 0f, false, false, -0.78f, -0.73f)
        shape.close()
        shape.setFillType(Path.FillType.WINDING)

        // Adding paint14 to the inherited collection lets the base class reach it along with the
        // default paint.
        paints.add(paint14)
MethodCollector.o(4637)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(4724)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the body, so the marks paint over it.
        canvas.drawPath(shape.path, paint14)
MethodCollector.o(4724)
    }
}
