/*
 * Builds one filled outline once, in the constructor, and draws it on demand. The init block fills
 * the inherited pathBuilder by mixing direct commands with IconSegments helpers. drawContent calls
 * drawScaled with 48, then draws that same path with the inherited paint, and never rebuilds it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon21 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1533)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1533)
    }

    init {
        MethodCollector.i(1438)
        /**
         * Content
         */
        pathBuilder.relativeMoveTo(21.17f, 24f)
        // Equal offsets give a 45-degree diagonal: if the builder's current point starts at the
        // origin, the move lands at (21.17, 24) and this line ends at (13.29, 16.12).
        pathBuilder.relativeLineTo(-7.88f, -7.88f)
        IconSegments.shared.diagonalArmCorner(this.pathBuilder)
        IconSegments.shared.bookmarkUpperTip(this.pathBuilder)
        IconSegments.shared.bookmarkUpperEdge(this.pathBuilder)
        IconSegments.shared.bookmarkPoint(this.pathBuilder)
        IconSegments.shared.bookmarkLowerEdge(this.pathBuilder)
        IconSegments.shared.bookmarkLowerTip(this.pathBuilder)
        // This is an absolute point, so it does not depend on where the helper segments before it
        // stopped.
        pathBuilder.lineTo(24f, 26.83f)
        IconSegments.shared.bookmarkInnerEdge(this.pathBuilder)
        IconSegments.shared.bookmarkInnerEnd(this.pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1438)
    }

}
