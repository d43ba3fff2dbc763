/*
 * Builds an account glyph from three filled layers, each made once in init and drawn by
 * drawContent with its own Paint. The layers are the inherited pathBuilder with paint, outlinePath
 * with outlinePaint, and detailPath with detailPaint. Some contours are written inline and others
 * come from IconPathDrawer helpers that continue the same builder, so the order of calls decides
 * the shape. The two extra paints are added to the inherited paints list in the same order their
 * paths are drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AccountIcon : PathDrawable() {

    private val outlinePaint = Paint()

    private val outlinePath = PathBuilder()

    private val detailPaint = Paint()

    private val detailPath = PathBuilder()

    init {
        // Base layer: outer ellipse with an inner hole
        pathBuilder.moveTo(18.0f, 18.0f)
        // Starting at (18, 18), the four curves reach (12.5, 11), (18, 4) and (23.5, 11), then
        // return to the start. This gives an ellipse centered at (18, 11), 11 units wide and 14
        // tall, traced bottom, left, top, right.
        pathBuilder.relativeCubicTo(-3.04f, 0.0f, -5.5f, -3.13f, -5.5f, -7.0f)
        pathBuilder.relativeReflectiveCurveTo(2.46f, -7.0f, 5.5f, -7.0f, true)
        pathBuilder.relativeReflectiveCurveTo(5.5f, 3.13f, 5.5f, 7.0f, true)
        pathBuilder.relativeReflectiveCurveTo(-2.46f, 7.0f, -5.5f, 7.0f, true)
        pathBuilder.close()
        // The hole's eight curve offsets sum to zero in x and y, so it ends where it began,
        // spanning 3 by 6 units. It runs up its right side and down its left, the opposite turn to
        // the ellipse, so the WINDING rule leaves it unfilled.
        pathBuilder.relativeMoveTo(0.74f, -4.52f)
        pathBuilder.relativeCubicTo(0.4f, -0.51f, 0.76f, -1.37f, 0.76f, -2.48f)
        pathBuilder.relativeCubicTo(0.0f, -1.1f, -0.36f, -1.97f, -0.76f, -2.48f)
        pathBuilder.relativeCubicTo(-0.4f, -0.5f, -0.68f, -0.52f, -0.74f, -0.52f)
        pathBuilder.relativeCubicTo(-0.06f, 0.0f, -0.35f, 0.02f, -0.74f, 0.52f)
        pathBuilder.relativeCubicTo(-0.4f, 0.51f, -0.76f, 1.37f, -0.76f, 2.48f)
        pathBuilder.relativeCubicTo(0.0f, 1.1f, 0.36f, 1.97f, 0.76f, 2.48f)
        pathBuilder.relativeCubicTo(0.4f, 0.5f, 0.68f, 0.52f, 0.74f, 0.52f)
        pathBuilder.relativeCubicTo(0.06f, 0.0f, 0.35f, -0.02f, 0.74f, -0.52f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // After the helper sets the start, the curves reach (4, 21.5), (9.5, 15), (15, 21.5) and
        // (9.5, 28). That is an ellipse centered at (9.5, 21.5), the mirror across x = 24 of
        // detailPath's ellipse at (38.5, 21.5).
        IconPathDrawer.drawIconPath030(outlinePath)
        outlinePath.cubicTo(6.46f, 28.0f, 4.0f, 25.09f, 4.0f, 21.5f)
        outlinePath.reflectiveCurveTo(6.46f, 15.0f, 9.5f, 15.0f, true)
        outlinePath.relativeReflectiveCurveTo(5.5f, 2.91f, 5.5f, 6.5f, true)
        outlinePath.reflectiveCurveTo(12.54f, 28.0f, 9.5f, 28.0f, true)
        outlinePath.close()
        IconPathDrawer.drawPart52(outlinePath)
        // Both helper pairs wrap the same radius-3.13 arc; it ends at (8, 21.5) here and at (37,
        // 21.5) in detailPath.
        outlinePath.arcTo(3.13f, 3.13f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8f, 21.5f)
        IconPathDrawer.drawLeafShape3(outlinePath)
        // This ellipse passes (30, 4), (24.5, 11) and (30, 18), so it is centered at (30, 11),
        // mirroring the base layer's (18, 11) across x = 24.
        outlinePath.moveTo(35.5f, 11.0f)
        outlinePath.relativeCubicTo(0.0f, -3.87f, -2.46f, -7.0f, -5.5f, -7.0f)
        outlinePath.relativeReflectiveCurveTo(-5.5f, 3.13f, -5.5f, 7.0f, true)
        outlinePath.relativeReflectiveCurveTo(2.46f, 7.0f, 5.5f, 7.0f, true)
        outlinePath.relativeReflectiveCurveTo(5.5f, -3.13f, 5.5f, -7.0f, true)
        outlinePath.close()
        // The following eight curves form a 3-by-6 loop whose offsets cancel to zero. It turns
        // opposite to the ellipse above, so WINDING leaves it as a hole.
        IconPathDrawer.drawIcon171(outlinePath)
        outlinePath.relativeCubicTo(0.0f, 1.1f, -0.36f, 1.97f, -0.76f, 2.48f)
        outlinePath.relativeCubicTo(-0.4f, 0.5f, -0.68f, 0.52f, -0.74f, 0.52f)
        outlinePath.relativeCubicTo(-0.06f, 0.0f, -0.35f, -0.02f, -0.74f, -0.52f)
        outlinePath.relativeCubicTo(-0.4f, -0.51f, -0.76f, -1.37f, -0.76f, -2.48f)
        outlinePath.relativeCubicTo(0.0f, -1.1f, 0.36f, -1.97f, 0.76f, -2.48f)
        outlinePath.relativeCubicTo(0.4f, -0.5f, 0.68f, -0.52f, 0.74f, -0.52f)
        outlinePath.relativeCubicTo(0.06f, 0.0f, 0.35f, 0.02f, 0.74f, 0.52f)
        outlinePath.relativeCubicTo(0.4f, 0.51f, 0.76f, 1.37f, 0.76f, 2.48f)
        outlinePath.close()
        outlinePath.setFillType(Path.FillType.WINDING)
        paints.add(outlinePaint)

        // Ellipse centered at (38.5, 21.5), 11 wide and 13 tall, passing (33, 21.5), (38.5, 15)
        // and (44, 21.5).
        detailPath.moveTo(38.5f, 28.0f)
        detailPath.relativeCubicTo(-3.04f, 0.0f, -5.5f, -2.91f, -5.5f, -6.5f)
        detailPath.relativeReflectiveCurveTo(2.46f, -6.5f, 5.5f, -6.5f, true)
        detailPath.relativeReflectiveCurveTo(5.5f, 2.91f, 5.5f, 6.5f, true)
        detailPath.relativeReflectiveCurveTo(-2.46f, 6.5f, -5.5f, 6.5f, true)
        detailPath.close()
        IconPathDrawer.drawPart52(detailPath)
        detailPath.arcTo(3.13f, 3.13f, 0f, isMoreThanHalf = false, isPositiveArc = false, 37.0f, 21.5f)
        IconPathDrawer.drawLeafShape3(detailPath)
        detailPath.moveTo(16.5f, 25.03f)
        detailPath.relativeLineTo(-1.23f, 2.8f)
        detailPath.relativeArcTo(7.8f, 7.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.78f, 2.52f)
        detailPath.cubicTo(8.4f, 35.13f, 11.62f, 44.0f, 18.42f, 44.0f)
        IconPathDrawer.drawShape245(detailPath)
        detailPath.relativeCubicTo(6.8f, 0.0f, 9.99f, -8.88f, 4.9f, -13.63f)
        detailPath.relativeArcTo(7.78f, 7.78f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.81f, -2.57f)
        detailPath.relativeLineTo(-1.2f, -2.73f)
        detailPath.relativeArcTo(8.08f, 8.08f, 0f, isMoreThanHalf = false, isPositiveArc = false, -14.98f, -0.04f)
        detailPath.close()
        // The inner contour passes (15.26, 37.6), (20.17, 26.65) and (32.74, 37.62) and lands back
        // on (29.6, 40) exactly. It runs left along y = 40, then up the left side, the opposite
        // turn to the outer contour, which runs down from (16.5, 25.03) to (18.42, 44). WINDING
        // therefore cuts it out, leaving a band 4 units deep at the bottom.
        detailPath.moveTo(29.6f, 40.0f)
        detailPath.horizontalTo(18.42f)
        detailPath.relativeCubicTo(-1.44f, 0.0f, -2.61f, -0.88f, -3.16f, -2.4f)
        detailPath.relativeArcTo(3.99f, 3.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.97f, -4.34f)
        detailPath.relativeArcTo(11.8f, 11.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.7f, -3.81f)
        detailPath.relativeLineTo(1.24f, -2.8f)
        detailPath.relativeCubicTo(1.56f, -3.54f, 6.1f, -3.53f, 7.66f, 0.02f)
        detailPath.relativeLineTo(1.2f, 2.73f)
        detailPath.relativeCubicTo(0.63f, 1.47f, 1.56f, 2.8f, 2.73f, 3.89f)
        detailPath.relativeArcTo(3.96f, 3.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.98f, 4.33f)
        detailPath.relativeCubicTo(-0.54f, 1.5f, -1.7f, 2.38f, -3.14f, 2.38f)
        detailPath.close()
        detailPath.setFillType(Path.FillType.WINDING)
        paints.add(detailPaint)
    }

    /**
     * Order matters: the base layer is drawn first and detailPath last, so later layers paint over
     * earlier ones where they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
