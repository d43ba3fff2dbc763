/*
 * Draws two filled layers inside a clip. clipPath, shapePath and linePath are each built once,
 * when the object is created. drawContent scales the canvas, clips to clipPath, then paints
 * shapePath and then linePath, each with its own paint. Both of those paints are added to the
 * inherited paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedStrokeIcon2 : PathDrawable() {
    private val clipPaint = Paint()

    /**
     * Built by the same drawPath10 helper as LayeredClipIcon's clip, so editing that helper
     * changes the visible area of both icons.
     */
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        setFillType(Path.FillType.WINDING)
    }
    private val shapePaint = Paint()
    private val shapePath = PathBuilder().apply {
        IconPathDrawer.drawIconPath474(this)
        relativeHorizontalTo(8.38f)
        relativeArcTo(13.93f, 13.93f, 0f, false, true, -1.73f, -11.02f)
        relativeArcTo(8.09f, 8.09f, 0f, false, true, -3.85f, -1.19f)
        relativeCubicTo(-.42f, -.27f, -.80f, -.6f, -1.10f, -.97f)
        relativeArcTo(4.22f, 4.22f, 0f, false, true, -.9f, -1.82f)
        relativeCubicTo(-.11f, -.54f, .35f, -1f, .9f, -1f)
        relativeHorizontalTo(7.37f)
        // The absolute endpoint (44, 24.37) pins the contour there, wherever the relative chain
        // above ended.
        arcTo(13.98f, 13.98f, 0f, false, true, 44f, 24.37f)
        IconPathDrawer.drawRoundedBlock(this)
        IconPathDrawer.drawStepBox(this)
        IconPathDrawer.drawGlyph325(this)
        // Offset from wherever drawGlyph325 leaves the pen, so moving that helper's last point
        // shifts what drawGlyph652 and drawIcon592 add.
        relativeMoveTo(13f, -1f)
        IconPathDrawer.drawGlyph652(this)
        IconPathDrawer.drawIcon592(this)
        moveTo(21.51f, 28.15f)
        IconPathDrawer.drawPart29(this)
        setFillType(Path.FillType.WINDING)
    }

    private val linePaint = Paint()

    private val linePath = PathBuilder().apply {
        moveTo(26f, 36.5f)
        IconPathDrawer.traceTab(this)
        // Returns to the start point (26, 36.5) on a radius-11 arc, so close() joins points that
        // already coincide.
        arcTo(11f, 11f, 0f, false, true, 26f, 36.5f)
        close()
        IconPathDrawer.drawIconPath043(this)
        IconPathDrawer.drawPart1(this)
        IconPathDrawer.drawNotchedBar2(this)
        verticalTo(30.5f)
        IconPathDrawer.appendCloseFinal(this)
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += shapePaint
        paints += linePaint

    }

    /**
     * The clip is set after drawScaled, so it goes through the same scale as both drawn paths;
     * linePath is drawn last and sits over shapePath.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(shapePath.path, shapePaint)
        canvas.drawPath(linePath.path, linePaint)
    }
}
