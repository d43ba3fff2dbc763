/*
 * Builds one filled 48-unit shape once, at construction, and fills it on each draw. The init block
 * appends every subpath to the inherited pathBuilder, mixing direct move, line, curve and arc
 * calls with Attrs calls that continue from whatever point the previous call left. It then sets
 * the WINDING fill type. drawContent calls drawScaled with 48 and fills pathBuilder.toPath() with
 * the inherited paint. Relative commands and Attrs calls both depend on the current point, so
 * steps cannot be reordered on their own.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EditIcon5 : PathDrawable() {

    init {
        // This i call and the o call with the same id at the end of init bracket the whole path
        // build; a return or throw placed between them would skip the o call.
        MethodCollector.i(2356)
        Attrs.drawIconPath34(pathBuilder)
        // Two radius-9 arcs stepping 0,-18 and then 0,18 meet across an 18-unit diameter, so
        // together they close a full circle centred 9 units above the point Attrs.drawIconPath34
        // left. With the endpoints a full diameter apart, the differing large-arc flags give the
        // same half circle.
        pathBuilder.arcToRelative(9f, 9f, 0f, arcLarge = true, arcPositive = false, 0f, -18f)
        pathBuilder.arcToRelative(9f, 9f, 0f, arcLarge = false, arcPositive = false, 0f, 18f)
        pathBuilder.close()
        // The closed pieces that follow lie between radius about 9 and about 5 around (34,15). For
        // example, (42.83,16.76) is 9 from that centre (8.83 and 1.76), and the arc ending at
        // (34,6) sits exactly 9 above it.
        pathBuilder.moveTo(42.83f, 16.76f)
        pathBuilder.arcToRelative(9.04f, 9.04f, 0f, arcLarge = false, arcPositive = false, 0f, -3.52f)
        Attrs.drawIconShape222(pathBuilder)
        pathBuilder.arcToRelative(5.04f, 5.04f, 0f, arcLarge = false, arcPositive = true, 0f, 1.96f)
        Attrs.appendSlantSmall(pathBuilder)
        pathBuilder.close()
        // Traced: the outer arc runs from (41.48,10) to (39,7.52), the step (-2.22,3.32) reaches
        // (36.78,10.84), and the curve (1.38,1.38) reaches (38.16,12.22). Both of those points are
        // 5 from (34,15), and lineTo returns to the start.
        pathBuilder.moveTo(41.48f, 10f)
        pathBuilder.arcTo(9.05f, 9.05f, 0f, arcLarge = false, arcPositive = false, 39f, 7.52f)
        pathBuilder.lineToRelative(-2.22f, 3.32f)
        pathBuilder.curveToRelative(0.54f, 0.37f, 1.01f, 0.84f, 1.38f, 1.38f)
        pathBuilder.lineTo(41.48f, 10f)
        pathBuilder.close()
        Attrs.traceYoke(pathBuilder)
        pathBuilder.curveToRelative(0.6f, 0f, 1.19f, 0.06f, 1.76f, 0.17f)
        Attrs.drawIconPath413(pathBuilder)
        pathBuilder.arcToRelative(5.04f, 5.04f, 0f, arcLarge = false, arcPositive = false, -1.96f, 0f)
        Attrs.appendSlantLine(pathBuilder)
        pathBuilder.arcTo(9.04f, 9.04f, 0f, arcLarge = false, arcPositive = true, 34f, 6f)
        pathBuilder.close()
        pathBuilder.moveTo(29f, 7.52f)
        pathBuilder.arcTo(9.05f, 9.05f, 0f, arcLarge = false, arcPositive = false, 26.52f, 10f)
        pathBuilder.lineToRelative(3.32f, 2.22f)
        pathBuilder.curveToRelative(0.37f, -0.54f, 0.84f, -1.01f, 1.38f, -1.38f)
        pathBuilder.lineTo(29f, 7.52f)
        pathBuilder.close()
        Attrs.drawShape243(pathBuilder)
        pathBuilder.curveToRelative(0f, -0.6f, 0.06f, -1.19f, 0.17f, -1.76f)
        Attrs.appendSlantSmall(pathBuilder)
        pathBuilder.arcToRelative(5.04f, 5.04f, 0f, arcLarge = false, arcPositive = false, 0f, 1.96f)
        Attrs.drawIconShape222(pathBuilder)
        pathBuilder.arcTo(9.04f, 9.04f, 0f, arcLarge = false, arcPositive = true, 25f, 15f)
        pathBuilder.close()
        pathBuilder.moveTo(26.52f, 20f)
        pathBuilder.curveToRelative(0.65f, 0.98f, 1.5f, 1.83f, 2.48f, 2.48f)
        pathBuilder.lineToRelative(2.22f, -3.32f)
        pathBuilder.arcToRelative(5.05f, 5.05f, 0f, arcLarge = false, arcPositive = true, -1.38f, -1.38f)
        pathBuilder.lineTo(26.52f, 20f)
        pathBuilder.close()
        pathBuilder.moveTo(32.24f, 23.83f)
        pathBuilder.arcToRelative(9.04f, 9.04f, 0f, arcLarge = false, arcPositive = false, 3.52f, 0f)
        Attrs.appendSlantLine(pathBuilder)
        pathBuilder.arcToRelative(5.04f, 5.04f, 0f, arcLarge = false, arcPositive = true, -1.96f, 0f)
        Attrs.drawIconPath413(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(39f, 22.48f)
        pathBuilder.arcTo(9.05f, 9.05f, 0f, arcLarge = false, arcPositive = false, 41.48f, 20f)
        pathBuilder.lineToRelative(-3.32f, -2.22f)
        pathBuilder.arcToRelative(5.05f, 5.05f, 0f, arcLarge = false, arcPositive = true, -1.38f, 1.38f)
        pathBuilder.lineTo(39f, 22.48f)
        pathBuilder.close()
        // A separate outline starts at (14,26); the radius-12.85 arcTo at its end returns to this
        // same point before close().
        pathBuilder.moveTo(14f, 26f)
        pathBuilder.curveTo(5.63f, 26f, 1f, 32.6f, 1f, 38.03f)
        pathBuilder.curveTo(1f, 41f, 2.53f, 41f, 7.88f, 41f)
        Attrs.drawShape325(pathBuilder)
        pathBuilder.curveToRelative(5.35f, 0f, 6.88f, 0f, 6.88f, -2.97f)
        pathBuilder.curveToRelative(0f, -1.29f, -0.26f, -2.64f, -0.77f, -3.96f)
        pathBuilder.curveToRelative(0.2f, -0.33f, 0.44f, -0.65f, 0.7f, -0.96f)
        pathBuilder.lineToRelative(-2.29f, -1.93f)
        pathBuilder.arcTo(12.85f, 12.85f, 0f, arcLarge = false, arcPositive = false, 14f, 26f)
        pathBuilder.close()
        pathBuilder.moveTo(39.86f, 37f)
        Attrs.drawGlyph596(pathBuilder)
        pathBuilder.lineToRelative(2.7f, -0.01f)
        pathBuilder.lineToRelative(-0.06f, -4f)
        pathBuilder.lineToRelative(-2.64f, 0.01f)
        pathBuilder.close()
        pathBuilder.moveTo(42.92f, 37.04f)
        // At radius 97.8, the 4.65-unit chord (3.52,3.04) bows out only about 2.325²/(2·97.8) ≈
        // 0.03, so this edge is nearly straight.
        pathBuilder.arcToRelative(97.8f, 97.8f, 0f, arcLarge = false, arcPositive = true, 3.52f, 3.04f)
        pathBuilder.smoothCurveToRelative(0.46f, -0.58f, 0.56f, -2.05f, false)
        pathBuilder.curveToRelative(0.04f, -0.63f, -0.13f, -1.63f, -0.13f, -1.63f)
        pathBuilder.lineToRelative(-3.95f, 0.64f)
        pathBuilder.close()
        pathBuilder.moveTo(42.27f, 34.98f)
        pathBuilder.lineToRelative(3.62f, -1.7f)
        pathBuilder.curveToRelative(-0.45f, -0.96f, -1.04f, -1.9f, -1.76f, -2.75f)
        pathBuilder.lineToRelative(-3.06f, 2.58f)
        pathBuilder.curveToRelative(0.5f, 0.58f, 0.9f, 1.22f, 1.2f, 1.87f)
        pathBuilder.close()
        pathBuilder.moveTo(39.43f, 31.6f)
        pathBuilder.lineToRelative(2.3f, -3.27f)
        pathBuilder.curveToRelative(-0.88f, -0.6f, -1.84f, -1.12f, -2.9f, -1.5f)
        pathBuilder.lineToRelative(-1.38f, 3.75f)
        pathBuilder.curveToRelative(0.73f, 0.27f, 1.4f, 0.62f, 1.98f, 1.02f)
        pathBuilder.close()
        // Radial steps of (0.44,-3.97) and (0.43,3.97) join a 3.28-wide outer arc to a 2.41-wide
        // inner arc. The previous piece's corner at (37.45,30.58) lies about 2.3 from this piece's
        // (35.2,30.06), so the closed quads stay separate.
        pathBuilder.moveTo(35.2f, 30.06f)
        pathBuilder.lineToRelative(0.44f, -3.97f)
        pathBuilder.arcToRelative(15.17f, 15.17f, 0f, arcLarge = false, arcPositive = false, -3.28f, 0f)
        pathBuilder.lineToRelative(0.43f, 3.97f)
        pathBuilder.arcToRelative(11.18f, 11.18f, 0f, arcLarge = false, arcPositive = true, 2.41f, 0f)
        pathBuilder.close()
        pathBuilder.moveTo(30.55f, 30.58f)
        pathBuilder.lineToRelative(-1.37f, -3.76f)
        pathBuilder.curveToRelative(-1.07f, 0.39f, -2.04f, 0.9f, -2.9f, 1.5f)
        pathBuilder.lineToRelative(2.29f, 3.28f)
        pathBuilder.arcToRelative(8.55f, 8.55f, 0f, arcLarge = false, arcPositive = true, 1.98f, -1.02f)
        pathBuilder.close()
        pathBuilder.moveTo(38.06f, 37f)
        Attrs.drawGlyph596(pathBuilder)
        Attrs.drawGlyph35(pathBuilder)
        Attrs.drawGlyph344(pathBuilder)
        pathBuilder.horizontalLineToRelative(3.06f)
        pathBuilder.close()
        Attrs.drawWideSweep(pathBuilder)
        Attrs.drawGlyph596(pathBuilder)
        pathBuilder.horizontalLineToRelative(-3.06f)
        Attrs.drawGlyph344(pathBuilder)
        Attrs.drawHorizontalLine4(pathBuilder)
        // Under WINDING (nonzero) fill, a region inside overlapping subpaths is left unfilled only
        // where their directions cancel, so reversing any overlapping subpath changes what is
        // filled.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2356)
    }

    /**
     * drawScaled receives 48, the span that every coordinate built in init stays within, before
     * the accumulated path is filled with the inherited paint.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2471)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(2471)
    }
}
