/*
 * Fills two paths in drawContent. The inherited pathBuilder, a single closed contour, is drawn
 * first with the inherited paint. A second builder, made from many IconPathDrawer helpers shared
 * with ListIcon6, follows with paint234, so it is painted over the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class NoteIcon : PathDrawable() {

    private val paint234 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(4403)
        pathBuilder.moveTo(27.12f, 27.66f)
        pathBuilder.relativeCubicTo(0f, 1.18f, -0.64f, 2.2f, -1.6f, 2.75f)
        IconPathDrawer.drawGlyph11Point5(pathBuilder)
        // These two curves form a rounded end. Each spans 1.56 across, so together they move the
        // pen by (-3.12, 0) and bring it back to the height it started at.
        pathBuilder.relativeCubicTo(0f, 0.86f, -0.7f, 1.5f, -1.56f, 1.5f)
        pathBuilder.relativeCubicTo(-0.86f, 0f, -1.56f, -0.64f, -1.56f, -1.5f)
        IconPathDrawer.drawGlyph90(pathBuilder)
        pathBuilder.relativeArcTo(3.16f, 3.16f, 0f, true, true, 4.72f, -2.74f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        path.moveTo(15.5f, 18f)
        IconPathDrawer.drawGlyph11(path)
        IconPathDrawer.drawSharpTurn(path)
        IconPathDrawer.drawLineLong18(path)
        IconPathDrawer.drawSquareMark(path)
        IconPathDrawer.drawGlyph075(path)
        IconPathDrawer.drawBracketShape2(path)
        IconPathDrawer.drawShape60(path)
        IconPathDrawer.drawNotchHalf(path)
        IconPathDrawer.drawGlyph663(path)
        IconPathDrawer.drawIconPart08(path)
        // The second contour starts (3, -3.5) from wherever the preceding helper run leaves the
        // pen, so changing drawIconPart08 shifts it.
        path.relativeMoveTo(3f, -3.5f)
        IconPathDrawer.drawHalfCircleTop(path)
        IconPathDrawer.drawRowEighteen(path)
        IconPathDrawer.drawRiseEleven(path)
        IconPathDrawer.drawIconShape16(path)
        path.moveTo(36f, 21f)
        IconPathDrawer.roundedCornerPair(path)
        IconPathDrawer.drawLeftHook2(path)
        IconPathDrawer.drawRowTwentyTwo(path)
        IconPathDrawer.drawIconPart272(path)
        IconPathDrawer.drawSimpleBar(path)
        path.fillType = Path.FillType.WINDING
        // paint234 goes into the inherited paints collection as well as being passed directly to
        // drawPath for the second path.
        paints += paint234
        MethodCollector.o(4403)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4513)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint234)
        MethodCollector.o(4513)
    }
}
