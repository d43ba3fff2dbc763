/*
 * Builds a clip outline and an icon outline once at construction. drawContent clips the canvas to
 * the first and then fills the second with iconPaint, the only paint this class adds to paints.
 * The clip comes from the same single IconPathDrawer call that ShieldIcon uses. The icon outline
 * mixes helper calls with inline commands across several subpaths, each started by moveTo or left
 * to the helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserIcon : PathDrawable() {

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().apply {
        // The first subpath starts at (3.2, 4.04) and its last lineTo lands at (3.21, 4.04), so
        // close() joins the remaining hundredth.
        moveTo(3.2f, 4.04f)
        IconPathDrawer.drawOutlineStart(this)
        IconPathDrawer.drawSmallArcSweep(this)
        lineTo(9.83f, 5.0f)
        IconPathDrawer.drawGlyph36(this)
        IconPathDrawer.drawIconPath273(this)
        IconPathDrawer.drawCrossIcon(this)
        IconPathDrawer.drawOutlineCurve(this)
        IconPathDrawer.drawOutlineArc(this)
        IconPathDrawer.drawTrimmedArc(this)
        IconPathDrawer.drawGlyph564(this)
        relativeCubicTo(0.0f, 0.36f, -0.04f, 0.72f, -0.11f, 1.06f)
        relativeLineTo(3.68f, 3.69f)
        IconPathDrawer.drawIconPath424(this)
        IconPathDrawer.drawIconPath305(this)
        lineTo(3.21f, 4.04f)
        close()
        moveTo(24.97f, 18.0f)
        IconPathDrawer.drawGlyph41(this)
        IconPathDrawer.drawGlyph344(this)
        IconPathDrawer.drawCurveHook3(this)
        // Each of these two curves covers 0.96 across and 1.21 vertically, rounding the subpath
        // begun at (24.97, 18).
        relativeCubicTo(-0.53f, 0.0f, -0.96f, 0.54f, -0.96f, 1.21f)
        IconPathDrawer.drawArcTickX(this)
        relativeCubicTo(0.0f, 0.67f, 0.43f, 1.21f, 0.96f, 1.21f)
        close()
        IconPathDrawer.drawLineShort(this)
        IconPathDrawer.drawTinyTick(this)
        lineTo(16.15f, 23.0f)
        IconPathDrawer.drawGlyph14(this)
        IconPathDrawer.drawWideCurveBar(this)
        IconPathDrawer.drawHalfArc5(this)
        // This is a 13 by 13 relative step, so the edge runs at 45 degrees before the 19.2
        // horizontal run back to the left.
        relativeLineTo(13.0f, 13.0f)
        relativeHorizontalTo(-19.2f)
        IconPathDrawer.drawPath53(this)
        IconPathDrawer.drawShape344(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(iconPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.clipPath(clipPath.path)
        canvas.drawPath(iconPath.path, iconPaint)
    }

}
