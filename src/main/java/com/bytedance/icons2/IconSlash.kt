/*
 * Builds one filled path mostly from shared IconPathSegments pieces, split into further contours
 * by a relative move and a close(). It is filled after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 */
class IconSlash(): PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathSegments.drawGlyph026(this)
            IconPathSegments.drawArcStep(this)
            IconPathSegments.traceIconPath50(this)
            IconPathSegments.drawIconPath386(this)
            // The end point is absolute, so the radius-6.5 arc always ends at (7, 36.5). Its start
            // depends on where drawIconPath386 leaves the pen.
            arcTo(6.5f, 6.5f, 0f, false, true, 7f, 36.5f)
            IconPathSegments.drawShape793(this)
            // This offset is taken from the pen left by drawShape793, so edits to that segment
            // shift the rest of this contour.
            relativeMoveTo(4f, 19.5f)
            IconPathSegments.drawSwoopCurve(this)
            IconPathSegments.drawGlyph36(this)
            IconPathSegments.drawStairStep(this)
            IconPathSegments.drawGlyph782(this)
            close()
            IconPathSegments.appendMoveTwo(this)
            IconPathSegments.drawIconPath763(this)
            // drawGlyph36 appears twice in this path and also in IconLines, so one change to it
            // alters all three places.
            IconPathSegments.drawGlyph36(this)
            IconPathSegments.drawShape87(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
