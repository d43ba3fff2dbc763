/*
 * Builds a one-path icon. The init block feeds the inherited pathBuilder a fixed run of absolute
 * and relative moves, close() calls and IconPathDrawer calls, and each call gets the same builder,
 * so call order is the order pieces are appended. drawContent calls drawScaled with 48, then draws
 * that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BasicPathIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(44f, 10f)
            IconPathDrawer.drawRoundedBadge2(this)

            IconPathDrawer.appendRoundedJoint(this)

            IconPathDrawer.appendFrameCorner(this)

            IconPathDrawer.appendSideCurve(this)

            IconPathDrawer.traceLoop(this)

            // This offset is applied to wherever the helper before it left the current point, so
            // changing an earlier helper shifts every piece up to the next absolute moveTo.
            relativeMoveTo(-28f, 0f)

            relativeVerticalTo(12.33f)

            IconPathDrawer.traceLobe(this)

            IconPathDrawer.appendFrameEdge(this)

            IconPathDrawer.drawBottomBar(this)

            relativeMoveTo(0f, 28f)

            IconPathDrawer.traceLobe(this)

            IconPathDrawer.drawRowTwentyFive(this)

            IconPathDrawer.appendFrameBottom(this)

            IconPathDrawer.drawLineLong13(this)

            close()

            relativeMoveTo(20f, -22f)

            IconPathDrawer.drawSquareWave(this)

            IconPathDrawer.appendInnerRise(this)

            IconPathDrawer.traceTine(this)

            IconPathDrawer.appendCornerTurn(this)

            IconPathDrawer.drawLineNeg4(this)

            IconPathDrawer.drawLineLong8(this)

            IconPathDrawer.appendInnerFall(this)

            IconPathDrawer.drawSquareWave(this)

            // This absolute restart at (12, 10) puts the start of this contour at a fixed point,
            // whatever the helpers above appended.
            moveTo(12f, 10f)

            IconPathDrawer.appendStubEdge(this)

            IconPathDrawer.drawBranchPair(this)

            close()

            moveTo(8f, 32f)

            IconPathDrawer.drawBranchPair(this)

            IconPathDrawer.appendClosingStub(this)

            relativeMoveTo(4f, -4f)

            IconPathDrawer.appendCornerTurn(this)

            IconPathDrawer.appendStubEdge(this)

            IconPathDrawer.appendTailCurve(this)

            IconPathDrawer.appendTailEnd(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before drawPath, so any canvas change it makes applies to the path; the literal
        // coordinates here lie within 0..48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
