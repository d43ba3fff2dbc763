/*
 * Builds one filled outline when the object is created and paints it with the inherited paint each
 * time drawContent runs. Direct commands on the inherited pathBuilder alternate with
 * IconPathDrawer helpers that receive the same builder, so the call order sets where each later
 * relative command starts. The outline has four closed contours followed by a contour of relative
 * curves, and all are filled under the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNg : PathDrawable() {
    init {
        // Nothing comes before this call, so the offset is measured from the builder's initial
        // current point. The relativeLineTo after it then reaches (13 + 3.08, 6 + 10) = (16.08,
        // 16).
        pathBuilder.relativeMoveTo(13f, 6f)
        pathBuilder.relativeLineTo(3.08f, 10f)
        IconPathDrawer.traceAnchor(pathBuilder)
        pathBuilder.lineTo(20f, 6f)
        IconPathDrawer.drawNotchBottom(pathBuilder)
        pathBuilder.moveTo(3.4f, 10.69f)
        pathBuilder.cubicTo(3f, 11.8f, 3f, 13.2f, 3f, 16f)
        IconPathDrawer.drawPart50(pathBuilder)
        pathBuilder.lineTo(9.03f, 6.1f)
        // This arc is relative to (9.03, 6.1) and ends at (3.39, 10.68). That is within 0.01 of
        // the moveTo(3.4, 10.69) that opened this contour, so close only has to bridge that gap.
        pathBuilder.relativeArcTo(7f, 7f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.64f, 4.58f)
        pathBuilder.close()
        // This mirrors the first contour. The line from (27.08, 16) back to (24, 6) covers the
        // same 3.08 by 10 span as the relativeLineTo at the top, in the opposite direction.
        pathBuilder.moveTo(27.08f, 16f)
        pathBuilder.lineTo(24f, 6f)
        IconPathDrawer.traceAnchor(pathBuilder)
        IconPathDrawer.drawPart9(pathBuilder)
        IconPathDrawer.drawNotchBottom(pathBuilder)
        pathBuilder.moveTo(35f, 6f)
        IconPathDrawer.drawPart9(pathBuilder)
        IconPathDrawer.drawGlyph45(pathBuilder)
        pathBuilder.relativeCubicTo(
            0f, -2.8f, 0f, -4.19f, -0.4f,
            -5.31f
        )
        pathBuilder.relativeArcTo(
            7f, 7f, 0f,
            isMoreThanHalf = false, isPositiveArc = false, -4.29f, -4.3f
        )
        // The curve lands on (35, 6), the moveTo point of this contour, so the close after it adds
        // no visible segment.
        pathBuilder.cubicTo(
            39.2f, 6f, 37.8f, 6f, 35f,
            6f
        )
        pathBuilder.close()
        pathBuilder.moveTo(3f, 31.8f)
        IconPathDrawer.drawRowNineteen(pathBuilder)
        IconPathDrawer.traceSpike(pathBuilder)
        IconPathDrawer.drawShape606(pathBuilder)
        IconPathDrawer.drawLeftCurve(pathBuilder)
        IconPathDrawer.drawStepBlock(pathBuilder)
        // The curve ends exactly on (3, 31.8), where this contour's moveTo began, so close adds no
        // visible segment.
        pathBuilder.cubicTo(3f, 37.68f, 3f, 35.72f, 3f, 31.8f)
        pathBuilder.close()
        // The offset is taken from the builder's current point after the previous close. The
        // relativeCubicTo calls that follow reuse the same magnitudes (0.34, 1.18, 1.27, 2.83,
        // 3.86, 2.1) with signs flipped from arm to arm, which keeps the arms symmetric around
        // this start.
        pathBuilder.relativeMoveTo(22.2f, -7.7f)
        pathBuilder.relativeCubicTo(
            -0.34f, -1.18f, -0.6f, -2.1f, -1.2f,
            -2.1f
        )
        pathBuilder.relativeSmoothCubicTo(
            -0.86f, 0.92f, -1.2f, 2.1f, true
        )
        pathBuilder.relativeCubicTo(
            -0.36f, 1.27f, -0.81f,
            2.83f, -1.84f, 3.86f
        )
        pathBuilder.relativeCubicTo(
            -1.03f, 1.03f, -2.59f, 1.48f, -3.86f,
            1.84f
        )
        pathBuilder.relativeCubicTo(
            -1.18f, 0.34f, -2.1f, 0.6f, -2.1f,
            1.2f
        )
        pathBuilder.relativeSmoothCubicTo(
            0.92f, 0.86f, 2.1f, 1.2f, true
        )
        pathBuilder.relativeCubicTo(
            1.27f, 0.36f, 2.83f, 0.81f, 3.86f,
            1.84f
        )
        pathBuilder.relativeCubicTo(
            1.03f, 1.03f, 1.48f, 2.59f, 1.84f,
            3.86f
        )
        pathBuilder.relativeCubicTo(
            0.34f, 1.18f, 0.6f, 2.1f, 1.2f,
            2.1f
        )
        pathBuilder.relativeSmoothCubicTo(
            0.86f, -0.92f, 1.2f, -2.1f, true
        )
        pathBuilder.relativeCubicTo(
            0.36f, -1.27f, 0.81f,
            -2.83f, 1.84f, -3.86f
        )
        pathBuilder.relativeCubicTo(
            1.03f, -1.03f, 2.59f, -1.48f, 3.86f,
            -1.84f
        )
        pathBuilder.relativeCubicTo(
            1.18f, -0.34f, 2.1f, -0.6f, 2.1f,
            -1.2f
        )
        pathBuilder.relativeSmoothCubicTo(
            -0.92f, -0.86f, -2.1f, -1.2f, true
        )
        pathBuilder.relativeCubicTo(
            -1.27f, -0.36f, -2.83f, -0.81f,
            -3.86f, -1.84f
        )
        pathBuilder.relativeCubicTo(
            -1.03f, -1.03f, -1.48f, -2.59f,
            -1.84f, -3.86f
        )
        pathBuilder.close()
        // The fill rule is set after all contours are added. Under WINDING, an inner contour shows
        // as a hole only if it runs in the opposite direction to the contour around it.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled runs before drawPath, so any canvas state it sets up for the 48 value applies
        // to the path drawn next.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
