/*
 * Builds one WINDING path at construction and draws it with the inherited paint after
 * drawScaled(canvas, 48f). It holds two helper-drawn pieces and an outline closed after an
 * absolute arc into (19, 27). It also holds a subpath started at (37.44, 27.8) and built mostly by
 * the drawBadge helpers, and a small oval.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconUser : PathDrawable() {

    init {
        IconPathDrawer.ringBand(pathBuilder)
        IconPathDrawer.drawGlyph293(pathBuilder)

        pathBuilder.moveTo(25.25f, 27.99f)
        pathBuilder.arcTo(19.13f, 19.13f, 0F, isMoreThanHalf = false, isPositiveArc = false, 19F, 27F)
        pathBuilder.cubicTo(8.72f, 27F, 2.35f, 33.99f, 2.02f, 44f)
        IconPathDrawer.drawCurveBulge(pathBuilder)
        pathBuilder.relativeCubicTo(0.56f, 0F, 1F, -0.45f, 1.02f, -1F)
        pathBuilder.relativeCubicTo(0.3f, -7.84f, 4.9F, -13F, 12.98f, -13F)
        pathBuilder.relativeCubicTo(2.34f, 0F, 4.38f, 0.43f, 6.12f, 1.23f)
        // This arc has isPositiveArc = true while the earlier absolute arc has false, so the two
        // sweep in opposite directions.
        pathBuilder.relativeArcTo(12.6f, 12.6f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.13f, -4.24f)
        pathBuilder.close()
        pathBuilder.moveTo(37.44f, 27.8f)
        pathBuilder.relativeCubicTo(-1.27f, 0F, -3.64f, 0.6f, -3.64f, 2.24f)
        pathBuilder.relativeCubicTo(0F, 0.52f, -0.42f, 0.93f, -0.93f, 0.93f)
        IconPathDrawer.drawBadgeLeftEdge(pathBuilder)
        pathBuilder.relativeVerticalTo(0.17f)
        IconPathDrawer.drawBadgeTop(pathBuilder)
        IconPathDrawer.drawBadgeRightEdge(pathBuilder)
        IconPathDrawer.drawBadgeCorner(pathBuilder)
        pathBuilder.close()
        // Four cubics trace (40.75, 43.23), (37.4, 46.05), (34.04, 43.23), (37.4, 40.4) and back
        // to the start. That is an oval 6.71 wide and 5.65 tall centred near (37.4, 43.23); the
        // offsets sum to zero, so close() adds no segment.
        pathBuilder.moveTo(40.75f, 43.23f)
        pathBuilder.relativeCubicTo(0F, 1.56f, -0.96f, 2.82f, -3.35f, 2.82f)
        pathBuilder.relativeCubicTo(-2.4f, 0F, -3.36f, -1.26f, -3.36f, -2.82f)
        pathBuilder.relativeCubicTo(0F, -1.57f, 0.96f, -2.83f, 3.36f, -2.83f)
        pathBuilder.relativeCubicTo(2.39f, 0F, 3.35f, 1.26f, 3.35f, 2.83f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
