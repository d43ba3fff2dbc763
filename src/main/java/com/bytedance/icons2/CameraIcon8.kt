/*
 * Builds a camera-like figure once in init and paints it in two layers. The inherited pathBuilder
 * gets one small closed circle. The private path collects an outer frame and two inner contours,
 * mixing direct PathBuilder commands with IconPathDrawer helpers on the same builder, so the order
 * of calls is the order of the outline. drawContent calls drawScaled with 48f, then draws
 * pathBuilder with the inherited paint and path with paint251, so the second layer is painted over
 * the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon8 : PathDrawable() {

    /**
     * Paint for the second layer. It is created in init with no style or colour set and appended
     * to the inherited paints list.
     */
    private val paint251: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4261)
        // The two arcs of radius 3.9 go 7.8 left and then 7.8 back. Since 7.8 = 2 × 3.9, each is a
        // half circle, and together they close a full circle centred at (33.9, 25.1).
        pathBuilder.moveTo(37.8f, 25.1f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0f, true, true, -7.8f, 0f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0f, false, true, 7.8f, 0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint251 = Paint()
        // Must be assigned before the first path call below, because every later step in init
        // writes into this builder.
        path = PathBuilder()
        path.moveTo(23.06f, 3.68f)
        path.relativeArcTo(1.6f, 1.6f, 0f, false, true, 1.88f, 0f)
        // This line climbs by 5.15 and the relativeLineTo(7.07, -5.15) just before close falls by
        // the same 5.15, so the contour returns to the height of its start.
        path.relativeLineTo(7.08f, 5.15f)
        path.arcTo(1.2f, 1.2f, 0f, false, true, 31.3f, 11f)
        IconPathDrawer.drawPath73(path)
        IconPathDrawer.drawGlyph576(path)
        IconPathDrawer.drawBarSevenFour(path)
        IconPathDrawer.drawRingCurve(path)
        path.cubicTo(3f, 39.44f, 3f, 37.76f, 3f, 34.4f)
        IconPathDrawer.drawGlyphPart52(path)
        IconPathDrawer.drawLowerCorner(path)
        path.cubicTo(7.56f, 14f, 9.24f, 14f, 12.6f, 14f)
        IconPathDrawer.drawPath62(path)
        IconPathDrawer.drawSegment20(path)
        IconPathDrawer.drawLeftStub3(path)
        path.relativeArcTo(1.2f, 1.2f, 0f, false, true, -0.7f, -2.17f)
        path.relativeLineTo(7.07f, -5.15f)
        path.close()
        path.moveTo(12.6f, 18f)
        IconPathDrawer.drawGlyph266(path)
        IconPathDrawer.drawSmallSwoop4(path)
        path.relativeArcTo(5.11f, 5.11f, 0f, false, true, 0.86f, 0.14f)
        IconPathDrawer.drawGlyphRU(path)
        path.relativeArcTo(2f, 2f, 0f, false, true, 0.88f, 0.91f)
        path.relativeArcTo(5.11f, 5.11f, 0f, false, true, 0.14f, 0.86f)
        IconPathDrawer.traceIconPath11(path)
        IconPathDrawer.drawShape072(path)
        IconPathDrawer.drawGlyphPart03(path)
        IconPathDrawer.drawStepBack19(path)
        path.lineTo(18f, 24.38f)
        // The sweep flag here is false, while the neighbouring arcs use true, so this arc bends
        // the other way. Flipping it changes the shape of the inner contour.
        path.relativeArcTo(2.4f, 2.4f, 0f, false, false, -3.4f, -0.01f)
        path.lineTo(7f, 31.97f)
        IconPathDrawer.drawGlyphPart52(path)
        IconPathDrawer.drawIcon04(path)
        path.relativeArcTo(5.12f, 5.12f, 0f, false, true, 0.15f, -0.89f)
        path.relativeArcTo(2f, 2f, 0f, false, true, 0.87f, -0.87f)
        IconPathDrawer.drawPart75(path)
        path.relativeArcTo(5.11f, 5.11f, 0f, false, true, 0.86f, -0.14f)
        path.relativeCubicTo(0.8f, -0.07f, 1.87f, -0.07f, 3.62f, -0.07f)
        path.close()
        // Third contour. After its corner arcs and the 15.27 horizontal run, lineTo(7.04, 37.6)
        // brings it back to its own start before close.
        path.moveTo(7.04f, 37.6f)
        path.relativeArcTo(14.05f, 14.05f, 0f, false, false, 0.13f, 1.15f)
        path.relativeArcTo(1.2f, 1.2f, 0f, false, false, 0.05f, 0.16f)
        path.relativeArcTo(2f, 2f, 0f, false, false, 0.9f, 0.88f)
        path.relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.86f, 0.14f)
        IconPathDrawer.drawPath16(path)
        path.relativeHorizontalTo(15.27f)
        path.lineTo(17.43f, 29.48f)
        path.relativeCubicTo(-0.4f, -0.4f, -0.6f, -0.6f, -0.83f, -0.68f)
        IconPathDrawer.drawIconPath70(path)
        path.relativeCubicTo(-0.22f, 0.07f, -0.42f, 0.27f, -0.82f, 0.67f)
        path.lineTo(7.04f, 37.6f)
        path.close()
        // With EVEN_ODD, any area covered by an even number of contours is left unfilled. The
        // inner contours starting at (12.6, 18) and (7.04, 37.6) therefore show as holes wherever
        // they lie inside the frame, whichever way they wind.
        path.setFillType(Path.FillType.EVEN_ODD)
        paints.add(paint251)
        MethodCollector.o(4261)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4317)
        // drawScaled comes before both drawPath calls, so both paths are drawn after it. All
        // coordinates above are written in the range 0 to 48, the value passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint251)
        MethodCollector.o(4317)
    }
}
