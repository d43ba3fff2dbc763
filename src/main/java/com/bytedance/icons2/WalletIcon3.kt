/*
 * Builds one even-odd path: an outline with radius-4.5 rounded corners ending at (9, 13.5) and
 * (34.5, 9), then a loop from drawComplexLoop2. The loop is offset by (6.6, 7.33) from wherever
 * drawShapeKj ends. ContactIcon2 draws the same loop from a different offset.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Wallet 3
 */
class WalletIcon3 : PathDrawable() {
    init {
        pathBuilder.moveTo(13.5f, 9f)
        pathBuilder.arcTo(4.5f, 4.5f, 0f, false, false, 9f, 13.5f)
        PathSegments.drawIconPath7(pathBuilder)
        pathBuilder.arcTo(4.5f, 4.5f, 0f, false, false, 34.5f, 9f)
        PathSegments.drawShapeKj(pathBuilder)
        pathBuilder.relativeMoveTo(6.6f, 7.33f)
        PathSegments.drawComplexLoop2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
