/*
 * Draws two separately filled paths. The inherited pathBuilder is filled almost entirely by
 * IconPathDrawer helpers plus one inline arc, and is drawn first with the inherited paint. The
 * private path holds two inline contours and is drawn second with paint243, over the first where
 * they overlap. Both paths use WINDING fill, and drawContent calls drawScaled with 48 before
 * drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedPathIcon3: PathDrawable() {
    private val path = PathBuilder()
    /**
     * This is the second paint. This class leaves it at its defaults and registers it in the
     * inherited paints list at the end of init.
     */
    private val paint243 = Paint()
    init {
        pathBuilder.moveTo(9f, 7f)
        IconPathDrawer.drawWedgeTip(pathBuilder)
        IconPathDrawer.drawGlyph9Curve(pathBuilder)
        IconPathDrawer.drawIconPath186(pathBuilder)
        IconPathDrawer.drawDropMark(pathBuilder)
        IconPathDrawer.drawGlyph18(pathBuilder)
        IconPathDrawer.drawGlyphTailF(pathBuilder)
        pathBuilder.arcTo(
            0.5f,
            0.5f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            18f,
            7f,
        )
        IconPathDrawer.drawGlyph9Close(pathBuilder)
        pathBuilder.moveTo(38.5f, 41f)
        IconPathDrawer.drawShape595(pathBuilder)
        IconPathDrawer.drawShape602(pathBuilder)
        IconPathDrawer.drawIcon50(pathBuilder)
        IconPathDrawer.drawGlyphSmallQ(pathBuilder)
        IconPathDrawer.drawIconShape302(pathBuilder)
        IconPathDrawer.drawIconPart522(pathBuilder)
        IconPathDrawer.drawGlyph317(pathBuilder)
        IconPathDrawer.drawShape064(pathBuilder)
        IconPathDrawer.drawGlyph7Line39(pathBuilder)
        IconPathDrawer.drawDropCurve2(pathBuilder)
        IconPathDrawer.drawGlyph662(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // From (21, 15.63), the relative steps reach about (15.5, 34) before traceCrest appends
        // its part. After that, the remaining offsets are relative to wherever that helper leaves
        // the current point.
        path.moveTo(21f, 15.63f)
        path.relativeCubicTo(3.24f, -2.47f, 7.6f, -3.3f, 12.09f, -2.08f)
        path.relativeLineTo(0.97f, 0.26f)
        path.relativeLineTo(0.13f, 1.0f)
        path.relativeCubicTo(0.6f, 4.82f, -0.9f, 9.0f, -4.14f, 11.61f)
        path.relativeCubicTo(-3.06f, 2.46f, -7.42f, 3.32f, -12.4f, 2.26f)
        path.relativeCubicTo(-0.36f, 0.58f, -0.6f, 1.1f, -0.77f, 1.68f)
        path.relativeCubicTo(-0.2f, 0.68f, -0.32f, 1.5f, -0.36f, 2.64f)
        path.relativeCubicTo(-0.02f, 0.55f, -0.47f, 1.0f, -1.02f, 1.0f)
        IconPathDrawer.traceCrest(path)
        path.relativeCubicTo(-0.55f, 0.0f, -1.0f, -0.45f, -0.99f, -1.0f)
        path.relativeCubicTo(0.05f, -1.35f, 0.19f, -2.47f, 0.49f, -3.49f)
        path.relativeCubicTo(0.37f, -1.26f, 0.96f, -2.28f, 1.75f, -3.35f)
        path.relativeCubicTo(0.23f, -4.5f, 2.2f, -8.2f, 5.25f, -10.53f)
        path.close()
        // Taking (21, 15.63), the start of the contour just closed, as the current point, this
        // opens the inner contour at (28.17, 24.08). Its steps return to about (28.16, 24.08)
        // before close.
        path.relativeMoveTo(7.17f, 8.45f)
        path.relativeCubicTo(2.08f, -1.67f, 3.3f, -4.38f, 3.13f, -7.87f)
        path.relativeCubicTo(-3.28f, -0.62f, -6.27f, 0.12f, -8.49f, 1.8f)
        path.relativeArcTo(
            10.07f,
            10.07f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            -3.37f,
            4.71f
        )
        path.relativeCubicTo(1.7f, -1.24f, 3.8f, -2.48f, 6.12f, -3.53f)
        path.relativeCubicTo(0.76f, -0.34f, 1.63f, 0.04f, 1.94f, 0.81f)
        path.relativeCubicTo(0.3f, 0.77f, -0.07f, 1.64f, -0.82f, 1.98f)
        // This arc has radius 30.06 over a chord of about 7.77, so it bends only slightly.
        path.relativeArcTo(
            30.06f,
            30.06f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            -6.62f,
            4.06f
        )
        path.relativeCubicTo(3.47f, 0.37f, 6.23f, -0.44f, 8.1f, -1.96f)
        path.close()
        // Under WINDING, this inner contour leaves a hole in the outer one only if it runs in the
        // opposite direction, so reversing its point order changes what gets filled.
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint243)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint243)
    }


}
