/*
 * Builds one filled path in the constructor from two subpaths made entirely of PathFragments
 * pieces, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class ToolsIcon3 : PathDrawable() {
    init {
        // No moveTo comes before this, so the first subpath starts wherever the first fragment
        // places it.
        PathFragments.toolHeadStart(pathBuilder)
        PathFragments.toolHeadTop(pathBuilder)
        PathFragments.toolHeadRight(pathBuilder)
        PathFragments.toolHeadNotch(pathBuilder)
        PathFragments.toolShaftRight(pathBuilder)
        PathFragments.toolShaftBottom(pathBuilder)
        PathFragments.toolShaftClose(pathBuilder)
        // This move is measured from the current point left after the first subpath, so changing
        // those fragments also shifts this second subpath.
        pathBuilder.relativeMoveTo(4f, 20f)
        PathFragments.toolGripStart(pathBuilder)
        PathFragments.toolGripTop(pathBuilder)
        PathFragments.toolGripRight(pathBuilder)
        PathFragments.toolGripBottom(pathBuilder)
        PathFragments.toolGripLeft(pathBuilder)
        PathFragments.toolGripEnd(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
