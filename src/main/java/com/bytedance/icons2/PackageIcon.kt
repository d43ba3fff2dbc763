/*
 * Builds one WINDING-filled path in init and paints it with the inherited paint after
 * drawScaled(canvas, 48f). The outer outline is drawn with absolute lines, and the inner detail
 * comes from IconPathDrawer helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PackageIcon : PathDrawable() {
    init {
        MethodCollector.i(3090)
        pathBuilder.apply {
            // The outer outline is symmetric about x = 24: the feet at 6 and 42 and the 7.94-wide
            // top from 20.03 to 27.97 each sum to 48 in pairs.
            moveTo(6f, 44f)
            lineTo(20.03f, 4f)
            relativeHorizontalTo(7.94f)
            lineTo(42f, 44f)
            IconPathDrawer.drawIcon74(this)
            lineTo(24.15f, 6.84f)
            IconPathDrawer.drawSlopeDownThird(this)
            lineTo(11.46f, 44f)
            IconPathDrawer.drawShape164(this)
            relativeMoveTo(
                7.6f,
                -11.69f
            )
            IconPathDrawer.drawShape614(this)
            IconPathDrawer.drawLongLine6(this)
            IconPathDrawer.drawIconPath753(this)
            IconPathDrawer.drawStemLow(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3090)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3121)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3121)
    }
}
