/*
 * Builds one filled path from shared IconPathParts helpers plus a few inline steps, then fills it
 * on each draw. drawLetterFrame is also the whole of CheckIcon3, so changing it alters both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CameraIcon2 : PathDrawable() {

    init {
        IconPathParts.drawLetterFrame(pathBuilder)
        // The offset is taken from wherever drawLetterFrame leaves the current point.
        pathBuilder.relativeMoveTo(14.0f, 10.46f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, true, false, -4.0f, 0.0f)
        IconPathParts.drawSegment45(pathBuilder)
        IconPathParts.drawHookStroke2(pathBuilder)
        IconPathParts.drawDropShort(pathBuilder)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
