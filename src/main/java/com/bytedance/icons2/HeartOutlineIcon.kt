/*
 * Traces one closed roof-and-walls outline starting at (24.95, 7.84). Helpers are called in
 * mirrored pairs, with drawIconPath605 and creaseMark each used twice, so both sides take the same
 * pieces. The outline is built once in the constructor and filled even-odd.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/** Heart Outline Icon */
class HeartOutlineIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(24.95f, 7.84f)
        // This radius-1.5 arc rounds the apex from (24.95, 7.84) to (23.05, 7.84). The later
        // radius-1.5 and radius-2.5 arcs round the eaves and base corners with the same sweep
        // flag.
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.9f, 0f)
        pathBuilder.relativeLineTo(-16.1f, 13.2f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 0.95f, 2.66f)
        PathSegments.drawIconPath605(pathBuilder)
        pathBuilder.relativeLineTo(1.2f, 13.03f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, false, 13.9f, 39f)
        // creaseMark runs here and again just before the right-hand base arc, so changing it
        // alters both ends of the base.
        PathSegments.creaseMark(pathBuilder)
        PathSegments.drawShape2(pathBuilder)
        PathSegments.drawIcon102(pathBuilder)
        PathSegments.drawPathPart19(pathBuilder)
        PathSegments.drawSegment45(pathBuilder)
        PathSegments.creaseMark(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 2.49f, -2.27f)
        pathBuilder.relativeLineTo(1.19f, -13.03f)
        PathSegments.drawIconPath605(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 0.95f, -2.66f)
        pathBuilder.relativeLineTo(-16.1f, -13.2f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
