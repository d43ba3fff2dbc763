/*
 * Fills exactly the contour that IconPathParts.drawLetterFrame builds, the same helper CameraIcon2
 * starts from, so any change there shows in both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckIcon3 : PathDrawable() {

    init {
        IconPathParts.drawLetterFrame(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
