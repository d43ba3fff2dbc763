/*
 * Builds one filled outline at construction and draws it scaled to the 48-unit grid. The outline
 * mixes absolute moves, explicit relative commands and shared IconPathDrawer fragments. All of
 * them share one pen position, so each relative step continues from wherever the previous fragment
 * ended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BugIcon : PathDrawable() {
    init {
        // This helper is the first command on the fresh builder. The absolute moveTo after it
        // starts the next contour at (16.8, 30.02), whatever point the helper ends on.
        IconPathDrawer.drawFramedLetter(pathBuilder)

        pathBuilder.moveTo(16.8f, 30.02f)
        IconPathDrawer.drawGlyphPart48(pathBuilder)
        pathBuilder.relativeVerticalTo(-8.25f)
        IconPathDrawer.drawStemMid(pathBuilder)
        IconPathDrawer.drawGlyphPart48(pathBuilder)
        IconPathDrawer.drawDropStroke(pathBuilder)
        // The 0.70 offsets on these cubics make small rounded corners about 0.7 units across. The
        // same rounding recurs at each bend further down.
        pathBuilder.relativeCubicTo(0f, -0.38f, 0.30f, -0.70f, 0.70f, -0.70f)
        IconPathDrawer.drawShortStub(pathBuilder)
        IconPathDrawer.drawGlyphSmallCurve(pathBuilder)
        IconPathDrawer.drawIconPart58(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.39f, -0.32f, 0.70f, -0.70f, 0.70f)
        pathBuilder.relativeHorizontalTo(-2.41f)
        pathBuilder.relativeVerticalTo(8.24f)
        pathBuilder.relativeCubicTo(0f, 0.38f, -0.31f, 0.70f, -0.70f, 0.70f)
        IconPathDrawer.drawShape332(pathBuilder)
        // Moves 16.64 units right and starts the next contour at the same height.
        pathBuilder.relativeMoveTo(16.64f, 0f)
        pathBuilder.relativeCubicTo(-0.38f, 0f, -0.69f, -0.30f, -0.69f, -0.69f)
        pathBuilder.relativeVerticalTo(-6.46f)
        pathBuilder.relativeLineTo(-2.57f, 6.71f)
        pathBuilder.relativeArcTo(0.69f, 0.69f, 0f, false, true, -0.65f, 0.44f)
        IconPathDrawer.drawDimple(pathBuilder)
        pathBuilder.relativeArcTo(0.69f, 0.69f, 0f, false, true, -0.64f, -0.44f)
        pathBuilder.relativeLineTo(-2.6f, -6.72f)
        IconPathDrawer.drawStemLine(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.38f, -0.30f, 0.70f, -0.69f, 0.70f)
        IconPathDrawer.drawGlyph552(pathBuilder)
        pathBuilder.relativeCubicTo(-0.38f, 0f, -0.70f, -0.32f, -0.70f, -0.70f)
        pathBuilder.relativeVerticalTo(-9.66f)
        pathBuilder.relativeCubicTo(0f, -0.38f, 0.32f, -0.70f, 0.70f, -0.70f)
        IconPathDrawer.drawMidTick(pathBuilder)
        pathBuilder.relativeArcTo(0.7f, 0.7f, 0f, false, true, 0.65f, 0.45f)
        // The path drops 6.4 and climbs 6.4 over nearly equal widths (2.47 and 2.45), so the notch
        // is symmetric about its lowest point.
        pathBuilder.relativeLineTo(2.47f, 6.4f)
        pathBuilder.relativeLineTo(2.45f, -6.4f)
        pathBuilder.relativeCubicTo(0.10f, -0.27f, 0.36f, -0.44f, 0.64f, -0.44f)
        IconPathDrawer.drawLongTick3(pathBuilder)
        pathBuilder.relativeCubicTo(0.38f, 0f, 0.69f, 0.30f, 0.69f, 0.69f)
        pathBuilder.relativeVerticalTo(9.66f)
        pathBuilder.relativeCubicTo(0f, 0.38f, -0.30f, 0.70f, -0.70f, 0.70f)
        IconPathDrawer.drawShape332(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
