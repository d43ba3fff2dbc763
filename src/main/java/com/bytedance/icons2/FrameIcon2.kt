package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FrameIcon2 : PathDrawable() {
    init {
        // Uses the border helper, not the addFrameShape call RoundedFrameIcon and SquareFrameIcon
        // make.
        IconPathDrawer.addFrameBorderShape(this.pathBuilder)
        pathBuilder.apply {
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
