/*
 * Builds one even-odd filled path from helpers and a half circle, and paints it with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class LockIcon17 : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawIconPart442(this)
            IconPathDrawer.drawOuterArc(this)
            // A 32-unit drop at radius 16 spans a full diameter, so this arc is exactly a half
            // circle.
            relativeArcTo(16f, 16f, 0f, true, false, 0f, 32f)
            close()
            relativeMoveTo(0f, -34f)
            IconPathDrawer.drawCircleOutline2(this)

            // Under EVEN_ODD, any area covered by two nested subpaths is left unfilled.
            setFillType(Path.FillType.EVEN_ODD)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
