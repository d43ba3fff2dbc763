/*
 * Builds two outlines once, at construction, and paints them on each draw. init extends the
 * inherited pathBuilder, and the private path is built in its own initializer. drawContent calls
 * drawScaled first, then draws pathBuilder with the inherited paint and path with paint8, so path
 * covers pathBuilder wherever they overlap. Inline commands and PathSegments helpers share one
 * builder, so each relative step starts where the previous call stopped.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon : PathDrawable() {

    private val paint8 = Paint()
    /**
     * The first contour moves by (-6.42, 7.64), (-6.42, -7.64), (6.42, -7.5) and (6.42, 7.5) from
     * (47.16, 37.5), so it ends on its start and spans 12.84 by 15.14. The second contour's
     * offsets turn the opposite way, so under WINDING it is cut out of the first.
     */
    private val path = PathBuilder().apply {
        moveTo(47.16f, 37.5f)
        relativeCubicTo(0f, 4.82f, -2.47f, 7.65f, -6.42f, 7.64f)
        relativeCubicTo(-3.97f, 0f, -6.44f, -2.85f, -6.42f, -7.64f)
        relativeCubicTo(0.01f, -4.8f, 2.45f, -7.5f, 6.42f, -7.5f)
        relativeCubicTo(3.95f, 0f, 6.43f, 2.71f, 6.42f, 7.5f)
        close()
        relativeMoveToDispensable(-8.75f, 0f)
        relativeCubicTo(-0.02f, 3.06f, 0.96f, 4.43f, 2.33f, 4.43f)
        relativeCubicTo(1.36f, 0f, 2.33f, -1.37f, 2.33f, -4.43f)
        relativeCubicTo(-0.01f, -2.99f, -0.97f, -4.32f, -2.33f, -4.32f)
        relativeCubicTo(-1.37f, 0f, -2.32f, 1.33f, -2.33f, 4.32f)
        close()
        moveTo(31.72f, 30.2f)
        PathSegments.traceWeir(this)
        relativeVerticalTo(13.54f)
        PathSegments.traceArcToLeft(this)
        PathSegments.traceBowlCurve(this)
        PathSegments.traceBowlReturn(this)
        PathSegments.traceLowerCurve(this)
        relativeHorizontalTo(-0.09f)
        relativeLineTo(-2.42f, 1.45f)
        // drawGlyphHalfArcLow, drawSwoopCurve2 and drawSmallCurveRight are also called in this
        // order in init, so editing any of them changes both outlines.
        PathSegments.drawGlyphHalfArcLow(this)
        PathSegments.traceSideCurve(this)
        PathSegments.drawSwoopCurve2(this)
        relativeLineTo(3.22f, -1.97f)
        PathSegments.drawSmallCurveRight(this)
        PathSegments.traceClosingSegment(this)
        fillType = Path.FillType.WINDING
    }

    init {
        pathBuilder.apply {
            PathSegments.traceIconPath12(this)
            moveTo(40.57f, 27.2f)
            PathSegments.drawGlyph41(this)
            relativeArcTo(17f, 17f, 0f, true, false, -15.73f, 17.06f)
            relativeVerticalTo(-5.74f)
            relativeLineTo(-2.51f, 1.5f)
            PathSegments.drawGlyphHalfArcLow(this)
            relativeVerticalTo(-8.7f)
            PathSegments.drawSwoopCurve2(this)
            relativeLineTo(5.23f, -3.2f)
            PathSegments.drawSmallCurveRight(this)
            relativeHorizontalTo(12.84f)
            close()
            PathSegments.drawGlyph69(this)
            fillType = Path.FillType.WINDING
        }
        // paint8 is the only paint this class adds to paints.
        paints.add(paint8)
    }

    // Both paths are laid out on a 48-unit square.
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint8)
    }
}
