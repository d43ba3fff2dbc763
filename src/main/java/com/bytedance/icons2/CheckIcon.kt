/*
 * Builds one filled outline once at construction, almost entirely by passing the inherited
 * pathBuilder through a fixed order of IconPathDrawer calls, and draws it with the inherited paint
 * after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathDrawer.drawShape01(this)
            IconPathDrawer.drawGlyph542(this)
            IconPathDrawer.drawOutlineSegment(this)
            IconPathDrawer.traceIconPath45(this)
            IconPathDrawer.drawIconPath353(this)
            close()
            // This is a relative move, so where the second subpath starts depends on the builder's
            // current point after the calls and close() above. Reordering those calls shifts it.
            relativeMoveTo(6.0f, 18.0f)
            IconPathDrawer.drawSegment76(this)
            IconPathDrawer.drawGlyph256(this)
            IconPathDrawer.drawDropStub(this)
            IconPathDrawer.drawMinusSign(this)
            relativeMoveTo(1.0f, 7.5f)
            IconPathDrawer.drawIconPath092(this)
            IconPathDrawer.drawPart41(this)
            IconPathDrawer.drawSlantNotch(this)
            IconPathDrawer.drawGlyph346(this)
            IconPathDrawer.drawSquareCornerClosed(this)
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }

}
