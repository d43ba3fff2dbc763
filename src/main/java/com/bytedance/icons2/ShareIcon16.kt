/*
 * Builds one path with four contours in the constructor and fills it with non-zero winding after
 * drawScaled. An outer band with 5.5-radius turns is paired with an inner copy using 2.5-radius
 * turns. A closed outline and a smaller one inside it are both centred on x = 24.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon16 : PathDrawable() {
    init {
        MethodCollector.i(4359)
        pathBuilder.moveTo(42f, 9f)
        IconPathDrawer.drawDotArc2(pathBuilder)
        IconPathDrawer.drawGlyphRZ(pathBuilder)
        // After the helpers, these offsets run -2.3, -10, -6.4, -10 and -2.3 across, a total of
        // -31. Their y changes cancel (4.48 + 7.14 - 7.14 - 4.48). The later absolute arc lands at
        // (6, 9), and 6 and 42 sit 18 either side of x = 24.
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -2.3f, 4.48f)
        pathBuilder.relativeLineTo(-10f, 7.14f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -6.4f, 0f)
        pathBuilder.relativeLineTo(-10f, -7.14f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -2.3f, -4.48f)
        IconPathDrawer.drawBottomLine(pathBuilder)
        IconPathDrawer.traceEdge(pathBuilder)
        pathBuilder.arcTo(0.5f, 0.5f, 0f, false, true, 6f, 9f)
        IconPathDrawer.drawShapeRah(pathBuilder)
        IconPathDrawer.drawSegment70(pathBuilder)
        IconPathDrawer.traceSickle(pathBuilder)
        IconPathDrawer.drawShape105(pathBuilder)
        // Inner contour with the same 10 by 7.14 diagonal edges and 2.5-radius turns. Its width is
        // 1.05 + 10 + 2.9 + 10 + 1.05 = 25.
        pathBuilder.relativeMoveTo(-30.5f, 0.5f)
        IconPathDrawer.drawGlyphRZ(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.8f, 0.39f, 1.57f, 1.05f, 2.04f)
        pathBuilder.relativeLineTo(10f, 7.14f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 2.9f, 0f)
        pathBuilder.relativeLineTo(10f, -7.14f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 1.05f, -2.04f)
        IconPathDrawer.drawBottomLine(pathBuilder)
        IconPathDrawer.downStep(pathBuilder)
        // Centred on x = 24: the absolute lineTo (24, 27.4) lies on that line, and the edges after
        // it mirror those before it, for example (-1.61, 3.26) against (-1.62, -3.26).
        pathBuilder.relativeMoveTo(14.07f, 4.86f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, -3.14f, 0f)
        pathBuilder.relativeLineTo(-1.61f, 3.26f)
        pathBuilder.relativeLineTo(-3.6f, 0.53f)
        pathBuilder.relativeCubicTo(-1.44f, 0.2f, -2.01f, 1.97f, -0.98f, 2.98f)
        pathBuilder.relativeLineTo(2.61f, 2.54f)
        pathBuilder.relativeLineTo(-0.61f, 3.6f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, 2.54f, 1.84f)
        pathBuilder.lineTo(24f, 27.4f)
        pathBuilder.relativeLineTo(3.22f, 1.7f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, 2.54f, -1.85f)
        pathBuilder.relativeLineTo(-0.61f, -3.59f)
        pathBuilder.relativeLineTo(2.6f, -2.54f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, -0.96f, -2.98f)
        pathBuilder.relativeLineTo(-3.6f, -0.53f)
        pathBuilder.relativeLineTo(-1.62f, -3.26f)
        pathBuilder.close()
        // Runs from its start up to (24, 16.82) and then down to the right, while the contour
        // above begins by moving left at its top. Because they wind in opposite directions, the
        // overlap is unfilled under WINDING.
        pathBuilder.relativeMoveTo(-2.68f, 4.72f)
        pathBuilder.lineTo(24f, 16.82f)
        pathBuilder.relativeLineTo(1.11f, 2.26f)
        pathBuilder.relativeCubicTo(0.26f, 0.52f, 0.75f, 0.88f, 1.32f, 0.96f)
        pathBuilder.relativeLineTo(2.5f, 0.36f)
        pathBuilder.relativeLineTo(-1.81f, 1.76f)
        pathBuilder.relativeCubicTo(-0.41f, 0.4f, -0.6f, 0.98f, -0.5f, 1.55f)
        pathBuilder.relativeLineTo(0.42f, 2.48f)
        pathBuilder.relativeLineTo(-2.23f, -1.17f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, -1.62f, 0f)
        pathBuilder.relativeLineTo(-2.23f, 1.17f)
        pathBuilder.relativeLineTo(0.42f, -2.48f)
        pathBuilder.relativeCubicTo(0.1f, -0.57f, -0.09f, -1.15f, -0.5f, -1.55f)
        pathBuilder.relativeLineTo(-1.8f, -1.76f)
        pathBuilder.relativeLineTo(2.49f, -0.36f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0f, false, false, 1.32f, -0.96f)
        pathBuilder.close()
        // Set after all four contours are appended.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4359)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4443)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4443)
    }
}
