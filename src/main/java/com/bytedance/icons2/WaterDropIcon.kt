/*
 * Fills a main outline built in init, then draws fillPath on top of it with its own Paint, which
 * is appended to the inherited paints collection. Both paths are assembled largely from
 * IconPathParts helpers, several called more than once, and drawNotchEight serves both paths, so
 * editing a helper changes more than one part. The init block runs before the fillPaint and
 * fillPath initializers because it is declared first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class WaterDropIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(4.17f, 39.6f)
        // Control points at 4.17,41.91 and 6.04,43.78 round the corner to 8.35,43.78 with a radius
        // of about 4.18.
        pathBuilder.relativeCubicTo(0.0f, 2.31f, 1.87f, 4.18f, 4.18f, 4.18f)
        pathBuilder.horizontalTo(20.9f)
        IconPathParts.drawShape2(pathBuilder)
        IconPathParts.drawNotchEight(pathBuilder)
        IconPathParts.drawDiagonalNub(pathBuilder)
        IconPathParts.drawGlyph265(pathBuilder)
        IconPathParts.drawRightStub8(pathBuilder)
        IconPathParts.drawIconShape40(pathBuilder)
        pathBuilder.relativeVerticalTo(10.47f)
        IconPathParts.drawDiagonalCorner2(pathBuilder)
        IconPathParts.drawIconPath265(pathBuilder)
        IconPathParts.drawShape2(pathBuilder)
        IconPathParts.drawRightStub8(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -2.3f, -1.87f, -4.17f, -4.18f, -4.17f)
        IconPathParts.drawGlyph265(pathBuilder)
        // This ends at 4.17,8.3. The following 31.3 vertical run reaches 39.6, exactly the moveTo
        // start, so close adds a zero-length segment.
        pathBuilder.arcTo(4.17f, 4.17f, 0.0f, false, false, 4.17f, 8.3f)
        pathBuilder.relativeVerticalTo(31.3f)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val fillPaint = Paint().apply {
        paints += this
    }

    /**
     * Holds three contours started at 29.22,18.78, 21.91,28.17 and 33.4,32.2. Each relies on the
     * helpers' end points to place the relative runs between them, such as the paired -14.7 and
     * 14.7 horizontals in the first contour.
     */
    private val fillPath = PathBuilder().apply {
        moveTo(29.22f, 18.78f)
        IconPathParts.drawTinyCurve4(this)
        relativeHorizontalTo(-14.7f)
        IconPathParts.drawShape172(this)
        IconPathParts.drawNotchEight(this)
        IconPathParts.drawIconPart272(this)
        relativeHorizontalTo(14.7f)
        IconPathParts.drawSmallLoop2(this)
        moveTo(21.91f, 28.17f)
        IconPathParts.drawTinyCurve4(this)
        relativeHorizontalTo(-7.39f)
        IconPathParts.drawShape172(this)
        IconPathParts.drawRowTwentySix(this)
        IconPathParts.drawIconPart272(this)
        IconPathParts.drawBarSevenFour(this)
        IconPathParts.drawSmallLoop2(this)
        moveTo(33.4f, 32.2f)
        relativeVerticalTo(-6.51f)
        IconPathParts.drawIconPart272(this)
        IconPathParts.drawIconPath245(this)
        IconPathParts.drawSmallArc7(this)
        IconPathParts.drawIconPath66(this)
        relativeHorizontalTo(6.51f)
        IconPathParts.drawSmallArc7(this)
        IconPathParts.appendTailStep(this)
        IconPathParts.drawTinyCurve4(this)
        IconPathParts.drawPath83(this)
        IconPathParts.drawIconPath66(this)
        IconPathParts.drawTinyCurve4(this)
        relativeHorizontalTo(-2.18f)
        IconPathParts.drawShape172(this)
        IconPathParts.drawIcon352(this)
        IconPathParts.drawPath83(this)
        IconPathParts.drawShape172(this)
        relativeVerticalTo(-2.18f)
        IconPathParts.drawIconPart272(this)
        IconPathParts.drawHookTail3(this)
        setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
