/*
 * Builds one outline once in the initializer and draws it with the inherited paint after
 * drawScaled(canvas, 48f). A circle is traced first, then an inner figure made from inline
 * relative curves and IconPathDrawer helpers. drawLargeBody then appends after the last close.
 * Because most segments are relative, each helper's end point shifts every segment after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class RoundedOutlineIcon : PathDrawable() {

    init {
MethodCollector.i(3167)
        IconPathDrawer.drawIcon37(pathBuilder)
        // Two radius-22 arcs moving +44 then -44 in y end at the point where they started. Each
        // chord spans a full diameter of 44, so together they trace a complete circle.
        pathBuilder.relativeArcTo(22f, 22f, 0f, true, true, 0f, 44f)
        pathBuilder.relativeArcTo(22f, 22f, 0f, false, true, 0f, -44f)
        pathBuilder.close()
        // Starts the inner figure 1 right and 8 down from the point the circle closed on.
        pathBuilder.relativeMoveTo(1f, 8f)
        IconPathDrawer.drawGlyph042(pathBuilder)
        pathBuilder.relativeVerticalTo(2.49f)
        pathBuilder.relativeCubicTo(-3.6f, 0.63f, -5.83f, 3.07f, -5.83f, 6.09f)
        pathBuilder.relativeCubicTo(0f, 3.77f, 2.84f, 5.1f, 5.83f, 5.93f)
        pathBuilder.relativeVerticalTo(6.26f)
        pathBuilder.relativeArcTo(9.2f, 9.2f, 0f, false, true, -3.53f, -1.84f)
        pathBuilder.relativeCubicTo(-0.5f, -0.4f, -1.24f, -0.37f, -1.62f, 0.15f)
        pathBuilder.relativeLineTo(-0.9f, 1.23f)
        pathBuilder.relativeCubicTo(-0.28f, 0.4f, -0.24f, 0.94f, 0.12f, 1.26f)
        // This arc ends at the absolute point 22,35.22, which anchors this corner independently of
        // the relative steps before it.
        pathBuilder.arcTo(11.22f, 11.22f, 0f, false, false, 22f, 35.22f)
        IconPathDrawer.drawPart41(pathBuilder)
        IconPathDrawer.drawHookStroke2(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.74f)
        pathBuilder.relativeCubicTo(4.44f, -0.57f, 6.42f, -3.36f, 6.42f, -6.5f)
        pathBuilder.relativeCubicTo(0f, -4.07f, -3.25f, -5.4f, -6.42f, -6.26f)
        pathBuilder.relativeVerticalTo(-5.55f)
        pathBuilder.relativeCubicTo(1.03f, 0.27f, 2.04f, 0.73f, 2.93f, 1.4f)
        pathBuilder.relativeCubicTo(0.49f, 0.36f, 1.2f, 0.32f, 1.56f, -0.17f)
        pathBuilder.relativeLineTo(0.88f, -1.16f)
        pathBuilder.relativeCubicTo(0.31f, -0.4f, 0.27f, -0.98f, -0.12f, -1.3f)
        pathBuilder.arcTo(10.84f, 10.84f, 0f, false, false, 26f, 13.47f)
        IconPathDrawer.drawBarWithSquareArc(pathBuilder)
        pathBuilder.close()
        // Appended after the close, so the helper's segments form a separate piece after the
        // closed inner figure.
        IconPathDrawer.drawLargeBody(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3167)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3274)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3274)
    }
}
