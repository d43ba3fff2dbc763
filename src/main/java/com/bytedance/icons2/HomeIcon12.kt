/*
 * Builds one filled outline in init from direct commands and shared PathFragments calls;
 * drawContent draws it with the inherited paint after scaleCanvas(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon12 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4133)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4133)
    }

    init {
        MethodCollector.i(4103)
        pathBuilder.moveTo(22.59f, 4.59f)
        PathFragments.drawShape646(pathBuilder)
        // Moves 15.3 right and 15.29 down from wherever drawShape646 left the pen, which is very
        // close to a 45-degree edge.
        pathBuilder.relativeLineTo(15.3f, 15.29f)
        PathFragments.drawCrossMark2(pathBuilder)
        pathBuilder.lineTo(26.0f, 10.83f)
        PathFragments.drawArcFromOffset43(pathBuilder)
        PathFragments.drawArcDiagonal(pathBuilder)
        PathFragments.drawHorizontalBar(pathBuilder)
        pathBuilder.lineTo(10.12f, 22.7f)
        PathFragments.drawCrossMark4(pathBuilder)
        // BookmarkIcon28 also uses drawDiagonalPair12, so a change to it alters both icons.
        PathFragments.drawDiagonalPair12(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4103)
    }
}
