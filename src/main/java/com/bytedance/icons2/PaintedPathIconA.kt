/*
 * Builds a two-layer vector icon. init traces one outline into the inherited pathBuilder and a
 * second into a private PathBuilder. drawContent paints them in that order, so the second layer
 * lands on top. Both paths are built once and reused on every draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedPathIconA : PathDrawable() {

    /**
     * Constructed with default settings; apart from drawContent, its only use here is being added
     * to paints.
     */
    private val paint257 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(4066)
        pathBuilder.moveTo(22.3f, 13.3f)
        IconPathDrawer.drawCrossCircle(pathBuilder)
        pathBuilder.lineTo(17.83f, 26f)
        IconPathDrawer.drawGlyph34(pathBuilder)
        IconPathDrawer.appendBracketUp(pathBuilder)
        IconPathDrawer.drawLongTick(pathBuilder)
        IconPathDrawer.drawGlyph486(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        IconPathDrawer.drawDoubleRing2(path)
        path.fillType = Path.FillType.WINDING

        paints.add(paint257)
        MethodCollector.o(4066)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4183)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint257)
        MethodCollector.o(4183)
    }

}
