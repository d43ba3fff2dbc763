/*
 * Builds a filled outline once, in the initializer, by tracing several contours into the inherited
 * pathBuilder. Literal move, line, curve and arc commands alternate with shared segment calls on
 * IconPathDrawer, and all of them work on the same builder, so reordering any call changes the
 * outline. drawContent then calls drawScaled with 48 and draws the finished path with the
 * inherited paint. The literal coordinates fall inside a 0–48 box, and the left and right parts
 * mirror each other about x = 24, so an edit on one side usually needs the matching edit on the
 * other.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon19 : PathDrawable() {
    init {
        pathBuilder.moveTo(15.5f, 8.01f)
        // The 3.03 radii are half of the 6.06 offset, so this arc spans a full diameter: a half
        // circle from (15.5, 8.01) down to (15.5, 14.07).
        pathBuilder.relativeArcTo(3.03f, 3.03f, 0f, false, false, 0f, 6.06f)
        IconPathDrawer.drawIconShape56(pathBuilder)
        pathBuilder.relativeArcTo(14.51f, 14.51f, 0f, false, false, -3.63f, -4.98f)
        pathBuilder.relativeCubicTo(-0.78f, -0.69f, -1.54f, -1.09f, -2.47f, -1.09f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(8.29f, 6.07f)
        IconPathDrawer.drawShoulderEdge(pathBuilder)
        pathBuilder.relativeArcTo(16.82f, 16.82f, 0f, false, true, 4.5f, -6.47f)
        pathBuilder.cubicTo(29.67f, 6.74f, 30.9f, 6f, 32.5f, 6f)
        // From (32.5, 6) this arc lands at (36.51, 14.07). That is the same height as the half
        // circle ending at (15.5, 14.07) and the arc ending at (23.79, 14.07) further down, so
        // those points line up.
        pathBuilder.relativeArcTo(5.03f, 5.03f, 0f, false, true, 4.01f, 8.07f)
        IconPathDrawer.drawIconPart80(pathBuilder)
        pathBuilder.relativeCubicTo(0.8f, 0f, 1.45f, 0.65f, 1.45f, 1.44f)
        // The 6.28 drop here is matched by the −6.28 rise on the left edge, so both sides stay the
        // same length.
        pathBuilder.relativeVerticalTo(6.28f)
        IconPathDrawer.drawIcon542(pathBuilder)
        IconPathDrawer.drawIconShape042(pathBuilder)
        pathBuilder.relativeVerticalTo(17.37f)
        IconPathDrawer.drawIcon542(pathBuilder)
        pathBuilder.horizontalTo(11.03f)
        IconPathDrawer.drawHalfHook(pathBuilder)
        IconPathDrawer.drawPathStep20(pathBuilder)
        pathBuilder.horizontalTo(7.45f)
        IconPathDrawer.drawHalfHook(pathBuilder)
        pathBuilder.relativeVerticalTo(-6.28f)
        pathBuilder.relativeCubicTo(0f, -0.8f, 0.65f, -1.44f, 1.45f, -1.44f)
        IconPathDrawer.drawIconPart80(pathBuilder)
        // (15.5, 6) mirrors the earlier (32.5, 6) about x = 24, since 15.5 + 32.5 = 48, and the
        // 5.03 radius matches the right-hand arc.
        pathBuilder.arcTo(5.03f, 5.03f, 0f, false, true, 15.5f, 6f)
        pathBuilder.relativeCubicTo(1.6f, 0f, 2.82f, 0.73f, 3.8f, 1.6f)
        pathBuilder.relativeArcTo(16.82f, 16.82f, 0f, false, true, 4.49f, 6.47f)
        pathBuilder.close()

        pathBuilder.moveTo(8f, 16.08f)
        IconPathDrawer.drawShape705(pathBuilder)
        IconPathDrawer.drawGlyph186(pathBuilder)
        IconPathDrawer.drawLowerDip(pathBuilder)
        IconPathDrawer.drawGlyph8Close(pathBuilder)
        pathBuilder.relativeMoveTo(18.4f, -2f)
        // Mirrors the first contour with the signs flipped: the same 3.03 half circle now runs
        // 6.06 upward, followed by the mirrored curve and 14.5-radius arc.
        IconPathDrawer.drawIconShape56(pathBuilder)
        pathBuilder.relativeArcTo(3.03f, 3.03f, 0f, false, false, 0f, -6.06f)
        pathBuilder.relativeCubicTo(-0.93f, 0f, -1.69f, 0.4f, -2.47f, 1.1f)
        pathBuilder.relativeArcTo(14.51f, 14.51f, 0f, false, false, -3.64f, 4.97f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(10.02f, 9.17f)
        IconPathDrawer.drawPath66(pathBuilder)
        IconPathDrawer.drawPath67(pathBuilder)
        pathBuilder.relativeHorizontalTo(11.42f)
        IconPathDrawer.drawPathStep20(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(23f, 40.07f)
        IconPathDrawer.drawPathStep20(pathBuilder)
        pathBuilder.horizontalTo(11.58f)
        IconPathDrawer.drawPath67(pathBuilder)
        IconPathDrawer.drawIconPath425(pathBuilder)

        // WINDING fills any point the contours encircle a nonzero net number of times, so
        // overlapping contours traced the same way round stay solid.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * drawScaled runs before drawPath so that whatever it applies to the canvas is in effect when
     * the path is drawn.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
