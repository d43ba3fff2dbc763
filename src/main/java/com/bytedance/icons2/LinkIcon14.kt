/*
 * Builds a two-layer icon whose contours are fixed at construction and replayed on each draw. The
 * inherited pathBuilder holds a ring and is drawn first with the inherited paint. A second
 * PathBuilder holds a larger outline plus an inner contour and is drawn over the ring with
 * paint56, which is also added to paints. The MethodCollector pair for 2862 opens in the first
 * init block and closes in the last, so it spans every initializer between them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon14 : PathDrawable() {
    init {
        MethodCollector.i(2862)
        // Two half-arcs of radius 5.85 run from (32, 10.15) down 11.7 and back, giving a full
        // circle centred at (32, 16). The next pair runs from (29.85, 16) across 4.3 and back,
        // giving a radius 2.15 circle on the same centre. Their sweep flags are opposite, so under
        // WINDING the inner disc nets zero and is left open, which leaves a ring.
        pathBuilder.moveTo(32.0f, 10.15f)
        pathBuilder.relativeArcTo(5.85f, 5.85f, 0.0f, true, false, 0.0f, 11.7f)
        pathBuilder.relativeArcTo(5.85f, 5.85f, 0.0f, false, false, 0.0f, -11.7f)
        pathBuilder.close()
        pathBuilder.moveTo(29.85f, 16.0f)
        pathBuilder.relativeArcTo(2.15f, 2.15f, 0.0f, true, true, 4.3f, 0.0f)
        pathBuilder.relativeArcTo(2.15f, 2.15f, 0.0f, false, true, -4.3f, 0.0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val paint56 = Paint()

    /**
     * Up to the first close() this follows the same outline as UserIcon3, but uses relative cubics
     * where UserIcon3 uses arcs of radius 53.4.
     */
    private val path = PathBuilder().apply {
        drawIconPath58()
        relativeCubicTo(-1.13f, 1.14f, -2.07f, 2.08f, -2.78f, 2.9f)
        drawGlyph575()
        relativeCubicTo(1.13f, 1.14f, 2.07f, 2.08f, 2.9f, 2.78f)
        relativeArcTo(8.18f, 8.18f, 0.0f, false, false, 2.77f, 1.66f)
        relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 4.94f, 0.0f)
        relativeArcTo(8.18f, 8.18f, 0.0f, false, false, 2.77f, -1.66f)
        relativeCubicTo(0.83f, -0.7f, 1.77f, -1.64f, 2.9f, -2.78f)
        drawIcon16()
        relativeArcTo(5.08f, 5.08f, 0.0f, false, false, -0.5f, -1.94f)
        close()
        relativeMoveTo(-4.0f, 1.38f)
        appendRoundCorner()
        drawFineEdge()
        relativeCubicTo(0.03f, 0.4f, 0.03f, 0.94f, 0.03f, 1.8f)
        drawBarRightLower()
        relativeCubicTo(0.0f, 1.81f, -0.01f, 2.39f, -0.14f, 2.91f)
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -0.6f, 1.45f)
        relativeCubicTo(-0.28f, 0.45f, -0.67f, 0.87f, -1.95f, 2.15f)
        lineTo(24.37f, 39.04f)
        // A radius of 51.67 over a chord of about 3.78 (offsets -2.72, 2.62) bends only slightly,
        // so this edge is nearly straight.
        relativeArcTo(51.67f, 51.67f, 0.0f, false, true, -2.72f, 2.62f)
        relativeCubicTo(-0.67f, 0.57f, -1.08f, 0.8f, -1.41f, 0.9f)
        relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -2.48f, 0.0f)
        relativeCubicTo(-0.33f, -0.1f, -0.74f, -0.33f, -1.41f, -0.9f)
        relativeCubicTo(-0.69f, -0.58f, -1.51f, -1.4f, -2.72f, -2.62f)
        lineTo(9.2f, 34.62f)
        relativeArcTo(51.73f, 51.73f, 0.0f, false, true, -2.62f, -2.73f)
        relativeArcTo(4.32f, 4.32f, 0.0f, false, true, -0.9f, -1.41f)
        relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 0.0f, -2.47f)
        relativeCubicTo(0.1f, -0.34f, 0.33f, -0.75f, 0.9f, -1.42f)
        relativeCubicTo(0.59f, -0.68f, 1.41f, -1.5f, 2.62f, -2.72f)
        relativeLineTo(13.18f, -13.18f)
        relativeArcTo(13.56f, 13.56f, 0.0f, false, true, 2.15f, -1.95f)
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 1.45f, -0.6f)
        cubicTo(26.5f, 8.0f, 27.08f, 8.0f, 28.88f, 8.0f)
        drawGlyph80()
        relativeCubicTo(0.88f, 0.0f, 1.41f, 0.0f, 1.8f, 0.03f)
        relativeArcTo(2.56f, 2.56f, 0.0f, false, true, 0.44f, 0.07f)
        drawGlyphEnd()
        close()
        setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2920)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        canvas.drawPath(path.path, paint56)
        MethodCollector.o(2920)
    }

    init {
        paints.add(paint56)
        MethodCollector.o(2862)
    }
}
