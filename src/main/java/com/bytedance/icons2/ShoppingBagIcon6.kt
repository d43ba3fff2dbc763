/*
 * Builds one filled path in the constructor from four subpaths, started at (43, 18), (18, 7), (10,
 * 23) and (30, 41), almost entirely from shared PathFragments pieces, and draws it with the
 * inherited paint. Each piece continues from where the previous one ended, so their order in init
 * is part of the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class ShoppingBagIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(43f, 18f)
        PathFragments.bagTopRightCorner(pathBuilder)
        PathFragments.bagTopEdge(pathBuilder)
        PathFragments.bagTopLeftCorner(pathBuilder)
        PathFragments.bagSideEdge(pathBuilder)
        // Two nearly flat curves move 4.93 and then 1.69 units right, with under 0.5 of vertical
        // change between them.
        pathBuilder.cubicToRelative(2.3f, 0f, 3.8f, 0f, 4.93f, 0.1f)
        pathBuilder.cubicToRelative(1.09f, 0.08f, 1.49f, 0.23f, 1.69f, 0.34f)
        PathFragments.bagLidCurve(pathBuilder)
        PathFragments.bagLidEnd(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(18f, 7f)
        PathFragments.handleLeftStem(pathBuilder)
        PathFragments.handleLeftArc(pathBuilder)
        PathFragments.handleLeftBase(pathBuilder)
        PathFragments.handleBaseEdge(pathBuilder)
        PathFragments.handleRise(pathBuilder)
        PathFragments.handleTopArc(pathBuilder)
        PathFragments.handleTopEdge(pathBuilder)
        // bagSideEdge is also used in the first subpath, and handleBaseEdge recurs in the last
        // one, so editing either fragment changes both places.
        PathFragments.bagSideEdge(pathBuilder)
        PathFragments.handleRightArc(pathBuilder)
        pathBuilder.moveTo(10f, 23f)
        PathFragments.bodyLeftArc(pathBuilder)
        PathFragments.bodyBottomEdge(pathBuilder)
        PathFragments.bodyRightArc(pathBuilder)
        pathBuilder.moveTo(30f, 41f)
        PathFragments.pocketRightSide(pathBuilder)
        PathFragments.pocketRightCurve(pathBuilder)
        PathFragments.pocketBottomEdge(pathBuilder)
        PathFragments.pocketLeftCurve(pathBuilder)
        PathFragments.handleBaseEdge(pathBuilder)
        PathFragments.pocketLeftSide(pathBuilder)
        PathFragments.pocketTopEdge(pathBuilder)
        PathFragments.pocketClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
