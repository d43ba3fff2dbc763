/*
 * Builds two independent outlines once in init and paints them in order: pathBuilder with the
 * inherited paint, then a second PathBuilder with its own Paint, so the second lands on top where
 * they overlap. IconPathDrawer helpers append to whichever builder is passed, so the receiver of
 * each apply block decides which outline a helper extends.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon33 : PathDrawable() {
    /**
     * Nothing here sets its color or style; it is only registered in the inherited paints list.
     */
    private val paint293 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
			IconPathDrawer.drawStepBox(this)
			IconPathDrawer.drawStepPattern14(this)
			IconPathDrawer.drawIconPath444(this)
			IconPathDrawer.drawShape42(this)
            moveTo(17f, 30f)
			IconPathDrawer.crossedCorners(this)
            setFillType(Path.FillType.WINDING)
        }
        path.apply {
            moveTo(19f, 2.8f)
			IconPathDrawer.drawClipCorner2(this)
			IconPathDrawer.drawLineNeg5(this)
			IconPathDrawer.drawGlyph424(this)
			IconPathDrawer.traceIconPath45(this)
			IconPathDrawer.drawCorner(this)
			IconPathDrawer.drawGlyph095(this)
			IconPathDrawer.drawIconPart082(this)
			IconPathDrawer.drawLineNeg5(this)
			IconPathDrawer.drawShape545(this)
			IconPathDrawer.drawClipCorner2(this)
			IconPathDrawer.drawPath49(this)
			IconPathDrawer.drawShape545(this)
            close()

            // Starts another contour without closing it here, so the helpers after it decide where
            // it ends.
            moveTo(29f, 8f)
			IconPathDrawer.drawGlyph1Point2(this)
			IconPathDrawer.traceWhorl(this)
			IconPathDrawer.traceIconPath45(this)
			IconPathDrawer.drawGlyph10(this)
			IconPathDrawer.drawPillarLeft(this)
			IconPathDrawer.drawGlyph1Point2(this)
			IconPathDrawer.appendBase(this)

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint293)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint293)
    }
}
