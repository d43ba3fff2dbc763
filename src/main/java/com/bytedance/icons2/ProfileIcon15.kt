/*
 * Draws a fixed vector icon from a clip shape and two filled shapes, each built once into a
 * separate PathBuilder. The two fill paints are added to the inherited paints collection, outer
 * then inner. Each drawContent call runs drawScaled with 48, clips, and then fills the outer and
 * inner shapes in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon15 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }
    private val outerPaint = Paint()
    private val outerPath: PathBuilder = PathBuilder().apply {
        // This subpath uses inline segments only. It starts at (20.89, 21.55), its arc ends at the
        // absolute point (24, 25.43), and close joins the last line back to the start.
        moveTo(20.89f, 21.55f)
        arcTo(3.18f, 3.18f, 0f, false, false, 24f, 25.43f)
        relativeCubicTo(2.05f, 0f, 3.57f, -1.9f, 3.11f, -3.88f)
        relativeLineTo(-2.3f, -10.08f)
        relativeArcTo(0.83f, 0.83f, 0f, false, false, -1.62f, 0f)
        relativeLineTo(-2.3f, 10.08f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(outerPaint) }
    private val innerPaint = Paint()
    private val innerPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawIconPath475(this)
        moveTo(18.43f, 45f)
        IconPathDrawer.drawIconPath744(this)
        // verticalTo is absolute, so y becomes 33.78 whatever the helper above left, while x
        // carries over unchanged.
        verticalTo(33.78f)
        IconPathDrawer.drawCutStroke(this)
        relativeLineTo(-1.75f, 1.88f)
        relativeVerticalTo(3.43f)
        relativeLineTo(2.77f, -2.94f)
        relativeVerticalTo(8.86f)
        close()
        relativeMoveTo(10.9f, 0f)
        IconPathDrawer.drawTrapBlock(this)
        lineTo(29.8f, 40.6f)
        relativeLineTo(2.45f, -4f)
        relativeHorizontalTo(-3.22f)
        IconPathDrawer.drawGlyph634(this)
        IconPathDrawer.drawNarrowSlash(this)
        IconPathDrawer.drawTwinPeaks(this)
        relativeLineTo(1.65f, -2.98f)
        relativeLineTo(1.56f, 2.98f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(innerPaint) }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
        // Filled after the outer shape, so it paints over it where they overlap; both fills stay
        // within the clip.
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
