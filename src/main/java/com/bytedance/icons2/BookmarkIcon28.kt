/*
 * Builds one filled outline once in init, from direct builder commands interleaved with shared
 * PathFragments calls, and drawContent replays it with the inherited paint after
 * scaleCanvas(canvas, 48f); every absolute coordinate written here falls between 0 and 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon28 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4148)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4148)
    }

    init {
        MethodCollector.i(4034)
        pathBuilder.moveTo(43.41f, 22.59f)
        // From (43.41, 22.59) this moves 15.29 left and 15.3 up, which is a 45-degree edge.
        pathBuilder.lineTo(28.12f, 7.29f)
        PathFragments.drawGlyph367(pathBuilder)
        pathBuilder.lineTo(37.17f, 22.0f)
        PathFragments.drawBranchShape(pathBuilder)
        pathBuilder.relativeHorizontalTo(32.17f)
        pathBuilder.lineTo(25.3f, 37.88f)
        PathFragments.drawDiamondEdge(pathBuilder)
        PathFragments.drawDiagonalPair12(pathBuilder)
        PathFragments.drawClosingCurve(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4034)
    }
}
