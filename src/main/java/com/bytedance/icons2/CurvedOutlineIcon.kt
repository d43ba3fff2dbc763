/*
 * Builds a single outline once in the initializer by mixing inline path commands with shared
 * IconPathDrawer helpers. drawContent then calls drawScaled(canvas, 48f) and paints that path with
 * the inherited paint. The helpers append to the same builder in place, so their call order is
 * part of the shape, and moving one call changes every relative segment after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CurvedOutlineIcon : PathDrawable() {

    init {
MethodCollector.i(3171)
        pathBuilder.moveTo(23.81f, 4f)
        IconPathDrawer.drawLineLong13(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 1.1f, 0.89f, 2f, 1.98f, 2f)
        IconPathDrawer.drawGlyph40(pathBuilder)
        IconPathDrawer.drawLineLong21(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 2.2f, -1.77f, 4f, -3.95f, 4f)
        pathBuilder.relativeHorizontalTo(-24.1f)
        // This arc ends at the absolute point 8,40, which pins the lower-left corner no matter
        // where the earlier relative segments ended.
        pathBuilder.arcTo(3.98f, 3.98f, 0f, false, true, 8f, 40f)
        IconPathDrawer.drawShapeRai(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -2.2f, 1.77f, -4f, 3.95f, -4f)
        pathBuilder.relativeHorizontalTo(11.86f)
        pathBuilder.close()
        // This second closed piece is placed relative to the point left by the first close. It
        // runs a 10.56,9.92 diagonal, steps back 9.77 in x, rounds a 1-radius corner and climbs to
        // the absolute y=4.9.
        pathBuilder.relativeMoveTo(4.15f, 1.07f)
        pathBuilder.relativeLineTo(10.56f, 9.92f)
        pathBuilder.relativeHorizontalTo(-9.77f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.98f, -0.88f)
        pathBuilder.verticalTo(4.9f)
        pathBuilder.relativeLineTo(0.2f, 0.17f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3171)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3290)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3290)
    }
}
