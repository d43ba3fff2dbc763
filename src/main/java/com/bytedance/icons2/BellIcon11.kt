/*
 * Builds an icon from two filled paths made once in init and replayed by drawContent on a 48-unit
 * scale. A small curved sliver in pathBuilder is filled with the inherited paint. A ring-like
 * outline in detailPath is filled with its own detailPaint and drawn second, so it covers the
 * sliver where they meet.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon11: PathDrawable() {
    /**
     * Declared above init so it already exists when init runs, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        pathBuilder.apply {
            // The sliver's segments end at (16.49,25.93), (15.51,26.07), (15.09,26.64),
            // (23.35,36.63), (23.92,36.23), (24.08,35.23), (23.67,34.65) and finally
            // (17.07,26.35), which is the start, so close() adds no edge.
            moveTo(17.07f, 26.35f)
            relativeArcTo(0.51f, 0.51f, 0f, false, false, -0.58f, -0.42f)
            relativeLineTo(-0.98f, 0.14f)
            relativeArcTo(0.49f, 0.49f, 0f, false, false, -0.42f, 0.57f)
            relativeCubicTo(0.83f, 4.76f, 3.61f, 8.98f, 8.26f, 9.99f)
            relativeCubicTo(0.27f, 0.05f, 0.53f, -0.13f, 0.57f, -0.4f)
            relativeLineTo(0.16f, -1f)
            relativeArcTo(0.53f, 0.53f, 0f, false, false, -0.41f, -0.58f)
            relativeCubicTo(-3.49f, -0.82f, -5.85f, -4.07f, -6.6f, -8.3f)
            close()
            fillType = Path.FillType.WINDING
        }

        // The first contour goes left from the top, through (9,26), (24,43) and (39,26), and back
        // to (24,5). The second turns the other way, through (11,26), (37,26) and (24,41). Under
        // WINDING the opposite turns cancel, so the inside stays empty and a band 2 units wide
        // remains at each side.
        detailPath.apply {
            IconPathDrawer.drawIcon32(detailPath)
            relativeCubicTo(-0.57f, 0f, -1.2f, 0.18f, -1.84f, 0.44f)
            relativeCubicTo(-0.66f, 0.27f, -1.39f, 0.66f, -2.16f, 1.16f)
            relativeArcTo(24.57f, 24.57f, 0f, false, false, -4.87f, 4.23f)
            cubicTo(11.89f, 14.46f, 9f, 19.7f, 9f, 26f)
            relativeCubicTo(0f, 4.07f, 1.31f, 8.29f, 3.84f, 11.52f)
            arcTo(13.84f, 13.84f, 0f, false, false, 24f, 43f)
            relativeCubicTo(4.84f, 0f, 8.62f, -2.24f, 11.16f, -5.48f)
            arcTo(18.95f, 18.95f, 0f, false, false, 39f, 26f)
            relativeCubicTo(0f, -6.31f, -2.9f, -11.54f, -6.13f, -15.17f)
            arcTo(24.57f, 24.57f, 0f, false, false, 28f, 6.6f)
            relativeCubicTo(-0.77f, -0.5f, -1.5f, -0.89f, -2.16f, -1.16f)
            arcTo(5.06f, 5.06f, 0f, false, false, 24f, 5f)
            close()
            moveTo(11f, 26f)
            relativeCubicTo(0f, -5.69f, 2.6f, -10.46f, 5.62f, -13.83f)
            relativeCubicTo(1.5f, -1.69f, 3.1f, -3f, 4.47f, -3.9f)
            relativeCubicTo(0.69f, -0.44f, 1.3f, -0.76f, 1.83f, -0.98f)
            relativeCubicTo(0.54f, -0.22f, 0.9f, -0.29f, 1.08f, -0.29f)
            relativeCubicTo(0.18f, 0f, 0.54f, 0.07f, 1.08f, 0.3f)
            relativeCubicTo(0.52f, 0.2f, 1.14f, 0.53f, 1.83f, 0.98f)
            relativeCubicTo(1.38f, 0.88f, 2.96f, 2.2f, 4.47f, 3.89f)
            cubicTo(34.39f, 15.54f, 37f, 20.3f, 37f, 26f)
            relativeCubicTo(0f, 3.67f, -1.19f, 7.44f, -3.41f, 10.28f)
            arcTo(11.85f, 11.85f, 0f, false, true, 24f, 41f)
            relativeCubicTo(-4.16f, 0f, -7.38f, -1.9f, -9.59f, -4.72f)
            arcTo(16.95f, 16.95f, 0f, false, true, 11f, 26f)
            close()
            fillType = Path.FillType.WINDING
        }

        // This is the only step that hands detailPaint to the PathDrawable base, through its
        // paints list.
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
        canvas.drawPath(this.detailPath.path, this.detailPaint)
    }
}
