/*
 * Builds one filled path once, at construction, from three IconPathDrawer segment helpers, and
 * paints it with the inherited paint on every drawContent call after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BadgeIcon2 : PathDrawable() {

    init {
        MethodCollector.i(1964)
        pathBuilder.apply {
            // All three helpers append to the same builder, so the order of these calls is the
            // order of the segments in the outline.
            IconPathDrawer.drawBadgeTop(this)
            IconPathDrawer.drawBadgeSide(this)
            IconPathDrawer.traceBadgeBottom(this)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1964)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2054)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2054)
    }
}
