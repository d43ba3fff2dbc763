/*
 * Builds one filled outline once, in the constructor, by passing the inherited pathBuilder through
 * a fixed sequence of IconPathDrawer helpers and a few relative moves, then paints it with the
 * inherited paint on every draw. The call order is the shape: each relativeMoveTo measures from
 * wherever the helper before it left the current point, so moving or dropping a call shifts
 * everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class ArrowIcon8 : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawRectTo16x9(this)
            IconPathDrawer.drawIconPath334(this)
            IconPathDrawer.traceBolt(this)
            IconPathDrawer.appendRoundedCornerE(this)
            IconPathDrawer.drawGlyph576(this)
            IconPathDrawer.drawIconShape61(this)
            IconPathDrawer.drawBulbCurve2(this)
            IconPathDrawer.drawGlyph36(this)
            IconPathDrawer.drawLineLong23(this)
            IconPathDrawer.traceIconPath03(this)
            IconPathDrawer.drawRowFourteen(this)
            IconPathDrawer.drawIconShape29(this)
            IconPathDrawer.drawGlyphHalfArc(this)
            IconPathDrawer.drawIconPath377(this)
            IconPathDrawer.traceBase(this)
            IconPathDrawer.traceBolt(this)
            IconPathDrawer.drawConnectorSegment(this)
            IconPathDrawer.drawGlyph18(this)
            IconPathDrawer.drawLineShortClose(this)
            relativeMoveTo(-4.0f, 2.0f)
            IconPathDrawer.drawLineLong23(this)
            IconPathDrawer.drawShape8(this)
            IconPathDrawer.drawRowFourteen(this)
            IconPathDrawer.drawTrailingSegment(this)
            // drawShape156 runs twice. The second copy is placed by relativeMoveTo(7, 0) from
            // where the first call ends, so the spacing between the two copies depends on where
            // that helper leaves the current point.
            relativeMoveTo(6.0f, 17.5f)
            IconPathDrawer.drawShape156(this)
            relativeMoveTo(7.0f, 0f)
            IconPathDrawer.drawShape156(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
