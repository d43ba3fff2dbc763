/*
 * Builds a two-layer icon once, when the object is constructed, and redraws it on every draw. init
 * adds three closed contours to the inherited pathBuilder. It also adds a frame contour, plus two
 * more contours started by relative moves, to a second PathBuilder, using direct line, arc and
 * cubic steps along with PathSegments helpers. drawContent calls drawScaled(canvas, 72f), then
 * fills the first layer with the inherited paint and the second with overlayPaint, so the second
 * layer is drawn on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon8 : PathDrawable() {
    private val overlayPaint: Paint
    private val path: PathBuilder

    init {
        // Opens a trace bracket that MethodCollector.o with the same id closes at the end of init;
        // an exception thrown in between skips the closing call.
        MethodCollector.i(2760)
        pathBuilder.moveTo(27.75f, 24.75f)
        PathSegments.drawTickIcon(pathBuilder)
        // These two cubics move -8.77 and then +8.77 in x, so the outline returns to its earlier
        // x, 7.79 + 7.76 = 15.55 lower. The vertical step then adds 10.23 more.
        pathBuilder.relativeCubicTo(-5.09f, .32f, -8.77f, 3.42f, -8.77f, 7.79f)
        pathBuilder.relativeCubicTo(0f, 5.19f, 4.47f, 6.60f, 8.77f, 7.76f)
        pathBuilder.relativeVerticalTo(10.23f)
        pathBuilder.relativeCubicTo(-2.95f, -.30f, -5.30f, -1.70f, -6.93f, -3.30f)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, false, -1.19f, .05f)
        pathBuilder.relativeLineTo(-1.15f, 1.48f)
        pathBuilder.relativeCubicTo(-.22f, .28F, -.21F, .69F, 0.04f, .95f)
        pathBuilder.relativeCubicTo(2.13f, 2.16f, 5.22f, 3.72f, 9.23f, 3.96f)
        pathBuilder.relativeVerticalTo(3.28f)
        PathSegments.drawIconPath803(pathBuilder)
        PathSegments.drawGlyph30(pathBuilder)
        PathSegments.drawSmallArc8(pathBuilder)
        pathBuilder.relativeVerticalTo(-3.34f)
        pathBuilder.relativeCubicTo(6.13F, -.65F, 8.43f, -4.46f, 8.43f, -8.14f)
        pathBuilder.relativeCubicTo(0f, -5.28F, -4.24f, -6.98F, -8.43F, -8.17F)
        PathSegments.drawGlyph223(pathBuilder)
        pathBuilder.relativeCubicTo(1.89f, .35F, 3.65F, 1.16F, 5.09F, 2.50F)
        pathBuilder.relativeCubicTo(.33F, 0.32F, .87f, .31f, 1.17f, -0.04f)
        pathBuilder.relativeLineTo(1.12f, -1.38f)
        pathBuilder.relativeArcTo(0.72F, 0.72F, 0f, false, false, -.05f, -0.98F)
        pathBuilder.relativeArcTo(12.73f, 12.73f, 0f, false, false, -7.33F, -3.35F)
        pathBuilder.relativeVerticalTo(-3.90f)
        pathBuilder.arcTo(0.75f, 0.75f, 0f, false, false, 30f, 24f)
        PathSegments.drawSmallArcEnd(pathBuilder)
        pathBuilder.close()
        // This inner contour ends on its start point: the cubic moves (+5.16, -4.44), the vertical
        // step brings y to +4.14, and the last cubic moves (-5.16, -4.14).
        pathBuilder.relativeMoveTo(-5.16f, 11.38f)
        pathBuilder.relativeCubicTo(0f, -2.49f, 2.15f, -4.23f, 5.16f, -4.44f)
        pathBuilder.relativeVerticalTo(8.58f)
        pathBuilder.relativeCubicTo(-2.87f, -.83f, -5.16f, -1.80f, -5.16f, -4.14f)
        pathBuilder.close()
        // Likewise, -9.33 + 4.58 + 4.75 = 0 in y and +4.82 - 4.82 = 0 in x.
        pathBuilder.relativeMoveTo(8.16f, 18.14f)
        pathBuilder.relativeVerticalTo(-9.33f)
        pathBuilder.relativeCubicTo(2.71F, .86F, 4.82F, 2F, 4.82F, 4.58F)
        pathBuilder.relativeCubicTo(0.0F, 1.9F, -1.21F, 4.19F, -4.82F, 4.75F)
        pathBuilder.close()
        // With nonzero winding a point is filled when its winding count is not zero, so a nested
        // contour leaves a gap only where its direction cancels the contour around it.
        pathBuilder.fillType = Path.FillType.WINDING

        // Second layer, drawn with its own paint
        overlayPaint = Paint()
        path = PathBuilder()

        // Every absolute arc in this frame has radius 4.5, and the last one ends at (63, 4.5), the
        // start point, before close().
        path.moveTo(63F, 4.5F)
        PathSegments.drawFrameSide(path)
        path.arcTo(4.5F, 4.5F, 0F, false, false, 18F, 9F)
        PathSegments.drawFrameBase(path)
        PathSegments.drawFrameCornerLow(path)
        path.relativeArcTo(4.5F, 4.5F, 0F, false, false, -4.5F, 4.5F)
        PathSegments.drawFrameWall(path)
        path.arcTo(4.5F, 4.5F, 0F, false, false, 9F, 67.5F)
        PathSegments.drawFrameCornerBottom(path)
        path.arcTo(4.5F, 4.5F, 0F, false, false, 54F, 63F)
        PathSegments.drawInsetEdge(path)
        PathSegments.drawInsetCorner(path)
        PathSegments.drawInsetSide(path)
        PathSegments.drawInsetReturn(path)
        path.arcTo(4.5F, 4.5F, 0F, false, false, 63F, 4.5F)
        path.close()

        path.relativeMoveTo(-55.5F, 18.0F)
        PathSegments.drawInnerTop(path)
        PathSegments.drawFrameCornerBottom(path)
        PathSegments.drawInnerRightEdge(path)
        PathSegments.drawFrameWall(path)
        PathSegments.drawInnerCorner(path)
        PathSegments.drawFrameCornerLow(path)
        path.arcTo(1.5F, 1.5F, 0F, false, true, 7.5F, 63.0F)
        PathSegments.drawInnerClose(path)

        path.relativeMoveTo(46.5F, 0F)
        PathSegments.drawScreenNotch(path)
        PathSegments.drawScreenStep(path)
        PathSegments.drawInsetReturn(path)
        PathSegments.drawInnerTop(path)
        path.horizontalTo(63F)
        PathSegments.drawInnerRightEdge(path)
        path.relativeVerticalTo(40.5F)
        PathSegments.drawInnerCorner(path)
        PathSegments.drawScreenTail(path)
        PathSegments.drawInnerClose(path)

        path.fillType = Path.FillType.WINDING
        // Puts overlayPaint into the inherited paints list next to the first layer's paint.
        paints.add(overlayPaint)
        MethodCollector.o(2760)
    }

    /**
     * drawScaled runs before both drawPath calls, so whatever it applies to the canvas holds for
     * both layers.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2863)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2863)
    }
}
