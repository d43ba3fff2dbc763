/*
 * Builds one path almost entirely from IconPathDrawer helpers. A few absolute moveTo calls start
 * subpaths at fixed points, while two relative moves land wherever the preceding helper left the
 * pen. The call order is therefore part of the shape: moving or removing a helper before a
 * relative move shifts everything after it. The path is filled with WINDING and drawn with the
 * inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TextGlyphIcon : PathDrawable() {

    init {
        IconPathDrawer.drawSideBar(pathBuilder)
        IconPathDrawer.drawGlyphTopStroke(pathBuilder)
        IconPathDrawer.appendCornerFour(pathBuilder)
        // Moves 38 down from wherever appendCornerFour ends, so changing that helper shifts this
        // whole subpath.
        pathBuilder.relativeMoveTo(0f, 38f)
        IconPathDrawer.traceStroke(pathBuilder)
        IconPathDrawer.drawNotchStep2(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawEllipseStub(pathBuilder)
        IconPathDrawer.drawGlyphInnerStroke(pathBuilder)
        IconPathDrawer.drawBeakTip(pathBuilder)
        IconPathDrawer.drawDiagonalTickTwo(pathBuilder)
        IconPathDrawer.drawTrailingHook(pathBuilder)
        // The quarter turn (x, y) → (48 − y, x) about (24, 24) maps this start onto the later
        // start (11.98, 34.6).
        pathBuilder.moveTo(34.6f, 36.02f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        IconPathDrawer.drawTiltedBarShort(pathBuilder)
        IconPathDrawer.drawGlyphLowerStroke(pathBuilder)
        IconPathDrawer.drawPinchCurve(pathBuilder)
        IconPathDrawer.finishGlyphLowerStroke(pathBuilder)
        pathBuilder.moveTo(45f, 22f)
        IconPathDrawer.drawSquareCorners(pathBuilder)
        IconPathDrawer.drawRoundedCapLeft(pathBuilder)


        pathBuilder.moveTo(7f, 22f)
        IconPathDrawer.tripleBump(pathBuilder)
        IconPathDrawer.drawGlyphLeftStroke(pathBuilder)
        IconPathDrawer.finishGlyphLeftStroke(pathBuilder)

        pathBuilder.moveTo(38.85f, 7.74f)
        IconPathDrawer.drawHalfArc(pathBuilder)
        IconPathDrawer.drawGlyphUpperRightStroke(pathBuilder)
        IconPathDrawer.drawDiagonalZigzag(pathBuilder)

        pathBuilder.moveTo(11.98f, 34.6f)
        IconPathDrawer.drawGlyphLowerLeftStroke(pathBuilder)
        IconPathDrawer.continueGlyphLowerLeftStroke(pathBuilder)
        IconPathDrawer.drawDiagonalZigzag(pathBuilder)
        IconPathDrawer.drawWideArcPair(pathBuilder)
        // LinkChainIcon2 calls drawRingWithClose right after an absolute moveTo(24f, 12f). Here
        // its start instead depends on where drawWideArcPair ends, plus this offset.
        pathBuilder.relativeMoveTo(8f, -12f)
        IconPathDrawer.drawRingWithClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
