/*
 * Builds a two-layer icon when the object is constructed. The inherited pathBuilder holds one
 * closed four-pointed contour. A second PathBuilder holds an outer rounded contour, whose top edge
 * at y 10 runs from x 25.98 to 46.02, and an inner contour inset from it. drawContent applies
 * drawScaled(canvas, 72f) and fills the first layer with the inherited paint, then the second with
 * overlayPaint. overlayPaint is also added to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon14 : PathDrawable() {
    private val overlayPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2766)
        // The contour closes exactly: its x offsets sum to zero, and its y offsets go +24.08 and
        // then -24.08. It therefore spans y 25.96 to 50.04, with side tips at x 24.45 and 47.55,
        // about 36 at the middle.
        pathBuilder.moveTo(35.20f, 25.96f)
        pathBuilder.relativeCubicTo(-0.03f, 0.07F, -0.07F, 0.20F, -0.14F, 0.50f)
        pathBuilder.relativeLineTo(-0.08f, 0.28f)
        pathBuilder.relativeLineTo(-0.32F, 1.13F)
        // The 13.75-radius arcs run between the tips, and the small 0.87 and 0.88 arcs turn at
        // each side tip.
        pathBuilder.relativeArcTo(13.75F, 13.75F, 0F, false, true, -8.76F, 8.89f)
        pathBuilder.relativeLineTo(-1.13F, .33f)
        pathBuilder.relativeLineTo(-0.32F, 0.10f)
        pathBuilder.relativeArcTo(0.87F, 0.87f, 0F, false, false, 0F, 1.62f)
        pathBuilder.relativeLineTo(0.32f, 0.1F)
        pathBuilder.relativeLineTo(1.13f, .33F)
        pathBuilder.relativeArcTo(13.75f, 13.75F, 0F, false, true, 9.08F, 10.02f)
        pathBuilder.relativeLineTo(0.08F, 0.29F)
        pathBuilder.relativeLineTo(0.14F, 0.49f)
        pathBuilder.relativeCubicTo(0.31f, .69f, 1.29f, .69f, 1.6f, 0.0f)
        pathBuilder.relativeCubicTo(0.03f, -.07f, .07f, -.20f, 0.14f, -.50f)
        pathBuilder.relativeLineTo(0.08F, -0.28f)
        pathBuilder.relativeLineTo(0.32f, -1.13F)
        pathBuilder.relativeArcTo(13.75F, 13.75F, 0F, false, true, 9.89F, -9.22f)
        pathBuilder.relativeLineTo(0.32f, -.10F)
        pathBuilder.relativeArcTo(0.88F, 0.88f, 0F, false, false, 0.0F, -1.62F)
        pathBuilder.relativeLineTo(-0.32F, -0.10f)
        pathBuilder.relativeLineTo(-1.13F, -0.33f)
        pathBuilder.relativeArcTo(13.75f, 13.75f, 0F, false, true, -9.08f, -10.02f)
        pathBuilder.relativeLineTo(-0.08F, -0.29F)
        pathBuilder.relativeLineTo(-0.14f, -0.49f)
        pathBuilder.relativeArcTo(0.87F, 0.87f, 0F, false, false, -1.60F, 0f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING

        // Second layer, drawn with its own paint
        overlayPaint = Paint()
        path = PathBuilder()
        // 46.02 + 25.98 = 72, so this top edge is centred on x 36.
        path.moveTo(46.02f, 10.00f)
        path.horizontalTo(25.98f)
        path.relativeArcTo(4.36f, 4.36F, 0F, false, false, -4.26F, 3.4F)
        path.relativeLineTo(-0.6F, 3.53F)
        path.relativeArcTo(1.0F, 1.0F, 0F, false, true, -0.98F, 0.83F)
        PathSegments.drawGlyphPart55(path)
        // The outer corner radius is 8.72 and the inner contour uses 5.72, exactly 3 less. The
        // inner left edge at x 7 is also 3 in from this x 4.
        path.arcTo(8.72f, 8.72f, 0F, false, false, 4.00F, 26.47f)
        PathSegments.drawLongHorizontal(path)
        // The bottom edge is 8.73 + 46.54 + 8.73 = 64 units across, with the two cubics rounding
        // its corners.
        path.relativeCubicTo(0.0F, 4.80f, 3.90f, 8.70f, 8.73f, 8.70f)
        path.relativeHorizontalTo(46.54F)
        path.relativeCubicTo(4.82F, 0.0f, 8.73F, -3.90F, 8.73F, -8.70f)
        PathSegments.drawLowerSweep(path)
        path.relativeCubicTo(0.0f, -4.80F, -3.90F, -8.70F, -8.73F, -8.70f)
        PathSegments.drawGlyphPart55(path)
        path.relativeArcTo(1.0F, 1.0F, 0F, false, true, -0.99F, -0.84f)
        path.relativeLineTo(-0.59F, -3.52f)
        path.relativeCubicTo(-0.44f, -2.00f, -2.21f, -3.41F, -4.26F, -3.41F)
        path.close()
        // The inner contour starts here. Its steps (0.58, -3.42) and (0.58, 3.43) mirror each
        // other, as do its 4-radius arcs (3.94, 3.33) and (3.94, -3.34).
        path.relativeMoveTo(-21.94F, 7.43F)
        path.relativeLineTo(0.58F, -3.42F)
        path.relativeCubicTo(0.16f, -0.60f, 0.70f, -1.01F, 1.32f, -1.01F)
        PathSegments.drawLineTwenty(path)
        path.relativeCubicTo(0.63F, 0.0F, 1.16F, 0.42f, 1.32f, 1.0f)
        path.relativeLineTo(0.58F, 3.43F)
        path.relativeArcTo(4.0F, 4.0F, 0F, false, false, 3.94f, 3.33F)
        PathSegments.drawArcSeven(path)
        // The inner right side reaches x 65 at y 26.47, the same y at which the outer left side
        // reaches x 4.
        path.arcTo(5.72F, 5.72F, 0F, false, true, 65.00F, 26.47F)
        PathSegments.drawLongHorizontal(path)
        path.relativeCubicTo(0.0f, 3.14F, -2.56F, 5.7f, -5.73F, 5.7F)
        path.horizontalTo(12.73F)
        path.arcTo(5.72F, 5.72F, 0F, false, true, 7.00F, 53.57F)
        PathSegments.drawLowerSweep(path)
        path.relativeCubicTo(0f, -3.14F, 2.56F, -5.70F, 5.73F, -5.70F)
        PathSegments.drawArcSeven(path)
        path.relativeArcTo(4.0F, 4.0F, 0F, false, false, 3.94F, -3.34F)
        path.close()

        path.fillType = Path.FillType.WINDING
        // Registers overlayPaint in the inherited paints list beside the first layer's paint.
        paints.add(overlayPaint)
        MethodCollector.o(2766)
    }

    /**
     * The first layer is filled first and the second is filled over it, both after drawScaled.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2869)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2869)
    }
}
