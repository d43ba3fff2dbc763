/*
 * Draws a set of closed pieces through a clip. fillPath holds a helper-built outline that is used
 * only as a clip region, and strokePath holds the pieces, which are filled with strokePaint inside
 * that region. Both paths are built once in init. drawContent must apply the clip before drawing,
 * because clipPath affects only the draws that follow it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredBookmarkIcon : PathDrawable() {
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val fillPath = PathBuilder()
    private val strokePath = PathBuilder()
    init {
        IconPathDrawer.appendClipOutline(fillPath)
        fillPath.fillType = Path.FillType.WINDING
        IconPathDrawer.appendStrokeStart(strokePath)
        IconPathDrawer.appendStrokeLead(strokePath)
        IconPathDrawer.appendRoundedJoint(strokePath)
        IconPathDrawer.appendSideBulge(strokePath)
        IconPathDrawer.appendArcApproach(strokePath)
        strokePath.arcTo(2.5f, 2.5f, 0.0f, false, true, 24.0f, 0.0f)
        strokePath.close()
        // Diagonal capsule: both radius-5 arcs have chords of about 10 (7.07 by 7.08), equal to
        // their diameter, so each is a half circle. The last relative line returns exactly to
        // (28.86, 26.22).
        strokePath.moveTo(28.86f, 26.22f)
        strokePath.relativeArcTo(5.0f, 5.0f, 0.0f, true, false, -7.07f, -7.08f)
        strokePath.lineTo(2.0f, 38.92f)
        strokePath.arcTo(5.0f, 5.0f, 0.0f, false, false, 9.08f, 46.0f)
        strokePath.relativeLineTo(19.78f, -19.78f)
        strokePath.close()
        // This offset is taken from the capsule's start, where close leaves the pen, giving
        // (26.74, 21.27).
        strokePath.relativeMoveTo(-2.12f, -4.95f)
        IconPathDrawer.drawArcDrop(strokePath)
        strokePath.relativeLineTo(-5.3f, 5.31f)
        strokePath.relativeLineTo(-2.84f, -2.83f)
        strokePath.relativeLineTo(5.31f, -5.3f)
        IconPathDrawer.drawLidCurve(strokePath)
        strokePath.close()
        strokePath.moveTo(26.5f, 39.5f)
        IconPathDrawer.appendLowerBarStart(strokePath)
        IconPathDrawer.appendRoundedJoint(strokePath)
        IconPathDrawer.drawSmallCircle2(strokePath)
        IconPathDrawer.appendLowerBarEnd(strokePath)
        strokePath.moveTo(7.03f, 7.03f)
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, 3.53f, 0.0f)
        strokePath.relativeLineTo(4.25f, 4.24f)
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, -3.54f, 3.53f)
        IconPathDrawer.drawDiagonalSlash4(strokePath)
        IconPathDrawer.drawHalfCircleBottom(strokePath)
        strokePath.close()
        strokePath.moveTo(36.73f, 33.19f)
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, true, false, -3.54f, 3.53f)
        IconPathDrawer.appendDiagonalFour(strokePath)
        IconPathDrawer.drawLineNeg6(strokePath)
        IconPathDrawer.drawDiagonalSlash4(strokePath)
        strokePath.close()
        IconPathDrawer.appendLeftBarStart(strokePath)
        IconPathDrawer.appendLeftBarBody(strokePath)
        IconPathDrawer.traceZigzag(strokePath)
        // The chord of 5 equals the diameter of this radius-2.5 arc, so it forms a half-round end
        // cap.
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, 0.0f, 5.0f)
        IconPathDrawer.appendLeftBarReturn(strokePath)
        strokePath.arcTo(2.5f, 2.5f, 0.0f, false, true, 0.0f, 24.0f)
        strokePath.close()
        strokePath.moveTo(39.5f, 21.5f)
        IconPathDrawer.appendRightBarStart(strokePath)
        IconPathDrawer.traceZigzag(strokePath)
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, false, false, 0.0f, -5.0f)
        IconPathDrawer.drawLowerCap(strokePath)
        strokePath.moveTo(33.2f, 14.8f)
        IconPathDrawer.drawHalfCircleBottom(strokePath)
        IconPathDrawer.appendDiagonalLine(strokePath)
        IconPathDrawer.appendRightTickSide(strokePath)
        strokePath.relativeLineTo(-4.24f, 4.24f)
        strokePath.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, -3.54f, 0.0f)
        strokePath.close()

        strokePath.fillType = Path.FillType.WINDING

        // drawContent paints with strokePaint rather than the inherited paint, so strokePaint is
        // added to the inherited paints collection to receive whatever the base applies to its
        // entries.
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // This method has no save or restore, so the clip intersected here stays on the canvas and
        // also limits anything drawn after it.
        canvas.clipPath(fillPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
