/*
 * Builds one even-odd outline from a chain of IconPathParts pieces and a few literal moves, then
 * draws it with the inherited paint in a 48-unit square.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SinglePathIconB : PathDrawable() {

    init {
        IconPathParts.drawIconPart79(pathBuilder)
        // Relative to wherever drawIconPart79 left the current point, so a change to that helper
        // moves this whole contour too.
        pathBuilder.relativeMoveTo(3.49f, 30.59f)
        IconPathParts.drawStepLeftLarge(pathBuilder)
        IconPathParts.drawGlyphCurveMid(pathBuilder)
        IconPathParts.drawGlyph522(pathBuilder)
        IconPathParts.drawPathStep63(pathBuilder)
        IconPathParts.drawIconPart482(pathBuilder)
        IconPathParts.traceIconPath42(pathBuilder)
        IconPathParts.drawHookDown3(pathBuilder)
        IconPathParts.drawHalfArc5(pathBuilder)
        // drawGlyph522, drawHookDown3, drawHalfArc5, drawCheckCurve and drawJawLine are each
        // appended twice, and each call continues from the current point left before it.
        IconPathParts.drawGlyph522(pathBuilder)
        IconPathParts.drawHookDown3(pathBuilder)
        IconPathParts.appendAnkle(pathBuilder)
        IconPathParts.drawCheckCurve(pathBuilder)
        pathBuilder.relativeVerticalTo(6.15f)
        IconPathParts.drawHalfArc5(pathBuilder)
        IconPathParts.drawCheckCurve(pathBuilder)
        IconPathParts.drawLineTo13(pathBuilder)
        IconPathParts.drawJawLine(pathBuilder)
        IconPathParts.drawShape154(pathBuilder)
        IconPathParts.drawGlyph544(pathBuilder)
        IconPathParts.drawJawLine(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
