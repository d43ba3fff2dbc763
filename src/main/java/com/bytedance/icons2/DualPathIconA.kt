/*
 * Builds two filled outlines once, at construction, and paints them in a 48-unit square.
 * drawContent calls drawScaled with 48, draws the inherited pathBuilder with the inherited paint,
 * then draws the second path with its own paint on top. The first outline is built from shared
 * IconPathParts pieces mixed with literal curves. The second is mostly literal: a rounded contour
 * plus a further contour, filled even-odd.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIconA : PathDrawable() {
    /**
     * Second outline, kept beside the inherited pathBuilder so that it can be drawn with paint281
     * rather than the shared paint.
     */
    private val path: PathBuilder
    private val paint281: Paint

    /**
     * Every IconPathParts call appends to pathBuilder from the current point the previous call
     * left. The call order is therefore the outline itself, and swapping or dropping one call
     * shifts every later segment.
     */
    init {
        pathBuilder.moveTo(22.55f, 33.2f)
        IconPathParts.drawLowerCurve3(pathBuilder)
        IconPathParts.drawShape152(pathBuilder)
        IconPathParts.drawShape393(pathBuilder)
        IconPathParts.appendCurveSegmentA(pathBuilder)
        IconPathParts.drawTailCurve2(pathBuilder)
        IconPathParts.drawShape193(pathBuilder)
        IconPathParts.drawShape516(pathBuilder)
        IconPathParts.drawPath71(pathBuilder)
        // drawShape152 and drawShape516 are appended a second time here, continuing from wherever
        // the preceding pieces ended.
        IconPathParts.drawShape152(pathBuilder)
        IconPathParts.drawShape516(pathBuilder)
        IconPathParts.drawHookLine(pathBuilder)
        IconPathParts.drawCurveStub(pathBuilder)
        IconPathParts.drawDashStepE(pathBuilder)
        IconPathParts.drawChevronDown(pathBuilder)
        pathBuilder.relativeCubicTo(-0.11f, 0.21f, -0.11f, 0.5f, -0.11f, 1.06f)
        IconPathParts.drawShape365(pathBuilder)
        IconPathParts.drawShape50(pathBuilder)
        IconPathParts.drawPath64(pathBuilder)
        IconPathParts.drawCurveStub(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.57f, 0f, 0.85f, 0.1f, 1.06f)
        IconPathParts.drawPath08(pathBuilder)
        pathBuilder.close()
        // With WINDING, a contour nested inside another leaves a hole only when it runs in the
        // opposite direction.
        pathBuilder.fillType = Path.FillType.WINDING

        paint281 = Paint()
        path = PathBuilder().apply {
            moveTo(5.91f, 41.22f)
            // Rounds the bottom-left corner: from (5.91, 41.22) the 7.16-radius arc lands at
            // (2.78, 38.09). The other three corners use the same 3.13-by-3.13 step, mirrored.
            relativeArcTo(7.16f, 7.16f, 0f, false, true, -3.13f, -3.13f)
            cubicTo(2.0f, 36.56f, 2.0f, 34.55f, 2.0f, 30.54f)
            IconPathParts.drawShortBar2(this)
            relativeCubicTo(0f, -4.01f, 0f, -6.02f, 0.78f, -7.55f)
            relativeArcTo(7.16f, 7.16f, 0f, false, true, 3.13f, -3.13f)
            relativeCubicTo(0.95f, -0.48f, 2.08f, -0.67f, 3.75f, -0.74f)
            relativeArcTo(5.25f, 5.25f, 0f, false, false, 3.51f, -1.5f)
            // This 1.48 / -1.47 step and the 1.49 / 1.48 step after drawBubbleTail2 are near
            // mirror images of each other.
            relativeLineTo(1.48f, -1.47f)
            IconPathParts.drawBubbleTail2(this)
            relativeLineTo(1.49f, 1.48f)
            relativeCubicTo(0.93f, 0.93f, 2.2f, 1.44f, 3.5f, 1.5f)
            relativeCubicTo(1.68f, 0.06f, 2.81f, 0.25f, 3.76f, 0.73f)
            relativeArcTo(7.16f, 7.16f, 0f, false, true, 3.13f, 3.13f)
            relativeCubicTo(0.78f, 1.53f, 0.78f, 3.54f, 0.78f, 7.55f)
            IconPathParts.drawIconPath012(this)
            relativeCubicTo(0f, 4.01f, 0f, 6.02f, -0.78f, 7.55f)
            relativeArcTo(7.16f, 7.16f, 0f, false, true, -3.13f, 3.13f)
            relativeCubicTo(-1.53f, 0.78f, -3.54f, 0.78f, -7.55f, 0.78f)
            IconPathParts.drawLowBar(this)
            relativeCubicTo(-4.01f, 0f, -6.02f, 0f, -7.55f, -0.78f)
            close()
            // Further contour whose top edge runs from x 21.16 to 26.84, centred on x 24, the
            // middle of the 48-unit box.
            moveTo(21.16f, 8.0f)
            relativeCubicTo(-1.38f, 0f, -2.7f, 0.55f, -3.68f, 1.53f)
            lineTo(16.0f, 11.0f)
            relativeArcTo(9.24f, 9.24f, 0f, false, true, -6.17f, 2.66f)
            relativeCubicTo(-1.54f, 0.06f, -1.95f, 0.23f, -2.1f, 0.3f)
            relativeCubicTo(-0.6f, 0.3f, -1.08f, 0.79f, -1.39f, 1.38f)
            relativeCubicTo(-0.05f, 0.11f, -0.18f, 0.41f, -0.26f, 1.36f)
            cubicTo(6.0f, 17.7f, 6.0f, 19.0f, 6.0f, 21.09f)
            IconPathParts.drawIconPath012(this)
            relativeCubicTo(0f, 2.07f, 0f, 3.38f, 0.08f, 4.38f)
            relativeCubicTo(0.08f, 0.94f, 0.21f, 1.24f, 0.26f, 1.35f)
            relativeCubicTo(0.3f, 0.6f, 0.8f, 1.08f, 1.39f, 1.38f)
            relativeCubicTo(0.1f, 0.06f, 0.4f, 0.19f, 1.35f, 0.26f)
            relativeCubicTo(1.0f, 0.09f, 2.3f, 0.09f, 4.38f, 0.09f)
            IconPathParts.drawSegment23(this)
            relativeCubicTo(2.07f, 0f, 3.38f, 0f, 4.38f, -0.09f)
            relativeCubicTo(0.95f, -0.07f, 1.24f, -0.2f, 1.35f, -0.26f)
            relativeCubicTo(0.6f, -0.3f, 1.08f, -0.78f, 1.39f, -1.38f)
            relativeCubicTo(0.05f, -0.1f, 0.18f, -0.4f, 0.26f, -1.35f)
            relativeCubicTo(0.08f, -1.0f, 0.08f, -2.31f, 0.08f, -4.38f)
            IconPathParts.drawShortBar2(this)
            relativeCubicTo(0f, -2.07f, 0f, -3.39f, -0.08f, -4.38f)
            relativeArcTo(3.75f, 3.75f, 0f, false, false, -0.26f, -1.36f)
            relativeCubicTo(-0.3f, -0.6f, -0.8f, -1.07f, -1.39f, -1.38f)
            relativeCubicTo(-0.15f, -0.07f, -0.56f, -0.24f, -2.1f, -0.3f)
            arcTo(9.24f, 9.24f, 0f, false, true, 32.0f, 11.0f)
            relativeLineTo(-1.48f, -1.48f)
            arcTo(5.21f, 5.21f, 0f, false, false, 26.84f, 8.0f)
            IconPathParts.drawShortClosedStroke(this)
            // EVEN_ODD leaves any area covered by both contours unfilled, whichever direction each
            // contour runs.
            fillType = Path.FillType.EVEN_ODD
        }
        // Registers the extra paint in the inherited paints list beside the base paint.
        paints.add(paint281)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so where the two paths overlap this one covers the first.
        canvas.drawPath(path.path, paint281)
    }
}
