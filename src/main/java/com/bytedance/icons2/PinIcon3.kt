/*
 * Builds a single-layer icon: every contour goes into the inherited pathBuilder in the init block
 * and is drawn with the inherited paint. Its layout and several helpers, such as drawIcon622 and
 * drawFourArcBulge, match LocationIcon3. Like that icon, the path uses EVEN_ODD, so overlapping
 * contours leave unfilled regions.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PinIcon3 : PathDrawable() {
    init {
        MethodCollector.i(2866)
        pathBuilder.moveTo(15.13f, 2.0f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.37f, 0.37f)
        pathBuilder.lineTo(19.0f, 6.7f)
        pathBuilder.relativeCubicTo(0.06f, 0.1f, 0.1f, 0.2f, 0.11f, 0.3f)
        pathBuilder.drawIcon622()
        pathBuilder.traceIconPath13()
        pathBuilder.appendTurnBack()
        pathBuilder.relativeCubicTo(-0.87f, 2.94f, -2.2f, 5.7f, -3.9f, 8.16f)
        pathBuilder.relativeCubicTo(1.3f, 1.09f, 2.71f, 2.04f, 4.22f, 2.83f)
        pathBuilder.relativeCubicTo(0.43f, 0.23f, 0.66f, 0.73f, 0.52f, 1.2f)
        pathBuilder.relativeLineTo(-0.87f, 2.94f)
        pathBuilder.drawFourArcBulge()
        pathBuilder.relativeLineTo(-1.02f, -2.82f)
        pathBuilder.relativeCubicTo(-0.2f, -0.53f, 0.08f, -1.1f, 0.6f, -1.31f)
        pathBuilder.relativeArcTo(24.03f, 24.03f, 0.0f, false, false, 8.32f, -5.56f)
        // This absolute arc ends at (8.27, 12.0) amid relative steps, which pins the edge to a
        // fixed point wherever the earlier helper calls left the pen.
        pathBuilder.arcTo(28.98f, 28.98f, 0.0f, false, true, 8.27f, 12.0f)
        pathBuilder.drawGlyphSide()
        pathBuilder.drawSideBar2()
        pathBuilder.drawLineEightFour()
        pathBuilder.relativeLineTo(-1.23f, -2.13f)
        pathBuilder.drawCurveSweep()
        pathBuilder.relativeLineTo(2.6f, -1.5f)
        pathBuilder.close()
        // This closed contour starts at (13.7, 12.0) and ends with an absolute radius-24 arc back
        // to its own start.
        pathBuilder.moveTo(13.7f, 12.0f)
        pathBuilder.drawShortStroke2()
        pathBuilder.relativeArcTo(23.9f, 23.9f, 0.0f, false, true, -2.2f, 4.48f)
        pathBuilder.arcTo(24.0f, 24.0f, 0.0f, false, true, 13.7f, 12.0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.94f, 31.04f)
        pathBuilder.relativeCubicTo(-0.14f, 0.48f, 0.22f, 0.96f, 0.72f, 0.96f)
        pathBuilder.drawBottomStroke()
        pathBuilder.relativeCubicTo(0.5f, 0.0f, 0.93f, -0.33f, 1.06f, -0.8f)
        // The path goes up 6.9 over 1.9, across 8.24, then down 6.9 over 1.9, making a symmetric
        // notch about 12.04 wide at its base.
        pathBuilder.relativeLineTo(1.9f, -6.9f)
        pathBuilder.relativeHorizontalTo(8.24f)
        pathBuilder.relativeLineTo(1.9f, 6.9f)
        pathBuilder.relativeCubicTo(0.14f, 0.47f, 0.57f, 0.8f, 1.07f, 0.8f)
        pathBuilder.drawBottomStrokeTwo()
        pathBuilder.relativeCubicTo(0.5f, 0.0f, 0.86f, -0.48f, 0.72f, -0.96f)
        pathBuilder.lineTo(38.26f, 19.4f)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0.0f, false, false, -1.06f, -0.79f)
        pathBuilder.drawShape322()
        pathBuilder.relativeCubicTo(-0.49f, 0.0f, -0.92f, 0.32f, -1.06f, 0.8f)
        pathBuilder.relativeLineTo(-6.9f, 23.62f)
        pathBuilder.close()
        // The two sides of this contour rise 10.4 over 2.88 and fall 10.4 over 2.84, meeting at an
        // apex. EVEN_ODD makes it a hole where it overlaps the contour before it.
        pathBuilder.relativeMoveTo(14.62f, -11.28f)
        pathBuilder.drawShape784()
        pathBuilder.relativeLineTo(2.88f, -10.4f)
        pathBuilder.relativeLineTo(2.84f, 10.4f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        MethodCollector.o(2866)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2973)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        MethodCollector.o(2973)
    }
}
