/*
 * Fills one path whose entire outline comes from Icons.drawCurveSlantTail, using the WINDING fill
 * rule and the inherited paint after calling drawScaled(48).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class StarIcon4 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
Icons.drawCurveSlantTail(pathBuilder)
pathBuilder.setFillType(Path.FillType.WINDING)
    }

}
