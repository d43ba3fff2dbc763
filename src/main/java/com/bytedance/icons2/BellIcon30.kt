/*
 * Builds one filled outline once, at construction. It starts with an outer rounded frame traced
 * from (5, 12.37) and closed, then adds four smaller contours placed by relative moves. Each
 * contour mixes direct commands with IconPathDrawer helpers that extend the same builder. Every
 * command continues from the point the previous one left, so the helper calls cannot be reordered.
 * drawContent calls drawScaled with 48 and then paints the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon30 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(5f, 12.37f)
            arcTo(5.4f, 5.4f, 0f, false, true, 10.43f, 7f)
			IconPathDrawer.drawIconPath064(this)
            relativeCubicTo(3f, 0f, 5.43f, 2.4f, 5.43f, 5.37f)
            // The 23.26 drop equals 35.63 minus 12.37, so this side spans the same height as the
            // left edge that verticalTo(12.37) closes.
            relativeVerticalTo(23.26f)
            arcTo(5.4f, 5.4f, 0f, false, true, 37.57f, 41f)
			IconPathDrawer.drawGlyph166(this)
            cubicTo(7.43f, 41f, 5f, 38.6f, 5f, 35.63f)
            verticalTo(12.37f)
            close()

            relativeMoveTo(7.24f, 12.52f)
			IconPathDrawer.traceHook(this)
			IconPathDrawer.drawGlyph252(this)
			IconPathDrawer.drawGlyphMark(this)
            horizontalTo(13.14f)
			IconPathDrawer.drawIconPath193(this)

            relativeMoveTo(9.05f, 5.37f)
			IconPathDrawer.traceIconPath05(this)
			IconPathDrawer.drawGlyph252(this)
			IconPathDrawer.appendTiltPath(this)
			IconPathDrawer.drawIconPath336(this)
            close()

            relativeMoveTo(9.04f, -5.37f)
			IconPathDrawer.traceHook(this)
            relativeHorizontalTo(3.63f)
			IconPathDrawer.appendCornerFold(this)
			IconPathDrawer.drawGlyph05(this)
			IconPathDrawer.drawIconPath193(this)

            relativeMoveTo(-17.19f, 5.37f)
			IconPathDrawer.traceIconPath05(this)
			IconPathDrawer.drawPathStep30(this)
			IconPathDrawer.drawIconPartArch(this)
			IconPathDrawer.drawGlyph05(this)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
