/*
 * Builds an outer roof-and-walls outline and an inner contour inside it, in one path filled
 * even-odd, so the inner contour is cut out. The outer contour peaks between (23.05, 7.84) and
 * (24.95, 7.84), widens to eaves at y 23.7 and drops to a base at y 39.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/** Favorite Icon */
class FavoriteIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(23.05f, 7.84f)
        // A radius-1.5 arc rounds the apex. The matching radius-1.5 arcs at each eave round those
        // corners.
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.9f, 0f)
        pathBuilder.relativeLineTo(16.1f, 13.2f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -0.95f, 2.66f)
        PathSegments.drawIconPath93(pathBuilder)
        pathBuilder.relativeLineTo(-1.2f, 13.03f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 34.1f, 39f)
        pathBuilder.horizontalTo(13.9f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -2.49f, -2.27f)
        pathBuilder.lineTo(10.23f, 23.7f)
        pathBuilder.horizontalTo(7.9f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -0.95f, -2.66f)
        pathBuilder.relativeLineTo(16.1f, -13.2f)
        pathBuilder.close()

        // After close the current point returns to (23.05, 7.84), so the inner contour starts at
        // (24, 10.94), the same point its final lineTo comes back to.
        pathBuilder.relativeMoveTo(0.95f, 3.1f)
        pathBuilder.lineTo(12.1f, 20.7f)
        PathSegments.drawShortHorizontal(pathBuilder)
        pathBuilder.relativeLineTo(1.4f, 15.3f)
        // drawGlyph143 is called on both sides of the base, so any change to it affects both.
        PathSegments.drawGlyph143(pathBuilder)
        PathSegments.drawIconPartAlm(pathBuilder)
        PathSegments.drawPathPart19(pathBuilder)
        PathSegments.drawGlyph555(pathBuilder)
        PathSegments.drawGlyph143(pathBuilder)
        pathBuilder.relativeLineTo(1.4f, -15.3f)
        PathSegments.drawShortHorizontal(pathBuilder)
        pathBuilder.lineTo(24f, 10.94f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
