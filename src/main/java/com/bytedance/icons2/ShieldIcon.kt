/*
 * Builds a clip outline and an icon outline once at construction. drawContent clips the canvas to
 * the first and then fills the second with iconPaint. The clip outline comes from a single
 * IconPathDrawer call. The icon outline mixes helper calls with inline commands across several
 * subpaths, and only iconPaint is added to paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldIcon : PathDrawable() {

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().apply {
        // The outer subpath starts at (3.2, 2.62) and its last lineTo lands at (3.21, 2.62), so
        // close() covers the hundredth left over.
        moveTo(3.2f, 2.62f)
        IconPathDrawer.drawMinorDrop(this)
        relativeLineTo(38.54f, 38.53f)
        IconPathDrawer.drawIconPath355(this)
        relativeLineTo(-3.68f, -3.69f)
        relativeCubicTo(0.7f, -1.19f, 1.1f, -2.58f, 1.1f, -4.06f)
        IconPathDrawer.drawShape023(this)
        IconPathDrawer.drawHookEight(this)
        relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -0.13f, 1.04f)
        lineTo(13.83f, 9.0f)
        IconPathDrawer.drawGlyph34(this)
        IconPathDrawer.drawRoundKnob(this)
        IconPathDrawer.drawGlyph546(this)
        relativeHorizontalTo(-9.22f)
        // These curves round the bar's ends: each corner curve spans 0.78 across and 1.21
        // vertically, with handles set 0.43 in. The 16.44 run below joins the two sides.
        relativeCubicTo(-0.43f, 0.0f, -0.78f, 0.54f, -0.78f, 1.21f)
        IconPathDrawer.drawArcTickX(this)
        relativeCubicTo(0.0f, 0.67f, 0.35f, 1.21f, 0.78f, 1.21f)
        relativeHorizontalTo(16.44f)
        relativeCubicTo(0.43f, 0.0f, 0.78f, -0.54f, 0.78f, -1.21f)
        IconPathDrawer.drawIconPath514(this)
        relativeCubicTo(0.0f, -0.67f, -0.35f, -1.21f, -0.78f, -1.21f)
        IconPathDrawer.drawGlyph42(this)
        IconPathDrawer.drawGlyphPart49(this)
        IconPathDrawer.drawGlyph155(this)
        IconPathDrawer.drawGlyph11(this)
        relativeCubicTo(-0.37f, 0.0f, -0.74f, 0.03f, -1.1f, 0.07f)
        lineTo(6.04f, 1.21f)
        IconPathDrawer.drawIcon79(this)
        lineTo(3.21f, 2.62f)
        close()
        // From (3, 13), the arc and curve reach (4.11, 10.54) and the 2.74 diagonal steps to
        // (6.85, 13.28). After the small curve to (7, 13.64), the vertical run goes down to (7,
        // 39.17).
        moveTo(3.0f, 13.0f)
        relativeArcTo(8.0f, 8.0f, 0.0f, false, true, 0.33f, -2.28f)
        relativeCubicTo(0.1f, -0.34f, 0.53f, -0.43f, 0.78f, -0.18f)
        relativeLineTo(2.74f, 2.74f)
        relativeCubicTo(0.1f, 0.1f, 0.15f, 0.22f, 0.15f, 0.36f)
        relativeVerticalTo(25.53f)
        IconPathDrawer.drawArcStem(this)
        relativeHorizontalTo(15.41f)
        IconPathDrawer.appendArcSmallStep(this)
        relativeHorizontalTo(-18.4f)
        relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.5f, 0.13f)
        IconPathDrawer.traceBrace(this)
        close()
        relativeMoveTo(11.0f, 10.0f)
        relativeHorizontalTo(2.36f)
        IconPathDrawer.appendArcSmallStep(this)
        IconPathDrawer.drawGlyph14(this)
        IconPathDrawer.drawGlyph744(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(iconPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // The clip is set after drawScaled, under whatever canvas state that leaves. It only
        // narrows the drawable area and stays in force on this canvas state until it is restored.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(iconPath.path, iconPaint)
    }

}
