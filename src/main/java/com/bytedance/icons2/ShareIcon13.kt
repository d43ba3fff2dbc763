/*
 * Builds three paths in init and draws them in order: the inherited pathBuilder with the inherited
 * paint, then bodyPath with bodyPaint, then accentPath with accentPaint on top. Each path mixes
 * absolute moves with relative segments and with IconPathDrawer helpers that receive the builder.
 * A relative call's endpoint therefore depends on every call before it, back to the last absolute
 * one. bodyPaint and accentPaint are added to paints in the same order as their draw calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon13 : PathDrawable() {
    private val bodyPath = PathBuilder()
    private val bodyPaint = Paint()
    private val accentPath = PathBuilder()
    private val accentPaint = Paint()

    init {
        pathBuilder.moveTo(35.9f, 7f)
        pathBuilder.arcTo(1f, 1f, 0f, false, true, 37f, 8f)
        IconPathDrawer.drawIconPath174(pathBuilder)
        pathBuilder.relativeCubicTo(-0.65f, -0.17f, -1.32f, -0.29f, -2f, -0.34f)
        IconPathDrawer.drawVerticalLine(pathBuilder)
        pathBuilder.relativeLineTo(-18f, 1.93f)
        IconPathDrawer.drawGlyph564(pathBuilder)
        IconPathDrawer.drawLargeArc2(pathBuilder)
        IconPathDrawer.traceTine(pathBuilder)
        pathBuilder.verticalTo(10.14f)
        pathBuilder.relativeArcToAlt(1f, 1f, 0f, false, true, 0.90f, -1f)
        pathBuilder.relativeLineTo(20f, -2.13f)
        pathBuilder.close()

        pathBuilder.moveTo(15f, 31f)
        IconPathDrawer.drawLineNeg4(pathBuilder)
        // A radius-4 arc to an offset of (4, 4) has a chord of about 5.66, which fits a quarter
        // circle. The large-arc flag picks the other three quarters instead.
        pathBuilder.relativeArcToAlt(4f, 4f, 0f, true, false, 4f, 4f)
        IconPathDrawer.drawShape493(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        bodyPath.moveTo(34f, 26.44f)
        // The chord (-6.26, 6.26) at radius 6.26 also fits a quarter circle, and with the
        // large-arc flag false the arc ends at (27.74, 32.70).
        bodyPath.relativeArcToAlt(6.26f, 6.26f, 0f, false, false, -6.26f, 6.26f)
        IconPathDrawer.appendArcNeg198(bodyPath)
        bodyPath.relativeArcToAlt(8.24f, 8.24f, 0f, false, true, 12.67f, -6.95f)
        bodyPath.relativeCubicTo(0.24f, 0.15f, 0.28f, 0.46f, 0.12f, 0.68f)
        bodyPath.relativeLineTo(-0.58f, 0.8f)
        bodyPath.relativeArcToAlt(0.53f, 0.53f, 0f, false, true, -0.7f, 0.13f)
        bodyPath.relativeArcToAlt(6.23f, 6.23f, 0f, false, false, -3.27f, -0.92f)
        bodyPath.close()

        // This contour starts at y = 32.70, the same height as the first contour's quarter-arc
        // endpoint.
        bodyPath.moveTo(44.07f, 32.7f)
        IconPathDrawer.appendArcNeg183(bodyPath)
        bodyPath.relativeArcToAlt(8.24f, 8.24f, 0f, false, true, -12.67f, 6.95f)
        bodyPath.relativeArcToAlt(0.48f, 0.48f, 0f, false, true, -0.12f, -0.69f)
        IconPathDrawer.drawArcJoin(bodyPath)
        bodyPath.relativeArcToAlt(0.53f, 0.53f, 0f, false, true, 0.7f, -0.12f)
        bodyPath.relativeArcToAlt(6.26f, 6.26f, 0f, false, false, 9.52f, -5.34f)
        bodyPath.relativeHorizontalTo(-1.62f)
        bodyPath.relativeCubicTo(-0.23f, 0f, -0.36f, -0.26f, -0.23f, -0.45f)

        // Lines of (2.64, -3.73) and (2.65, 3.73), joined by a 0.61-wide cubic, form a point that
        // rises 3.73 units, since y grows downward on an Android canvas.
        bodyPath.relativeLineTo(2.64f, -3.73f)
        bodyPath.relativeCubicTo(0.16f, -0.2f, 0.46f, -0.2f, 0.61f, 0f)

        bodyPath.relativeLineTo(2.65f, 3.73f)
        bodyPath.relativeCubicTo(0.13f, 0.19f, 0f, 0.45f, -0.23f, 0.45f)
        bodyPath.close()

        bodyPath.setFillType(Path.FillType.WINDING)

        paints.add(bodyPaint)

        // These offsets go down 3.73, across 0.6 and back up 3.73. The result is a point facing
        // the opposite way from the one in bodyPath.
        accentPath.relativeMoveTo(23.8f, 33.15f)
        accentPath.relativeLineTo(2.65f, 3.73f)
        accentPath.relativeCubicTo(0.15f, 0.2f, 0.45f, 0.2f, 0.6f, 0f)
        accentPath.relativeLineTo(2.65f, -3.73f)
        accentPath.relativeCubicTo(0.13f, -0.19f, 0f, -0.45f, -0.23f, -0.45f)
        IconPathDrawer.drawIcon68(accentPath)
        accentPath.relativeCubicTo(-0.23f, 0f, -0.36f, 0.26f, -0.23f, 0.45f)
        accentPath.close()
        accentPath.setFillType(Path.FillType.WINDING)

        paints.add(accentPaint)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
