/*
 * Records one WINDING path into pathBuilder during construction and draws it with the inherited
 * paint after drawScaled(canvas, 48f). The path combines curves shared with CloudIcon29 and a
 * bag-like outline of two mirrored sides with rounded bottom corners. It ends with a small arc
 * detail and close(). Several relative moves depend on where the preceding GlyphSegments helper
 * leaves the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 购物袋图标 - 线条款式
 */
class ShoppingBagIcon7: PathDrawable() {
    init {
pathBuilder.apply {
    // The two cubics after this move match CloudIcon29's to within 0.02 and are followed by the
    // same drawWaveOutline(this, true) call.
    moveTo(18.74f, 11.08f)
    relativeCubicTo(0f, -0.87f, 0.28f, -2.22f, 1.08f, -3.29f)
    relativeCubicTo(0.71f, -.97f, 1.93f, -1.84f, 4.18f, -1.84f)
    GlyphSegments.drawWaveOutline(this, true)

    relativeMoveTo(14.57f, 0f)
    relativeCubicTo(0f, -1.5f, -0.45f, -3.7f, -1.84f, -5.6f)
    GlyphSegments.drawShape136(this)
    GlyphSegments.drawSweepSegment(this)
    GlyphSegments.drawIconPath115(this)
    moveTo(29.26f, 17f)
    relativeArcTo(2f, 2f, 0f, false, false, 2.02f, 1.97f)
    arcTo(2f, 2f, 0f, false, false, 33.31f, 17f)
    GlyphSegments.drawLineShortA(this)
    GlyphSegments.drawIconShape562(this)
    // The right side descends by (2.9, 24.09) and the left side later climbs by (2.9, -24.1). The
    // sides are mirror slopes joined by arcs of radius 2.31 at the bottom.
    relativeLineTo(2.9f, 24.09f)
    relativeArcTo(2.31f, 2.31f, 0f, false, true, -2.33f, 2.54f)
    GlyphSegments.drawIcon032(this)
    relativeArcTo(2.31f, 2.31f, 0f, false, true, -2.33f, -2.54f)
    relativeLineTo(2.9f, -24.1f)
    GlyphSegments.drawIconShape562(this)
    GlyphSegments.drawRowSeventeen(this)
    relativeArcTo(2f, 2f, 0f, false, false, 2.03f, 1.97f)
    arcTo(2f, 2f, 0f, false, false, 18.74f, 17f)
    GlyphSegments.drawLineShortA(this)
    GlyphSegments.drawGlyph67(this)
    GlyphSegments.drawIconPart19(this)
    relativeMoveTo(2.65f, 9.91f)
    // The chord here is √(2.82² + 2.82²), about 3.99, just under the 4.0 diameter of a radius-2
    // circle. An arc with these end points therefore spans close to half a circle.
    relativeArcTo(2f, 2f, 0f, true, false, -2.82f, -2.82f)
    lineTo(22f, 31.17f)
    GlyphSegments.appendTwinArc(this)
    close()
    fillType = Path.FillType.WINDING
}
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
