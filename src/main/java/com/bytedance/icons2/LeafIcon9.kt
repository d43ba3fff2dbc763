/*
 * Builds two outlines once in init. pathBuilder holds two contours started by absolute moveTo
 * calls and is painted with the inherited paint. path holds a frame plus an inner contour offset
 * by relativeMoveTo, and is painted over it with paint294. Repeated helpers such as drawBlock,
 * drawCornerCloseB and drawIconPath725 append their segment wherever the current point stands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LeafIcon9 : PathDrawable() {
    private val paint294 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
            moveTo(32.62f, 21.8f)
			IconPathDrawer.drawTinyCurve4(this)
			IconPathDrawer.drawBlock(this)
			IconPathDrawer.drawArcBridge2(this)
            relativeHorizontalTo(15.73f)
			IconPathDrawer.drawPlusTab(this)

            // moveTo starts a new contour without closing the previous one; with a fill style,
            // Canvas still joins an open contour back to its start.
            moveTo(14.9f, 30.3f)
			IconPathDrawer.drawDiagonalCorner2(this)
            relativeHorizontalTo(11.78f)
			IconPathDrawer.appendBracketUp(this)
			IconPathDrawer.drawBlock(this)
			IconPathDrawer.drawSlantEdge(this)
            setFillType(Path.FillType.WINDING)
        }

        path.apply {
            moveTo(28.18f, 6.8f)
            // Running 8.36 left from 28.18 ends at 19.82, and 28.18 + 19.82 = 48, so this edge is
            // centered on x 24.
            relativeHorizontalTo(-8.36f)
			IconPathDrawer.drawCornerCloseB(this)
			IconPathDrawer.drawGlyph613(this)
			IconPathDrawer.drawBarCurveEnd(this)
			IconPathDrawer.drawGlyph246(this)
            relativeVerticalTo(-28f)
			IconPathDrawer.drawGlyphStroke(this)
			IconPathDrawer.drawFinalSlash(this)
			IconPathDrawer.drawCornerCloseB(this)
            close()

            relativeMoveTo(-11.3f, 5.7f)
			IconPathDrawer.drawIconPath725(this)
			IconPathDrawer.drawGlyph353(this)
			IconPathDrawer.drawShape27(this)
			IconPathDrawer.drawIconPath725(this)
			IconPathDrawer.drawIconPath684(this)
			IconPathDrawer.drawShape305(this)
            horizontalTo(12.94f)
			IconPathDrawer.drawShape172(this)
			IconPathDrawer.drawShape273(this)
			IconPathDrawer.drawIconPart272(this)
			IconPathDrawer.drawIconPath684(this)
			IconPathDrawer.drawShape27(this)
            close()

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint294)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint294)
    }
}
