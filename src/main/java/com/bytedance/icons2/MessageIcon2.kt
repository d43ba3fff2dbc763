/*
 * Builds one filled path in the inherited pathBuilder at construction: a closed outline spanning x
 * 3 to 45, followed by small contours made of short inline segments and many IconPathDrawer calls.
 * The path is painted with the inherited paint after drawScaled(canvas, 48f). The helpers take
 * only the builder, so a repeated call such as drawShape436 or drawNudgeDots differs from the
 * earlier one only by the builder's current point. Order therefore matters throughout.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MessageIcon2 : PathDrawable() {

    init {
        // Traced, the outline reaches (45, 21.73), (40.5, 32.21) and (24, 44.41), then short steps
        // to (20.56, 38.54). The absolute curve goes to (3, 21.73), and a final offset of (21,
        // -17.05) lands exactly on (24, 4.68).
        pathBuilder.moveTo(24f, 4.68f)
        pathBuilder.relativeCubicTo(11.58f, 0f, 21f, 7.65f, 21f, 17.05f)
        pathBuilder.relativeCubicTo(0f, 3.76f, -1.46f, 7.14f, -4.5f, 10.48f)
        pathBuilder.relativeCubicTo(-4.4f, 5.07f, -14.26f, 11.25f, -16.5f, 12.2f)
        pathBuilder.relativeCubicTo(-2.18f, 0.91f, -1.93f, -0.52f, -1.83f, -1.1f)
        pathBuilder.relativeLineTo(0.01f, -0.04f)
        pathBuilder.relativeLineTo(0.3f, -1.8f)
        pathBuilder.relativeCubicTo(0.07f, -0.53f, 0.14f, -1.36f, -0.07f, -1.9f)
        pathBuilder.relativeCubicTo(-0.23f, -0.58f, -1.16f, -0.88f, -1.85f, -1.03f)
        pathBuilder.cubicTo(10.47f, 37.21f, 3f, 30.15f, 3f, 21.73f)
        pathBuilder.relativeCubicTo(0f, -9.4f, 9.42f, -17.05f, 21f, -17.05f)
        pathBuilder.close()
        // Later contours start with relativeMoveTo, which measures from the current point.
        // Changing or moving this contour therefore also moves them.
        pathBuilder.moveTo(12.18f, 24.86f)
        pathBuilder.verticalTo(17.6f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.41f, -0.4f)
        IconPathDrawer.drawIcon15(pathBuilder)
        IconPathDrawer.drawIconPart78(pathBuilder)
        IconPathDrawer.drawIconPath563(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.11f, 0.04f, 0.21f, 0.11f, 0.29f)
        IconPathDrawer.drawCornerStep(pathBuilder)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.29f, 0.12f)
        IconPathDrawer.drawIconPath282(pathBuilder)
        IconPathDrawer.sparkleDot(pathBuilder)
        IconPathDrawer.drawIconPart01(pathBuilder)
        pathBuilder.relativeHorizontalTo(-4.01f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.550f, -7.67f)
        IconPathDrawer.drawNegativeStub(pathBuilder)
        IconPathDrawer.drawPath50(pathBuilder)
        IconPathDrawer.drawArcShort(pathBuilder)
        IconPathDrawer.drawDropHook(pathBuilder)
        pathBuilder.relativeMoveTo(10.14f, 0f)
        pathBuilder.horizontalTo(28.4f)
        IconPathDrawer.drawIconPart78(pathBuilder)
        pathBuilder.relativeVerticalTo(5.44f)
        pathBuilder.relativeLineTo(-4.2f, -5.66f)
        // Arcs with radii of 0.37, 0.24 and 0.25 over chords under 0.1 only round off a corner;
        // they do not draw a visible curve.
        pathBuilder.relativeArcTo(0.37f, 0.37f, 0f, false, false, -0.06f, -0.07f)
        pathBuilder.relativeArcTo(0.24f, 0.24f, 0f, false, false, -0.030f, -0.03f)
        IconPathDrawer.drawNudgeDots(pathBuilder)
        pathBuilder.relativeArcTo(0.25f, 0.25f, 0f, false, false, -0.03f, -0.02f)
        IconPathDrawer.drawShape436(pathBuilder)
        IconPathDrawer.drawTinyStep(pathBuilder)
        IconPathDrawer.drawNickSmallTwo(pathBuilder)
        IconPathDrawer.drawNudgeDots(pathBuilder)
        IconPathDrawer.drawNickTiny(pathBuilder)
        IconPathDrawer.drawShape436(pathBuilder)
        pathBuilder.relativeHorizontalTo(-1.53f)
        IconPathDrawer.drawPath50(pathBuilder)
        IconPathDrawer.drawBadge(pathBuilder)
        IconPathDrawer.drawGlyphPart43(pathBuilder)
        pathBuilder.verticalTo(21.3f)
        pathBuilder.relativeLineTo(4.2f, 5.67f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.15f, 0.12f)
        IconPathDrawer.drawDotPairSmall(pathBuilder)
        pathBuilder.relativeArcTo(0.3f, 0.3f, 0f, false, false, 0.030f, 0.02f)
        IconPathDrawer.drawSmallCorner(pathBuilder)
        pathBuilder.relativeCubicTo(0.04f, 0.02f, 0.07f, 0.02f, 0.1f, 0.02f)
        IconPathDrawer.drawBadge(pathBuilder)
        IconPathDrawer.drawDropHook(pathBuilder)
        pathBuilder.relativeMoveTo(8.14f, 2.29f)
        // These radius 0.4 arcs, with offsets of at most 0.41 on either axis, round the corners of
        // this contour.
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.4f, -0.41f)
        IconPathDrawer.drawIconPart01(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.89f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.28f, 0.11f)
        IconPathDrawer.drawShape862(pathBuilder)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.12f, 0.28f)
        IconPathDrawer.drawIconPath563(pathBuilder)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.12f, 0.3f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.3f, 0.11f)
        IconPathDrawer.drawGlyph38(pathBuilder)
        IconPathDrawer.drawIconPath134(pathBuilder)
        IconPathDrawer.drawGlyphPart54(pathBuilder)
        IconPathDrawer.traceTine(pathBuilder)
        IconPathDrawer.drawIconPath134(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.55f)
        IconPathDrawer.drawGlyph675(pathBuilder)
        // The fill type is set after all contours. With WINDING fill, any hollow region depends on
        // contour direction, so reversing a contour changes what is painted.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
