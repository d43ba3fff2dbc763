package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Draws two layers built once in init. First comes the inherited pathBuilder, three WINDING
 * contours starting at (22.27, 28.64), (26.78, 30.3) and (31.18, 30.77), painted with paint. Then
 * comes a circle of radius 17.27 in its own builder, painted with circlePaint. Because it is drawn
 * second, the circle covers the first layer where they overlap.
 */
class ShieldIcon3 : PathDrawable() {

    /**
     * Both vals are assigned once in init. circlePaint gets no settings here beyond being added to
     * paints.
     */
    private val path: PathBuilder
    private val circlePaint: Paint

    init {
        pathBuilder.moveTo(22.27f, 28.64f)
        pathBuilder.arcTo(7.14f, 7.14f, 0f, false, true, 16.84f, 31f)
        pathBuilder.curveTo(13.07f, 31f, 10f, 28.46f, 10f, 24.5f)
        // From (16.84, 31) the outer edge reaches (10, 24.5) and then (16.84, 18). The inner arcs
        // below pass (12.8, 24.5), so the band is 2.8 units thick at its left.
        pathBuilder.relativeCurveTo(0f, -3.98f, 3.07f, -6.5f, 6.84f, -6.5f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 4.99f, 2.4f)
        pathBuilder.relativeCurveTo(0.16f, 0.21f, 0.08f, 0.52f, -0.16f, 0.65f)
        pathBuilder.relativeLineTo(-1.41f, 0.75f)
        pathBuilder.relativeArcTo(0.54f, 0.54f, 0f, false, true, -0.65f, -0.13f)
        pathBuilder.relativeArcTo(3.67f, 3.67f, 0f, false, false, -2.77f, -1.3f)
        pathBuilder.relativeArcTo(3.95f, 3.95f, 0f, false, false, -4.04f, 4.13f)
        pathBuilder.relativeArcTo(3.95f, 3.95f, 0f, false, false, 4.04f, 4.13f)
        pathBuilder.relativeCurveTo(1.13f, 0f, 2.19f, -0.5f, 2.7f, -0.96f)
        // From (19.54, 27.67) this steps up to (19.54, 26.16) before the helpers carry the contour
        // on.
        pathBuilder.relativeVerticalTo(-1.51f)
        IconPathDrawer.appendLowerSegment(pathBuilder)
        IconPathDrawer.drawTinyCurve5(pathBuilder)
        IconPathDrawer.traceIconPath58(pathBuilder)
        IconPathDrawer.drawIconPath032(pathBuilder)
        IconPathDrawer.drawShape812(pathBuilder)
        pathBuilder.relativeCurveTo(0.27f, 0f, 0.48f, 0.21f, 0.48f, 0.47f)
        pathBuilder.relativeVerticalTo(4.35f)
        pathBuilder.close()
        pathBuilder.moveTo(26.78f, 30.3f)
        pathBuilder.relativeCurveTo(0f, 0.26f, -0.22f, 0.47f, -0.48f, 0.47f)
        IconPathDrawer.appendArcNeg177(pathBuilder)
        IconPathDrawer.drawTinyCurve5(pathBuilder)
        pathBuilder.verticalTo(18.68f)
        IconPathDrawer.drawIconPath032(pathBuilder)
        pathBuilder.relativeHorizontalTo(1.77f)
        pathBuilder.relativeCurveTo(0.26f, 0f, 0.48f, 0.2f, 0.48f, 0.47f)
        // The contour ends in drawPathStep69 with no close() call of its own, and the next contour
        // starts from an absolute move.
        IconPathDrawer.drawPathStep69(pathBuilder)
        pathBuilder.moveTo(31.18f, 30.77f)
        IconPathDrawer.appendStemStep(pathBuilder)
        IconPathDrawer.drawPathPart45(pathBuilder)
        pathBuilder.relativeHorizontalTo(5.73f)
        pathBuilder.relativeCurveTo(0.26f, 0f, 0.48f, -0.22f, 0.48f, -0.48f)
        IconPathDrawer.traceIconPath58(pathBuilder)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, false, false, -0.48f, -0.48f)
        IconPathDrawer.drawShape775(pathBuilder)
        IconPathDrawer.drawSlantLine4(pathBuilder)
        pathBuilder.relativeHorizontalTo(5.86f)
        IconPathDrawer.appendStemStep(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.41f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, false, false, -0.48f, -0.47f)
        pathBuilder.relativeHorizontalTo(-8.1f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, false, false, -0.48f, 0.47f)
        IconPathDrawer.appendStemBase(pathBuilder)
        pathBuilder.relativeCurveTo(0f, 0.26f, 0.21f, 0.47f, 0.48f, 0.47f)
        IconPathDrawer.closeStemOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        // Circle layer drawn with its own paint
        circlePaint = Paint()
        path = PathBuilder()
        // The new builder goes straight to the helpers with no moveTo here, so its starting point
        // comes from them.
        IconPathDrawer.drawGlyph89(path)
        IconPathDrawer.drawGlyph643(path)
        // Steps 2.73 left of where the helpers end. The two arcs each span 34.54 = 2 × 17.27,
        // making a full circle whose right edge is at that point.
        path.relativeMoveTo(-2.73f, 0f)
        path.relativeArcTo(17.27f, 17.27f, 0f, true, true, -34.54f, 0f)
        path.relativeArcTo(17.27f, 17.27f, 0f, false, true, 34.54f, 0f)
        path.close()
        path.fillType = Path.FillType.WINDING
        paints.add(circlePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, circlePaint)
    }
}
