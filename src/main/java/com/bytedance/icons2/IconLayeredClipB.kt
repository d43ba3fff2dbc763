/*
 * Draws a 48-unit icon as a clipped stack: a clip region, a shape on strokePaint, then a
 * multi-part shape on fillPaint drawn on top. All geometry is recorded once in the constructor
 * into three PathBuilders. Some of it comes from SharedPathSegments helpers and the rest is inline
 * relative commands that depend on where those helpers leave the pen. drawContent clips first and
 * then draws strokePath before fillPath, so that order fixes which layer shows where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayeredClipB : PathDrawable() {

    private val clipPaint = Paint()
    /**
     * The canvas clip is this builder's shape. It is never drawn with a paint.
     */
    private val clipPath = PathBuilder()
    private val strokePaint  = Paint()
    private val strokePath = PathBuilder()
    private val fillPaint = Paint()
    private val fillPath = PathBuilder()

    init {
        MethodCollector.i(3779)
        SharedPathSegments.addClipCircle(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        // Six segments close back on the start point. They visit (26.36, 24.46), (25.8, 19.52),
        // (17.02, 14.02), (15.99, 14.12) and (15.87, 15.16), then return to (21.4, 23.9), so close
        // adds no extra edge.
        strokePath.moveTo(21.4f, 23.9f)
        strokePath.relativeArcTo(3.2f, 3.2f, 0.0f, false, false, 4.96f, 0.56f)
        strokePath.relativeArcTo(3.17f, 3.17f, 0.0f, false, false, -0.56f, -4.94f)
        strokePath.relativeLineTo(-8.78f, -5.5f)
        strokePath.relativeArcTo(0.84f, 0.84f, 0.0f, false, false, -1.03f, 0.1f)
        strokePath.relativeArcTo(0.83f, 0.83f, 0.0f, false, false, -0.12f, 1.04f)
        strokePath.relativeLineTo(5.53f, 8.74f)
        strokePath.close()

        strokePath.moveTo(11.6f, 39.4f)
        strokePath.relativeCubicTo(0.0f, -2.23f, 0.64f, -3.36f, 1.67f, -3.36f)
        strokePath.relativeCubicTo(1.04f, 0.0f, 1.66f, 1.13f, 1.66f, 3.36f)
        // The last relative cubic below is measured from wherever this helper ends.
        SharedPathSegments.zeroGlyphBottomCurve(strokePath, true)
        strokePath.relativeCubicTo(-1.03f, 0.0f, -1.67f, -1.14f, -1.67f, -3.37f)
        strokePath.close()
        strokePath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)

        // The relativeMoveTo that follows is measured from the pen position left by this helper,
        // so the helper's end point places the oval.
        SharedPathSegments.speedGaugeOutline(fillPath)
        fillPath.relativeMoveTo(7.07f, 11.43f)
        // The oval runs from its top to the left, bottom and right. Under WINDING, it cancels any
        // enclosing contour that winds the opposite way.
        fillPath.relativeCubicTo(-3.03f, 0.0f, -4.77f, 2.33f, -4.77f, 5.86f)
        fillPath.relativeCubicTo(0.0f, 3.54f, 1.74f, 5.87f, 4.77f, 5.87f)
        fillPath.relativeCubicTo(3.04f, 0.0f, 4.78f, -2.33f, 4.78f, -5.87f)
        fillPath.relativeCubicTo(0.0f, -3.53f, -1.74f, -5.86f, -4.78f, -5.86f)
        fillPath.close()

        fillPath.relativeMoveTo(6.52f, 11.55f)
        fillPath.relativeCubicTo(0.99f, 0.0f, 1.66f, -0.73f, 1.66f, -1.64f)
        fillPath.relativeCubicTo(0.0f, -0.9f, -0.67f, -1.62f, -1.66f, -1.62f)
        fillPath.relativeCubicTo(-1.0f, 0.0f, -1.67f, 0.73f, -1.67f, 1.62f)
        fillPath.relativeCubicTo(0.0f, 0.9f, 0.67f, 1.64f, 1.67f, 1.64f)
        fillPath.close()

        // Helper calls are interleaved with relative segments. Editing any helper shifts every
        // relative command after it in this subpath.
        fillPath.relativeMoveTo(10.5f, -3.76f)
        fillPath.relativeCubicTo(0.0f, -2.44f, -1.64f, -3.82f, -4.57f, -3.82f)
        SharedPathSegments.smallDigitFiveBowlTop(fillPath)
        fillPath.relativeLineTo(0.09f, -1.17f)
        SharedPathSegments.smallDigitFiveStem(fillPath)
        SharedPathSegments.smallDigitFiveTopBar(fillPath)
        SharedPathSegments.smallDigitFiveTopRight(fillPath)
        fillPath.relativeLineTo(-0.4f, 6.18f)
        SharedPathSegments.smallDigitFiveInnerTop(fillPath)
        fillPath.relativeCubicTo(1.62f, 0.0f, 2.27f, 0.6f, 2.27f, 1.45f)
        fillPath.relativeCubicTo(0.0f, 0.8f, -0.51f, 1.37f, -1.44f, 1.37f)
        fillPath.relativeCubicTo(-0.75f, 0.0f, -1.33f, -0.38f, -1.57f, -1.37f)
        fillPath.relativeLineTo(-2.78f, 0.8f)
        fillPath.relativeCubicTo(0.45f, 1.91f, 2.03f, 3.07f, 4.42f, 3.07f)
        fillPath.relativeCubicTo(2.65f, 0.0f, 4.32f, -1.48f, 4.32f, -3.95f)
        fillPath.close()

        fillPath.relativeMoveTo(6.28f, 3.68f)
        SharedPathSegments.smallCrossGlyphStart(fillPath)
        fillPath.relativeLineTo(-2.73f, -4.41f)
        fillPath.relativeLineTo(2.44f, -4.0f)
        SharedPathSegments.smallCrossGlyphTopEdge(fillPath)
        SharedPathSegments.smallCrossGlyphTopNotch(fillPath)
        SharedPathSegments.smallCrossGlyphRightEdge(fillPath)
        SharedPathSegments.smallCrossGlyphBottomEdge(fillPath)
        // The absolute point (35.0, 42.03) re-anchors the glyph, so the final relative line ends
        // at (36.57, 45.01) whatever the helpers left.
        fillPath.lineTo(35.0f, 42.03f)
        fillPath.relativeLineTo(1.57f, 2.98f)
        fillPath.close()

        // This uses WINDING, not EVEN_ODD. Holes appear only where nested contours run in opposite
        // directions.
        fillPath.fillType = Path.FillType.WINDING
        paints.add(fillPaint)
        MethodCollector.o(3779)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3798)
        // The clip is set after drawScaled and before both draws. Both layers are cut to clipPath.
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.buildPath())
        canvas.drawPath(strokePath.buildPath(), strokePaint)
        canvas.drawPath(fillPath.buildPath(), fillPaint)
        MethodCollector.o(3798)
    }
}
