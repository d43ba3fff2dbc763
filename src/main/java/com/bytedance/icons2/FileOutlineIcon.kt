/*
 * Builds one filled path in the initializer from several contours. Each contour mixes inline
 * relative cubics with IconPathDrawer helpers, and each call continues from where the previous one
 * left the pen. drawContent scales with 48 and paints the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FileOutlineIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(18.2f, 2f)
            IconPathDrawer.drawGlyph107(this)
            relativeCubicTo(-2.04f, 0f, -3.27f, 0f, -4.19f, .08f)
            relativeCubicTo(-.63f, .05f, -.87f, .12f, -.92f, .14f)
            IconPathDrawer.drawRoundCorner(this)
            relativeCubicTo(-.02f, .05f, -.09f, .29f, -.14f, .92f)
            // An absolute arc of radius 55.2 to (12, 13), so this point holds even if
            // drawRoundCorner changes.
            arcTo(55.2f, 55.2f, 0f, false, false, 12f, 13f)
            IconPathDrawer.drawGlyph074(this)
            relativeCubicTo(0f, -3.79f, .01f, -5.7f, .76f, -7.18f)
            IconPathDrawer.drawPart20(this)
            close()
            relativeMoveTo(-5.97f, 6.07f)
            close()
            relativeMoveTo(0.84f, -.84f)
            close()
            moveTo(7f, 18f)
            IconPathDrawer.drawLineLong12(this)
            IconPathDrawer.traceWhorl(this)
            IconPathDrawer.drawRowEighteen(this)
            IconPathDrawer.drawShape264(this)
            moveTo(7.76f, 42.18f)
            cubicTo(7.01f, 40.7f, 7f, 38.78f, 7f, 35f)
            IconPathDrawer.traceWhorl(this)
            // These five relative cubics add up to 6.2 across and 6.0 down, measured from where
            // traceWhorl stopped: 0.08 + 0.14 + 0.87 + 0.92 + 4.19 across and 3.99 + 0.92 + 0.87 +
            // 0.14 + 0.08 down.
            relativeCubicTo(0f, 1.92f, 0f, 3.1f, .08f, 3.99f)
            relativeCubicTo(.05f, .63f, .12f, .87f, .14f, .92f)
            relativeCubicTo(.20f, .38f, .50f, .68f, .87f, .87f)
            relativeCubicTo(.05f, .02f, .29f, .09f, .92f, .14f)
            relativeCubicTo(.92f, .08f, 2.15f, .08f, 4.19f, .08f)
            // drawGlyph107 is also used right after the start at (18.2, 2), and traceWhorl appears
            // twice above, so an edit to either helper affects several places in this outline.
            IconPathDrawer.drawGlyph107(this)
            IconPathDrawer.drawFlatArrow(this)
            relativeMoveTo(5.31f, -1.4f)
            relativeHorizontalTo(0.02f)
            relativeHorizontalTo(-0.01f)
            close()
            relativeMoveTo(-.84f, -.85f)
            relativeVerticalTo(-.02f)
            relativeVerticalTo(.02f)
            close()
            moveTo(41.0f, 35f)
            // Ends at (40.24, 42.18), from 41 - 0.76 and 35 + 7.18. This mirrors the left-side
            // point (7.76, 42.18) about x = 24, since 7.76 + 40.24 = 48.
            relativeCubicTo(0f, 3.79f, -.01f, 5.7f, -.76f, 7.18f)
            IconPathDrawer.drawGlyph7Curve(this)
            IconPathDrawer.drawBellIcon(this)
            relativeCubicTo(.75f, 1.47f, .76f, 3.4f, .76f, 7.18f)
            IconPathDrawer.drawLineLong22(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
