/*
 * Builds a two-layer icon. The inherited pathBuilder holds a shape from drawShape223, a curved
 * band and a keyhole-like mark, and a second PathBuilder holds an arched body with a cut-out slot.
 * Both paths are built once in init. drawContent draws the main path with the inherited paint and
 * then the second path with paint209, so the second layer is painted over the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserIcon13 : PathDrawable() {
    // Second layer, drawn over the main path with its own paint
    private val paint209: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4554)
        pathBuilder.apply {
            moveTo(19.95f, 7.0f)
            IconPathDrawer.drawShape223(this)
            // A thin curved band: it rises right along a 12.45-radius arc, steps across (0.5,
            // -0.85), and returns along a 14.45-radius arc. Small arcs of radius about 0.5 round
            // its ends.
            moveTo(8.1f, 36.28f)
            relativeCubicTo(1.21f, -4.8f, 4.15f, -7.7f, 7.51f, -9.02f)
            relativeArcTo(12.45f, 12.45f, 0.0f, false, true, 10.28f, 0.6f)
            relativeCubicTo(0.24f, 0.13f, 0.55f, 0.05f, 0.69f, -0.20f)
            relativeLineTo(0.5f, -0.85f)
            relativeArcTo(0.49f, 0.49f, 0.0f, false, false, -0.18f, -0.68f)
            relativeArcTo(14.45f, 14.45f, 0.0f, false, false, -12.02f, -0.73f)
            relativeCubicTo(-4.0f, 1.56f, -7.37f, 5.01f, -8.74f, 10.44f)
            relativeArcTo(0.50f, 0.50f, 0.0f, false, false, 0.37f, 0.6f)
            relativeLineTo(0.98f, 0.22f)
            relativeCubicTo(0.27f, 0.06f, 0.53f, -0.11f, 0.6f, -0.38f)
            close()
            // The keyhole-like mark has a round head whose closing cubic spans 1.67 in each
            // direction. A narrow stem hangs below it, with a 0.84 horizontal foot between two
            // 0.42-radius corners.
            moveTo(36.17f, 34.3f)
            relativeCubicTo(0.0f, 0.62f, -0.34f, 1.16f, -0.84f, 1.45f)
            IconPathDrawer.drawLineTo19(this)
            relativeCubicTo(0.0f, 0.23f, -0.18f, 0.42f, -0.41f, 0.42f)
            relativeHorizontalTo(-0.84f)
            relativeArcTo(0.42f, 0.42f, 0.0f, false, true, -0.41f, -0.42f)
            relativeVerticalTo(-1.9f)
            relativeArcTo(1.68f, 1.68f, 0.0f, false, true, 0.83f, -3.12f)
            relativeCubicTo(0.92f, 0.0f, 1.67f, 0.75f, 1.67f, 1.67f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        paint209 = Paint()
        path = PathBuilder().apply {
            // The body's corners are 2.5-radius arcs, and arcTo(…, 39.5, 41) puts its bottom edge
            // at y 41. The large 4.6-radius arc spanning 9.16 forms the arch on top.
            moveTo(39.08f, 27.6f)
            IconPathDrawer.drawSmallNotch3(this)
            IconPathDrawer.drawRoundedStep(this)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, 2.5f, 2.51f)
            IconPathDrawer.drawIconPath722(this)
            arcTo(2.5f, 2.5f, 0f, false, true, 39.5f, 41f)
            IconPathDrawer.drawRiseTen(this)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -2.5f, -2.51f)
            IconPathDrawer.drawIcon382(this)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, 2.5f, -2.51f)
            IconPathDrawer.drawRoundedStep(this)
            IconPathDrawer.drawGlyph462(this)
            relativeArcTo(4.6f, 4.6f, 0f, true, true, 9.16f, 0f)
            close()
            // The arch's inner opening: a 5.84 line and a 2.92-radius arc back. It uses sweep
            // false where the outer arch used true, so it turns oppositely and WINDING leaves it
            // unfilled.
            relativeMoveTo(-7.5f, 0f)
            IconPathDrawer.drawSmallNotch3(this)
            relativeHorizontalTo(5.84f)
            IconPathDrawer.drawGlyph462(this)
            relativeArcTo(2.92f, 2.92f, 0f, true, false, -5.84f, 0f)
            close()
            // A slot whose corners are rounded by 0.83 cubics and 0.84-radius arcs. It starts 6.69
            // down from the offset point.
            relativeMoveTo(-2.91f, 4.2f)
            relativeVerticalTo(6.69f)
            relativeCubicTo(0f, 0.46f, 0.37f, 0.84f, 0.83f, 0.84f)
            IconPathDrawer.traceRim(this)
            relativeCubicTo(0.46f, 0f, 0.83f, -0.38f, 0.83f, -0.84f)
            IconPathDrawer.drawIcon382(this)
            relativeArcTo(0.84f, 0.84f, 0f, false, false, -0.83f, -0.84f)
            IconPathDrawer.drawRiseTen(this)
            relativeArcTo(0.84f, 0.84f, 0f, false, false, -0.83f, 0.84f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // Added to the inherited paints list; drawContent passes this Paint directly for the
        // second layer.
        paints.add(paint209)
        MethodCollector.o(4554)
    }

    /**
     * The order is fixed: drawScaled first, then the main path, then the second path, so the
     * second layer is painted on top.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4600)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint209)
        MethodCollector.o(4600)
    }
}
