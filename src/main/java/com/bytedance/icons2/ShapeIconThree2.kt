/*
 * Builds three closed contours in a 48-unit space almost entirely from shared IconPathDrawer
 * helpers, appended in call order to one builder. They are drawn with the inherited paint after 48
 * is passed to drawScaled. drawIconPath526, drawIcon67 and drawGlyph304 are each called twice, so
 * changing one of them alters the outline in two places.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconThree2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            moveTo(5.0f, 17.0f)
            IconPathDrawer.drawShape346(this)
            IconPathDrawer.drawGlyphPart11(this)
            IconPathDrawer.drawIconPath5(this)
            IconPathDrawer.drawIconPath526(this)
            IconPathDrawer.appendCurveLeftFour(this)
            IconPathDrawer.drawHookedLine(this)
            IconPathDrawer.drawIconPath526(this)
            IconPathDrawer.drawPathPart16(this)
            IconPathDrawer.drawStepFrame(this)
            IconPathDrawer.drawIcon67(this)
            IconPathDrawer.drawGlyph184(this)
            // The control points and the end (31, 14.6) all lie on x = 31, so this curve stays on
            // that vertical line whenever it starts on it.
            cubicTo(31.0f, 16.44f, 31.0f, 15.8f, 31.0f, 14.6f)
            IconPathDrawer.drawPath91(this)
            // Each close() ends a contour, and this one ends the first of three.
            close()
            IconPathDrawer.drawIconPath574(this)
            IconPathDrawer.drawIcon67(this)
            IconPathDrawer.drawWideArcs(this)
            IconPathDrawer.drawShape135(this)
            IconPathDrawer.traceHilt(this)
            IconPathDrawer.drawGlyph304(this)
            IconPathDrawer.drawIcon662(this)
            IconPathDrawer.drawStepUp(this)
            close()
            IconPathDrawer.drawGlyph20x44(this)
            IconPathDrawer.drawGlyph304(this)
            IconPathDrawer.drawGlyph336(this)
            // Likewise, every point of this cubic lies on y = 27, and it ends at (14.6, 27).
            cubicTo(17.96f, 27.0f, 16.84f, 27.0f, 14.6f, 27.0f)
            IconPathDrawer.drawBranchShape(this)
            IconPathDrawer.drawWaveCapLower(this)
            IconPathDrawer.drawPart5(this)
            IconPathDrawer.drawOffsetBar(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        drawScaled(this, 48f)
        drawPath(
                pathBuilder.path,
                paint
        )
    }
}
