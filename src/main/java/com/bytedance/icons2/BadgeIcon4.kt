/*
 * Builds a two-layer badge icon on a 48-unit grid when it is constructed, then paints it on
 * request. The init block fills the inherited pathBuilder with an orange circle. It then traces a
 * white two-contour glyph into the private path and appends the glyph's paint to the inherited
 * paints list. drawContent calls drawScaled with 48, then draws the circle and then the glyph, so
 * the glyph lands on top. No geometry changes after construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BadgeIcon4 : PathDrawable() {

    /**
     * Paint for the glyph layer. It is a val assigned only inside init, so every path through init
     * must assign it before the block ends.
     */
    private val paint308: Paint

    /**
     * Holds the glyph geometry, kept apart from the inherited pathBuilder that holds the circle.
     * It is declared before init, so it already exists when init appends to it.
     */
    private val path = PathBuilder()

    init {
        // Pairs with the MethodCollector.o call that uses the same number at the end of init, so
        // the two bracket all of the setup.
        MethodCollector.i(3559)
        // A centre of 24,24 and a radius of 24 make the circle span 0 to 48 on both axes, the same
        // 48 later passed to drawScaled.
        pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
        paint.run {
            style = Paint.Style.FILL
            color = 0xffff9c28.toInt()
        }
        // Inside apply, style and setColor act on this new Paint, while path still refers to the
        // class field. The glyph is therefore built as a side effect of creating its paint.
        paint308 = Paint().apply {
            path.moveTo(24.23f, 38.48f)
            // Relative offsets add onto the current point, so from the move to 24.23,38.48 this
            // curve ends at 16.20,36.70.
            path.relativeCubicTo(-3.05f, 0f, -5.73f, -0.60f, -8.03f, -1.78f)
            path.relativeArcTo(12.8f, 12.8f, 0f, false, true, -5.31f, -5.04f)
            // arcTo and the other non-relative calls take absolute coordinates. Editing an earlier
            // relative segment shifts everything after it except these fixed endpoints, so the two
            // kinds of call must be kept in step.
            path.arcTo(14.85f, 14.85f, 0f, false, true, 9f, 24.1f)
            path.relativeCubicTo(0f, -2.87f, 0.61f, -5.4f, 1.85f, -7.56f)
            path.relativeArcTo(12.8f, 12.8f, 0f, false, true, 5.27f, -5.08f)
            path.arcTo(16.55f, 16.55f, 0f, false, true, 24f, 9.65f)
            path.relativeCubicTo(2.92f, 0f, 5.47f, 0.54f, 7.66f, 1.61f)
            path.relativeArcTo(11.63f, 11.63f, 0f, false, true, 5.08f, 4.54f)
            path.relativeArcTo(12.9f, 12.9f, 0f, false, true, 1.81f, 6.88f)
            path.relativeCubicTo(0f, 2.6f, -0.61f, 4.69f, -1.85f, 6.25f)
            path.relativeArcTo(6.08f, 6.08f, 0f, false, true, -5.1f, 2.36f)
            path.relativeCubicTo(-1.35f, 0f, -2.42f, -0.30f, -3.23f, -0.91f)
            path.relativeArcTo(3.62f, 3.62f, 0f, false, true, -1.3f, -2.69f)
            path.relativeLineTo(0.56f, 0.14f)
            path.relativeArcTo(4.5f, 4.5f, 0f, false, true, -1.81f, 2.48f)
            path.relativeCubicTo(-0.85f, 0.56f, -1.9f, 0.84f, -3.16f, 0.84f)
            path.relativeArcTo(6.3f, 6.3f, 0f, false, true, -3.33f, -0.87f)
            path.relativeArcTo(6.2f, 6.2f, 0f, false, true, -2.25f, -2.49f)
            path.relativeArcTo(8.16f, 8.16f, 0f, false, true, -0.8f, -3.7f)
            path.relativeCubicTo(0f, -1.34f, 0.25f, -2.54f, 0.77f, -3.59f)
            path.relativeArcTo(6f, 6f, 0f, false, true, 5.5f, -3.4f)
            path.relativeCubicTo(1.22f, 0f, 2.24f, 0.30f, 3.07f, 0.88f)
            path.relativeCubicTo(0.85f, 0.58f, 1.4f, 1.37f, 1.64f, 2.35f)
            path.relativeLineTo(-0.54f, 0.64f)
            path.relativeVerticalTo(-3.56f)
            // The shared IconPathDrawer helpers append segments to this same path, continuing from
            // wherever the preceding relative calls left the current point.
            IconPathDrawer.drawLine3_8(path)
            path.relativeVerticalTo(9.04f)
            path.relativeCubicTo(0f, 0.47f, 0.14f, 0.83f, 0.4f, 1.07f)
            path.relativeCubicTo(0.30f, 0.25f, 0.65f, 0.37f, 1.08f, 0.37f)
            path.relativeCubicTo(0.80f, 0f, 1.46f, -0.48f, 1.95f, -1.44f)
            path.relativeCubicTo(0.50f, -0.97f, 0.74f, -2.19f, 0.74f, -3.66f)
            path.relativeArcTo(9.8f, 9.8f, 0f, false, false, -1.31f, -5.15f)
            path.relativeArcTo(8.61f, 8.61f, 0f, false, false, -3.7f, -3.39f)
            path.relativeArcTo(12.1f, 12.1f, 0f, false, false, -5.54f, -1.2f)
            path.relativeCubicTo(-2.22f, 0f, -4.18f, 0.45f, -5.88f, 1.37f)
            path.relativeArcTo(9.83f, 9.83f, 0f, false, false, -3.97f, 3.86f)
            path.relativeArcTo(11.44f, 11.44f, 0f, false, false, -1.4f, 5.75f)
            path.relativeCubicTo(0f, 2.24f, 0.46f, 4.19f, 1.4f, 5.84f)
            path.relativeArcTo(9.37f, 9.37f, 0f, false, false, 4.03f, 3.77f)
            path.relativeCubicTo(1.75f, 0.9f, 3.81f, 1.34f, 6.19f, 1.34f)
            IconPathDrawer.drawIconShape64(path)
            IconPathDrawer.drawGlyphSmallCurve(path)
            IconPathDrawer.drawSegment36(path)
            IconPathDrawer.smallCurve(path)
            path.relativeHorizontalTo(-7.17f)
            // close ends the outer contour, and the relativeMoveTo below opens a second contour.
            path.close()
            path.relativeMoveTo(-0.64f, -10.55f)
            path.relativeCubicTo(1.03f, 0f, 1.84f, -0.34f, 2.42f, -1.01f)
            path.relativeCubicTo(0.60f, -0.70f, 0.90f, -1.63f, 0.90f, -2.80f)
            path.relativeCubicTo(0f, -1.18f, -0.30f, -2.10f, -0.90f, -2.78f)
            path.relativeCubicTo(-0.58f, -0.67f, -1.39f, -1f, -2.42f, -1f)
            path.relativeCubicTo(-1.05f, 0f, -1.88f, 0.33f, -2.49f, 1f)
            path.relativeCubicTo(-0.58f, 0.67f, -0.87f, 1.6f, -0.87f, 2.79f)
            path.relativeCubicTo(0f, 1.16f, 0.30f, 2.1f, 0.90f, 2.79f)
            path.relativeCubicTo(0.61f, 0.67f, 1.43f, 1f, 2.46f, 1f)
            path.close()
            // Under WINDING, the inner contour is left unfilled only where it winds opposite to
            // the outer one. Reversing either contour's direction can therefore fill it solid.
            path.setFillType(Path.FillType.WINDING)
            style = Paint.Style.FILL
            setColor(0xffffffff.toInt())
        }
        paints.add(paint308)
        MethodCollector.o(3559)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3671)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so the white glyph covers the orange circle wherever the two overlap.
        canvas.drawPath(path.path, paint308)
        MethodCollector.o(3671)
    }

}
