/*
 * Draws a 48-unit icon in three layers: a clip region, then a shape filled with strokePaint, then
 * a larger multi-part shape filled with fillPaint. The constructor records every path command once
 * into three PathBuilder fields. It mixes hard-coded coordinates with calls into
 * SharedPathSegments. drawContent then only reads the builders back through buildPath. Because the
 * clip is set before either draw, both visible layers are cut to clipPath, and the fill layer is
 * painted over the stroke layer where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayeredClipA : PathDrawable() {

    private val clipPaint = Paint()
    /**
     * Used only as a canvas clip and never painted, so its fill type decides which area lets the
     * later draws through.
     */
    private val clipPath = PathBuilder()
    private val strokePaint  = Paint()
    private val strokePath = PathBuilder()
    private val fillPaint = Paint()
    private val fillPath = PathBuilder()

    init {
        // The i/o calls with the same id bracket the whole constructor, so new path commands
        // belong between them.
        MethodCollector.i(3787)
        SharedPathSegments.addClipCircle(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        // This subpath returns exactly to its start. The large arc goes from (23.43, 25.12) to
        // (23.43, 18.89). The line goes to (13.32, 21.19). The small arc goes to (13.32, 22.82).
        // The last line goes back to (23.43, 25.12). The arc's chord is 6.23, just under its 6.4
        // diameter, so the 3.2 radius fits as given.
        strokePath.moveTo(23.43f, 25.12f)
        strokePath.relativeArcTo(3.2f, 3.2f, 0.0f, true, false, 0.0f, -6.23f)
        strokePath.relativeLineTo(-10.11f, 2.3f)
        strokePath.relativeArcTo(0.84f, 0.84f, 0.0f, false, false, 0.0f, 1.63f)
        strokePath.relativeLineTo(10.11f, 2.3f)
        strokePath.close()

        strokePath.moveTo(11.16f, 39.37f)
        strokePath.relativeCubicTo(0.0f, -2.24f, 0.64f, -3.38f, 1.67f, -3.38f)
        strokePath.relativeCubicTo(1.04f, 0.0f, 1.66f, 1.14f, 1.66f, 3.38f)
        // The relative cubic after this helper starts wherever the helper leaves the pen, so
        // changing the helper also moves the end of this outline.
        SharedPathSegments.zeroGlyphBottomCurve(strokePath, true)
        strokePath.relativeCubicTo(-1.03f, 0.0f, -1.67f, -1.13f, -1.67f, -3.37f)
        strokePath.close()
        strokePath.fillType = Path.FillType.WINDING
        // strokePaint and fillPaint are added to the inherited paints list in the same order that
        // drawContent uses them.
        paints.add(strokePaint)

        SharedPathSegments.gaugeRingStart(fillPath)
        SharedPathSegments.gaugeRingBody(fillPath)
        SharedPathSegments.gaugeRingEnd(fillPath)
        // This is an absolute move, so the arch does not depend on where the gauge helpers end. It
        // is symmetric about x = 24: it runs from (8.6, 31.0) to (6.2, 22.1), then (24.0, 4.38),
        // then (41.8, 22.11), then (39.4, 31.0).
        fillPath.moveTo(8.6f, 31.0f)
        fillPath.relativeArcTo(17.59f, 17.59f, 0.0f, false, true, -2.4f, -8.9f)
        fillPath.relativeCubicTo(0.0f, -9.78f, 7.97f, -17.72f, 17.8f, -17.72f)
        fillPath.relativeCubicTo(9.83f, 0.0f, 17.8f, 7.94f, 17.8f, 17.73f)
        fillPath.relativeCubicTo(0.0f, 3.24f, -0.87f, 6.28f, -2.4f, 8.89f)
        SharedPathSegments.gaugeArcReturn(fillPath)
        fillPath.close()

        // The offset is taken from the pen position left by the previous close, so reordering the
        // subpaths above shifts this oval.
        fillPath.relativeMoveTo(-0.54f, 8.37f)
        // Four relative cubics trace a closed oval 9.55 wide and 11.78 tall, ending at its
        // starting point.
        fillPath.relativeCubicTo(0.0f, -3.55f, 1.74f, -5.89f, 4.77f, -5.89f)
        fillPath.relativeCubicTo(3.04f, 0.0f, 4.78f, 2.34f, 4.78f, 5.89f)
        fillPath.relativeSmoothCubicTo(-1.74f, 5.89f, -4.78f, 5.89f, true)
        fillPath.relativeCubicTo(-3.03f, 0.0f, -4.77f, -2.34f, -4.77f, -5.9f)
        fillPath.close()

        // This is a small closed dot about 3.32 wide and 3.28 tall, placed relative to where the
        // oval's close leaves the pen.
        fillPath.relativeMoveTo(12.95f, 4.06f)
        fillPath.relativeCubicTo(0.0f, 0.91f, -0.67f, 1.65f, -1.66f, 1.65f)
        fillPath.relativeCubicTo(-1.0f, 0.0f, -1.67f, -0.74f, -1.67f, -1.65f)
        fillPath.relativeCubicTo(0.0f, -0.9f, 0.68f, -1.63f, 1.67f, -1.63f)
        fillPath.relativeCubicTo(0.99f, 0.0f, 1.66f, 0.74f, 1.66f, 1.63f)
        fillPath.close()

        // Relative curves are interleaved with shared helpers here. Each relative command after a
        // helper depends on where that helper leaves the pen.
        fillPath.relativeMoveTo(6.37f, -5.36f)
        fillPath.relativeCubicTo(1.6f, 0.27f, 2.72f, 1.44f, 2.72f, 3.43f)
        fillPath.relativeCubicTo(0.0f, 2.14f, -1.49f, 3.77f, -4.51f, 3.77f)
        fillPath.relativeCubicTo(-2.16f, 0.0f, -3.9f, -1.13f, -4.39f, -3.1f)
        fillPath.relativeLineTo(2.79f, -0.8f)
        fillPath.relativeCubicTo(0.2f, 0.99f, 0.84f, 1.39f, 1.66f, 1.39f)
        fillPath.relativeCubicTo(0.93f, 0.0f, 1.52f, -0.54f, 1.52f, -1.4f)
        fillPath.relativeCubicTo(0.0f, -0.8f, -0.56f, -1.42f, -1.78f, -1.42f)
        SharedPathSegments.smallDigitThreeMiddle(fillPath)
        fillPath.relativeVerticalTo(-2.41f)
        fillPath.relativeLineTo(2.63f, -1.23f)
        SharedPathSegments.digitLeftEdge(fillPath)
        fillPath.relativeVerticalTo(-2.58f)
        SharedPathSegments.smallDigitThreeTopBar(fillPath)
        fillPath.relativeVerticalTo(3.44f)
        SharedPathSegments.smallDigitThreeTopRight(fillPath)
        fillPath.close()

        // The absolute start anchors the cross glyph. The two narrowCrossGlyphBar calls append the
        // same segment at two different pen positions.
        fillPath.moveTo(40.2f, 45.0f)
        SharedPathSegments.narrowCrossGlyphBar(fillPath)
        fillPath.relativeLineTo(-1.57f, -3.0f)
        fillPath.relativeLineTo(-1.65f, 3.0f)
        SharedPathSegments.narrowCrossGlyphBar(fillPath)
        fillPath.relativeLineTo(2.7f, -4.37f)
        fillPath.relativeLineTo(-2.46f, -4.08f)
        fillPath.relativeHorizontalTo(3.25f)
        fillPath.relativeLineTo(1.3f, 2.55f)
        fillPath.relativeLineTo(1.33f, -2.55f)
        SharedPathSegments.narrowCrossGlyphRightEdge(fillPath)
        fillPath.relativeLineTo(-2.45f, 4.02f)
        fillPath.lineTo(40.21f, 45.0f)
        fillPath.close()

        // Under EVEN_ODD, a point covered by two subpaths has a crossing count of 2 and is left
        // unfilled whatever their directions. This differs from the WINDING rule used for
        // strokePath.
        fillPath.fillType = Path.FillType.EVEN_ODD
        paints.add(fillPaint)
        MethodCollector.o(3787)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3895)
        drawScaled(canvas, 48f)
        // The clip must come before both drawPath calls. Any draw issued before this line would
        // not be clipped.
        canvas.clipPath(clipPath.buildPath())
        canvas.drawPath(strokePath.buildPath(), strokePaint)
        canvas.drawPath(fillPath.buildPath(), fillPaint)
        MethodCollector.o(3895)
    }

}
