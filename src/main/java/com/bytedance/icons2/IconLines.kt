/*
 * Builds one filled path from shared IconPathSegments pieces plus a single relative move, then
 * fills it after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 */
class IconLines(): PathDrawable() {
    init {
        pathBuilder.apply {
            // Order matters: each shared segment continues from the pen position the previous one
            // left.
            IconPathSegments.drawLensIcon(this)
            IconPathSegments.drawPathPart17(this)
            IconPathSegments.drawIconPart182(this)
            IconPathSegments.drawSegment51(this)
            IconPathSegments.drawPath45(this)

            // Starts a new contour offset from wherever drawPath45 left the pen, so changing that
            // segment moves every segment after it.
            relativeMoveTo(-0.5f, 26f)
            IconPathSegments.drawSideSegment(this)
            IconPathSegments.traceSpoke(this)
            IconPathSegments.drawLowerTick(this)
            IconPathSegments.drawLeafStem(this)
            IconPathSegments.drawPillarRight(this)
            IconPathSegments.drawLineLong22(this)
            IconPathSegments.drawTopSegment(this)
            IconPathSegments.drawGlyph36(this)
            IconPathSegments.drawGlyph396(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
