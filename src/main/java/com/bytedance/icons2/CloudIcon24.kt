/*
 * Builds one closed, WINDING-filled path in the constructor and draws it with the inherited paint
 * after drawScaled(canvas, 48). Straight segments, SVG-style arcs and cubic curves mix with shared
 * IconPathParts.Segments helpers, which extend the same builder in place. Because of that, the
 * order of the calls fixes the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CloudIcon24 : PathDrawable() {
    init {
        MethodCollector.i(2477)
        pathBuilder.moveTo(35f, 10.76f)
        // Arc of radius 1 with both flags false, taking the pen from (35, 10.76) to (33.78, 9.78).
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.22f, -0.98f)
        pathBuilder.relativeLineTo(-15.99f, 3.64f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.78f, 0.97f)
        IconPathParts.Segments.drawGlyph574(pathBuilder)
        pathBuilder.relativeCubicTo(0.03f, 2.17f, -2.2f, 4.43f, -5.4f, 5.28f)
        pathBuilder.relativeCubicTo(-3.56f, 0.96f, -6.96f, -0.2f, -7.6f, -2.57f)
        pathBuilder.relativeCubicTo(-0.63f, -2.37f, 1.74f, -5.07f, 5.3f, -6.02f)
        IconPathParts.Segments.drawArcJoin(pathBuilder)
        pathBuilder.verticalTo(14.39f)
        pathBuilder.relativeArcTo(5f, 5f, 0f, false, true, 3.9f, -4.87f)
        pathBuilder.relativeLineTo(15.98f, -3.64f)
        // The absolute arc returns to x = 39, y = 10.76, which is 4 units right of the path's
        // start. relativeVerticalTo(22.36) then drops the pen to y = 33.12.
        pathBuilder.arcTo(5f, 5f, 0f, false, true, 39f, 10.76f)
        pathBuilder.relativeVerticalTo(22.36f)
        pathBuilder.relativeCubicTo(0.08f, 2.2f, -2.17f, 4.5f, -5.4f, 5.36f)
        pathBuilder.relativeCubicTo(-3.56f, 0.95f, -6.96f, -0.2f, -7.6f, -2.57f)
        pathBuilder.relativeCubicTo(-0.63f, -2.38f, 1.74f, -5.08f, 5.3f, -6.03f)
        IconPathParts.Segments.drawArcJoin(pathBuilder)
        IconPathParts.Segments.drawHeightLine(pathBuilder)
        // close() joins the pen back to (35, 10.76), and the WINDING rule then decides which
        // enclosed regions fill.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2477)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2589)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2589)
    }
}
