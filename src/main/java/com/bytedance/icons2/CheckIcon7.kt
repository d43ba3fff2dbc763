/*
 * Builds one outline into the inherited pathBuilder at construction, mostly by passing it to
 * IconPathDrawer functions, and replays it with the inherited paint on each draw. Later relative
 * commands start from the current point left by the call before them, so the order of calls fixes
 * the geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CheckIcon7 : PathDrawable() {
    init {
        MethodCollector.i(4549)
        pathBuilder.apply {
            moveTo(26.15f, 15.65f)
            IconPathDrawer.drawIconPath603(this)
            // This offset and the later (-8.29, 8.3) are exact opposites. The path leaves and
            // returns along the same diagonal, with the calls in between turning it around.
            relativeLineTo(8.29f, -8.3f)
            relativeCubicTo(0.20f, -0.19f, 0.51f, -0.19f, 0.70f, 0.00f)
            IconPathDrawer.drawShape80(this)
            IconPathDrawer.drawReturnCorner(this)
            relativeLineTo(-8.29f, 8.3f)
            IconPathDrawer.drawIconShape06(this)
            IconPathDrawer.drawDiagonalPair8(this)
            // An absolute moveTo anchors the long run of calls that follows at (12, 11), whatever
            // the earlier contour left as the current point.
            moveTo(12.0f, 11.0f)
            IconPathDrawer.drawIconPath092(this)
            IconPathDrawer.drawLineLong25(this)
            IconPathDrawer.drawSquareCorner5(this)
            IconPathDrawer.drawIconPath333(this)
            IconPathDrawer.drawSideStroke(this)
            IconPathDrawer.drawIconPart09(this)
            IconPathDrawer.drawGlyph584(this)
            IconPathDrawer.drawIcon642(this)
            IconPathDrawer.drawSmallCapArc(this)
            IconPathDrawer.drawGlyph337(this)
            IconPathDrawer.drawCapsule2(this)
            IconPathDrawer.drawLowerStroke(this)
            // Offset from the point drawLowerStroke leaves. The contour moves if that call's end
            // point changes.
            relativeMoveTo(13.5f, 16.0f)
            IconPathDrawer.drawSmileIcon(this)
            IconPathDrawer.drawIcon73(this)
            IconPathDrawer.drawGlyphHalfArc(this)
            IconPathDrawer.drawPath66(this)
            IconPathDrawer.drawIcon27(this)
            relativeMoveTo(4.5f, 6.0f)
            IconPathDrawer.drawSquareDip(this)
            IconPathDrawer.drawCurveSpiral(this)
            // Only the final contour is closed inline here.
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4549)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4656)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4656)
    }
}
