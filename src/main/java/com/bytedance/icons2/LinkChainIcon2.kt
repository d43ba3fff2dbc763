/*
 * Builds one path from several subpaths. Four corner pieces sit at quarter turns around (24, 24),
 * short segments sit on the top and left, and a final piece starts at (24, 12). Many of the
 * segments come from IconPathDrawer helpers that receive the same builder. Relative commands
 * continue from wherever the previous call leaves the pen, so the helper calls and the inline
 * segments must keep their current order. The path is built once in init and drawn with the
 * inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkChainIcon2 : PathDrawable() {

    init {
        // First corner piece; its opening arc ends 1.53 right and 0.07 down. Each later piece
        // opens with that offset turned a quarter: (0.07, −1.53), then (−1.53, −0.07), then
        // (−0.07, 1.53). This matches the start points (10.56, 34.61) → (34.61, 37.44) → (37.44,
        // 13.39) → (13.39, 10.56) under (x, y) → (y, 48 − x).
        pathBuilder.moveTo(10.56f, 34.61f)
        pathBuilder.relativeArcTo(1.06f, 1.06f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.53f, 0.07f)
        pathBuilder.relativeCubicTo(0.39f, 0.43f, 0.8f, 0.85f, 1.23f, 1.23f)
        pathBuilder.relativeCubicTo(0.45f, 0.4f, 0.5f, 1.1f, 0.07f, 1.53f)
        IconPathDrawer.drawCurveSlash(pathBuilder)
        IconPathDrawer.cupCurve(pathBuilder)
        IconPathDrawer.drawLinkLowerLeftEdge(pathBuilder)
        IconPathDrawer.drawLinkCornerCurve(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawAngledRectangle(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.6f, 0.53f, -1.06f, 1.13f, -1.02f)
        // A radius of 16.27 over a 1.74 run makes this arc almost flat: a gently bowed short edge
        // rather than a round corner.
        pathBuilder.relativeArcTo(16.27f, 16.27f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.74f, 0.0f)
        pathBuilder.relativeCubicTo(0.6f, -0.04f, 1.13f, 0.43f, 1.13f, 1.03f)
        IconPathDrawer.drawLinkBottomEdge(pathBuilder)
        IconPathDrawer.finishLinkBottomEdge(pathBuilder)

        pathBuilder.moveTo(34.61f, 37.44f)
        pathBuilder.relativeArcTo(1.06f, 1.06f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.07f, -1.53f)
        pathBuilder.relativeCubicTo(0.43f, -0.38f, 0.84f, -0.8f, 1.23f, -1.23f)
        pathBuilder.relativeCubicTo(0.4f, -0.45f, 1.1f, -0.5f, 1.53f, -0.07f)
        IconPathDrawer.drawLinkRoundedStep(pathBuilder)
        IconPathDrawer.drawLinkLowerRightEdge(pathBuilder)
        pathBuilder.relativeLineTo(-3.53f, -3.53f)
        pathBuilder.close()
        IconPathDrawer.beginLinkRightSegment(pathBuilder)
        pathBuilder.relativeCubicTo(-0.6f, 0f, -1.06f, -0.53f, -1.02f, -1.13f)
        pathBuilder.relativeArcTo(16.27f, 16.27f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -1.74f)
        pathBuilder.relativeCubicTo(-0.04f, -0.6f, 0.43f, -1.13f, 1.03f, -1.13f)
        IconPathDrawer.drawLinkRightEdge(pathBuilder)
        IconPathDrawer.finishLinkRightSegment(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(37.44f, 13.39f)
        pathBuilder.relativeCubicTo(-0.42f, 0.42f, -1.12f, 0.38f, -1.53f, -0.07f)
        pathBuilder.relativeCubicTo(-0.38f, -0.43f, -0.8f, -0.84f, -1.23f, -1.23f)
        pathBuilder.relativeCubicTo(-0.45f, -0.4f, -0.5f, -1.1f, -0.07f, -1.53f)
        IconPathDrawer.drawLinkCornerCurve(pathBuilder)
        IconPathDrawer.drawSmallArcSweep(pathBuilder)
        IconPathDrawer.drawDotPair3(pathBuilder)
        IconPathDrawer.drawLinkUpperRightEdge(pathBuilder)
        IconPathDrawer.drawCurveSlash(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawWideCap(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.6f, -0.53f, 1.06f, -1.13f, 1.02f)
        pathBuilder.relativeArcTo(16.26f, 16.26f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.74f, 0f)
        // The absolute end (22, 7) pins this segment in place, whatever the relative arc before it
        // produced.
        pathBuilder.cubicTo(22.53f, 8.06f, 22f, 7.6f, 22f, 7f)
        IconPathDrawer.drawLinkTopEdge(pathBuilder)
        IconPathDrawer.finishLinkTopSegment(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(13.39f, 10.56f)
        pathBuilder.relativeCubicTo(0.42f, 0.42f, 0.38f, 1.13f, -0.07f, 1.53f)
        pathBuilder.relativeCubicTo(-0.43f, 0.39f, -0.85f, 0.8f, -1.23f, 1.23f)
        pathBuilder.relativeCubicTo(-0.4f, 0.45f, -1.1f, 0.5f, -1.53f, 0.07f)
        // An absolute lineTo anchors this piece at (7.03, 9.86), regardless of where the relative
        // curves before it ended.
        pathBuilder.lineTo(7.03f, 9.86f)
        IconPathDrawer.drawCrossArc(pathBuilder)
        IconPathDrawer.drawLinkRoundedStep(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(2f, 26f)
        IconPathDrawer.drawLinkLeftEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0.6f, 0f, 1.06f, 0.53f, 1.02f, 1.13f)
        pathBuilder.relativeArcTo(16.26f, 16.26f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 1.74f)
        // As on the top segment, the absolute end (7, 26) fixes the left segment independently of
        // the preceding arc.
        pathBuilder.cubicTo(8.06f, 25.47f, 7.6f, 26f, 7f, 26f)
        IconPathDrawer.finishLinkLeftSegment(pathBuilder)

        // The last subpath starts from a fixed point, so where the ring helper begins does not
        // depend on where the left segment ended.
        pathBuilder.moveTo(24f, 12f)
        IconPathDrawer.drawRingWithClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
