/*
 * Builds a multi-contour outline in the inherited pathBuilder and a separate closed outline in
 * secondPath, both once in init, then draws them in that order on each drawContent call. The first
 * builder mixes explicit coordinates with IconPathDrawer calls. Each relative step after such a
 * call continues from wherever that call left the current point. fillPaint is only constructed and
 * registered here, while the first outline uses the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon15 : PathDrawable() {
    /**
     * Declared above init, since Kotlin initializes properties and runs init blocks in source
     * order and init uses both fields.
     */
    private val fillPaint = Paint()

    private val secondPath = PathBuilder()

    init {
        // The first contour starts at absolute (33.07, 2), and the closing arcTo lands on absolute
        // (38, 24.25) before the helper calls continue it.
        pathBuilder.moveTo(33.07f, 2f).relativeCubicTo(-0.15f, 0.48f, -0.26f, 0.96f, -0.33f, 1.3f)
            .relativeLineTo(-0.04f, 0.15f).relativeArcTo(13.46f, 13.46f, 0f, false, true, -0.5f, 1.74f)
            .relativeLineTo(-0.2f, 0.08f).relativeCubicTo(-0.39f, 0.14f, -0.86f, 0.27f, -1.54f, 0.43f)
            .relativeLineTo(-0.16f, 0.03f).relativeCubicTo(-0.54f, 0.13f, -1.42f, 0.33f, -2.15f, 0.63f)
            .relativeCubicTo(-0.42f, 0.16f, -1.15f, 0.49f, -1.83f, 1.11f)
            .relativeArcTo(4.77f, 4.77f, 0f, false, false, 0f, 7.06f)
            .relativeCubicTo(0.68f, 0.62f, 1.41f, 0.95f, 1.82f, 1.11f)
            .relativeCubicTo(0.73f, 0.3f, 1.61f, 0.5f, 2.15f, 0.62f)
            .relativeLineTo(0.06f, 0.02f).relativeLineTo(0.1f, 0.02f)
            .relativeArcTo(13.35f, 13.35f, 0f, false, true, 1.75f, 0.51f).relativeLineTo(0.08f, 0.2f)
            .relativeCubicTo(0.14f, 0.38f, 0.26f, 0.86f, 0.42f, 1.54f)
            .relativeLineTo(0.04f, 0.16f)
            .relativeCubicTo(0.12f, 0.54f, 0.33f, 1.42f, 0.62f, 2.14f).relativeCubicTo(0.16f, 0.42f, 0.49f, 1.15f, 1.11f, 1.83f)
            .arcTo(4.77f, 4.77f, 0f, false, false, 38f, 24.25f)
        IconPathDrawer.drawGlyph235(pathBuilder)
        IconPathDrawer.drawCornerIcon(pathBuilder)
        pathBuilder.relativeHorizontalTo(21.07f).close()
        // After the close, this absolute moveTo starts a new contour that does not depend on where
        // the first one ended.
        pathBuilder.moveTo(12f, 37.6f)
        IconPathDrawer.drawGlyph17(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.56f, 0f, 0.84f, 0.11f, 1.05f)
        IconPathDrawer.drawArcTinyE(pathBuilder)
        pathBuilder.relativeCubicTo(0.21f, 0.1f, 0.5f, 0.1f, 1.05f, 0.1f)
        IconPathDrawer.drawIconShape63(pathBuilder)
        IconPathDrawer.drawGlyph147(pathBuilder)
        IconPathDrawer.drawPathStep62(pathBuilder)
        IconPathDrawer.drawPath82(pathBuilder)
        IconPathDrawer.drawLowerCurve(pathBuilder)
        // This relativeMoveTo starts a further contour offset from the current point that the
        // preceding helper calls leave, so changing those calls moves this contour.
        pathBuilder.relativeMoveTo(0.11f, -9.05f)
        IconPathDrawer.drawIcon61(pathBuilder)
        IconPathDrawer.drawGlyph603(pathBuilder)
        pathBuilder.close().relativeMoveTo(-0.1f, -6.95f)
        IconPathDrawer.drawWaveEdge2(pathBuilder)
        IconPathDrawer.appendCurveClose(pathBuilder)
        // Under WINDING, a later contour leaves an unfilled area inside an earlier one only where
        // it runs in the opposite direction, so reversing a contour's point order changes what is
        // filled.
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Traced through the two absolute cubicTo calls, this outline's bottom tip is (38, 20) and
        // its top tip is (38, 2). Its leftmost point is (29.01, 11), reached after x offsets
        // -0.78, -0.99, -1.76, -1.61 and -2.3 from 36.45. Its rightmost point is (47, 11), reached
        // from (38, 20) by adding 1.14, 0.42, 0.44, 0.78, 3.92 and 2.3. So it spans 18 units each
        // way around (38, 11).
        secondPath.moveTo(36.45f, 5.91f).relativeArcTo(6.9f, 6.9f, 0f, false, true, -0.78f, 1.77f).relativeArcTo(3.51f, 3.51f, 0f, false, true, -0.99f, 0.98f)
            .relativeArcTo(6.9f, 6.9f, 0f, false, true, -1.76f, 0.79f).relativeCubicTo(-0.54f, 0.16f, -1.1f, 0.3f, -1.61f, 0.41f)
            .relativeCubicTo(-1.27f, 0.3f, -2.3f, 0.54f, -2.3f, 1.14f).relativeCubicTo(0f, 0.6f, 1.02f, 0.84f, 2.3f, 1.14f)
            .relativeCubicTo(0.5f, 0.12f, 1.06f, 0.25f, 1.6f, 0.42f).relativeCubicTo(0.64f, 0.2f, 1.26f, 0.44f, 1.77f, 0.78f)
            .relativeArcTo(3.52f, 3.52f, 0f, false, true, 0.99f, 0.98f).relativeCubicTo(0.34f, 0.51f, 0.58f, 1.13f, 0.78f, 1.76f)
            .relativeCubicTo(0.17f, 0.55f, 0.3f, 1.1f, 0.42f, 1.62f).relativeLineTo(0.05f, 0.24f)
            .cubicTo(37.2f, 19.1f, 37.44f, 20f, 38f, 20f).relativeCubicTo(0.6f, 0f, 0.84f, -1.03f, 1.14f, -2.3f)
            .relativeCubicTo(0.12f, -0.52f, 0.25f, -1.07f, 0.42f, -1.61f).relativeCubicTo(0.12f, -0.4f, 0.27f, -0.8f, 0.44f, -1.16f)
            .relativeCubicTo(0.21f, -0.44f, 0.47f, -0.83f, 0.78f, -1.15f).relativeCubicTo(0.94f, -0.94f, 2.57f, -1.32f, 3.92f, -1.64f)
            .relativeCubicTo(1.27f, -0.3f, 2.3f, -0.55f, 2.3f, -1.14f).relativeCubicTo(0f, -0.6f, -1.03f, -0.84f, -2.3f, -1.14f)
            .relativeCubicTo(-1.35f, -0.32f, -2.98f, -0.7f, -3.92f, -1.63f)
            .relativeArcTo(4.44f, 4.44f, 0f, false, true, -0.9f, -1.41f)
            .relativeArcTo(9.27f, 9.27f, 0f, false, true, -0.47f, -1.42f)
            .relativeLineTo(-0.27f, -1.1f)
            .cubicTo(38.84f, 3.03f, 38.6f, 2f, 38f, 2f).relativeCubicTo(-0.35f, 0f, -0.58f, 0.37f, -0.78f, 0.94f)
            .relativeCubicTo(-0.12f, 0.38f, -0.24f, 0.85f, -0.36f, 1.37f).relativeCubicTo(-0.12f, 0.51f, -0.25f, 1.06f, -0.41f, 1.6f).close().setFillType(Path.FillType.WINDING)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // Every literal absolute coordinate in this file lies between 0 and 48, the number passed
        // here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so where it overlaps the first outline it paints over it.
        canvas.drawPath(secondPath.path, fillPaint)
    }
}
