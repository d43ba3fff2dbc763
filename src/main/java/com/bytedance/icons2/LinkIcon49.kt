/*
 * Builds one path in init from two helper calls plus an explicit X-shaped piece, and draws it with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon49 : PathDrawable() {

    init {
        MethodCollector.i(3749)
        pathBuilder.apply {
            IconPathDrawer.drawPhoneIcon(this)
            relativeMoveTo(10.49f, 3.94f)
            IconPathDrawer.drawInnerOutline(this)
            // The four inner corners (15.1, 24), (18, 26.9), (20.9, 24) and (18, 21.1) each sit
            // 2.9 units from (18, 24), so the X is symmetric about that point. Each arm ends in a
            // tip about 1.45 units wide with rounded corners.
            lineTo(15.1f, 24f)
            relativeLineTo(-3.61f, 3.62f)
            relativeCubicTo(-0.4f, 0.4f, -0.4f, 1.04f, 0f, 1.45f)
            relativeLineTo(1.45f, 1.43f)
            relativeCubicTo(0.4f, 0.4f, 1.04f, 0.4f, 1.44f, 0f)
            lineTo(18f, 26.9f)
            relativeLineTo(3.62f, 3.6f)
            relativeCubicTo(0.4f, 0.4f, 1.04f, 0.4f, 1.45f, 0f)
            relativeLineTo(1.43f, -1.43f)
            relativeCubicTo(0.4f, -0.41f, 0.4f, -1.05f, 0f, -1.45f)
            lineTo(20.9f, 24f)
            relativeLineTo(3.6f, -3.62f)
            relativeCubicTo(0.4f, -0.4f, 0.4f, -1.04f, 0f, -1.44f)
            relativeLineTo(-1.43f, -1.45f)
            relativeCubicTo(-0.41f, -0.4f, -1.05f, -0.4f, -1.45f, 0f)
            lineTo(18f, 21.1f)
            relativeLineTo(-3.62f, -3.61f)
            relativeCubicTo(-0.4f, -0.4f, -1.04f, -0.4f, -1.44f, 0f)
            // The close() after this helper joins the outline back to the start of the current
            // subpath.
            IconPathDrawer.drawInnerCorner(this)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3749)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3820)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3820)
    }
}
