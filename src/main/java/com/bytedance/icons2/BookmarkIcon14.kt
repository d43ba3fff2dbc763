/*
 * Builds a filled path in the constructor from an outer closed subpath and an inner one, much of
 * it appended through shared PathFragments calls, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class BookmarkIcon14 : PathDrawable() {
    init {
        pathBuilder.moveTo(34.4f, 2f)
        PathFragments.flagTopEdge(pathBuilder)
        PathFragments.flagTopCorner(pathBuilder)
        PathFragments.flagSideEdge(pathBuilder)
        pathBuilder.horizontalToRelative(-5.02f)
        pathBuilder.verticalTo(34.66f)
        pathBuilder.horizontalTo(11.96f)
        // flagSideEdge is appended twice in this subpath, so editing it changes both places.
        PathFragments.flagSideEdge(pathBuilder)
        PathFragments.flagBottomEdge(pathBuilder)
        pathBuilder.verticalTo(30.16f)
        PathFragments.flagCurveLead(pathBuilder)
        pathBuilder.cubicToRelative(1.8f, -2.6f, 3.3f, -5.43f, 4.49f, -8.48f)
        pathBuilder.arcToRelative(49.75f, 49.75f, 0f, false, false, 2.71f, -9.62f)
        pathBuilder.cubicToRelative(0.63f, -3.38f, 0.97f, -6.73f, 1f, -10.06f)
        // horizontalTo(34.4) returns to the starting x, so close() only has to draw the vertical
        // run back to (34.4, 2).
        pathBuilder.horizontalTo(34.4f)
        pathBuilder.close()
        pathBuilder.moveTo(22.34f, 6.2f)
        pathBuilder.arcToRelative(52.7f, 52.7f, 0f, false, true, -1.24f, 8.6f)
        pathBuilder.arcToRelative(57.73f, 57.73f, 0f, false, true, -2.6f, 8.4f)
        pathBuilder.arcToRelative(31.4f, 31.4f, 0f, false, true, -3.6f, 6.96f)
        PathFragments.flagInnerLower(pathBuilder)
        PathFragments.flagInnerSide(pathBuilder)
        pathBuilder.horizontalToRelative(-7.03f)
        pathBuilder.close()
        // With WINDING fill, the inner subpath from (22.34, 6.2) cuts a hole only if it winds
        // opposite to the outer one.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
