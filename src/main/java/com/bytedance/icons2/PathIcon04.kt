/*
 * Builds one filled outline from shared helpers plus a hand-written right-hand section, then draws
 * it with the inherited paint at scale 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon04 : PathDrawable() {
    init {
        MethodCollector.i(1522)
        drawPath31(pathBuilder)
        pathBuilder.relativeVerticalTo(4.21f)
        pathBuilder.relativeLineTo(9.18f, -6.28f)
        // The right edge runs down x 47 from y 14.4 to 33.6. Those two values sum to 48, so the
        // edge is centred on y 24.
        pathBuilder.arcTo(1.8f, 1.8f, 0f, false, true, 47f, 14.4f)
        pathBuilder.verticalTo(33.6f)
        pathBuilder.relativeArcTo(1.8f, 1.8f, 0f, false, true, -2.82f, 1.48f)
        pathBuilder.lineTo(35f, 28.8f)
        drawIconShape32(pathBuilder)
        drawPart36(pathBuilder)
        drawShape733(pathBuilder)
        drawLongStem(pathBuilder)
        drawRowFifteen(pathBuilder)
        drawSmallSquare(pathBuilder)
        drawShape264(pathBuilder)
        // Starts a further subpath whose vertical edge, from y 29.42 to 18.58, is also centred on
        // y 24.
        pathBuilder.relativeMoveTo(28.08f, 11f)
        pathBuilder.lineTo(43f, 29.42f)
        pathBuilder.verticalTo(18.58f)
        drawShape754(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1522)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1628)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1628)
    }
}
