/*
 * Draws two separately built paths, each with its own paint, in a 48-unit space. The constructor
 * fills the inherited pathBuilder with two subpaths, then creates paint16 and a second PathBuilder
 * held in path, and adds paint16 to the inherited paints list. drawContent paints pathBuilder with
 * paint first and path with paint16 second, so the second path covers the first where they
 * overlap. Both fields lack initializers and are assigned once in init, so Kotlin rejects any read
 * of them placed above those assignments.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

@Suppress("LeakingThis")
class ProfileIcon : PathDrawable() {
    /**
     * paint16 is created with Paint() defaults, and nothing in this class sets its color or style.
     */
    private val paint16: Paint
    private val path: PathBuilder


    init {
        MethodCollector.i(3164)
        // A closed oval traced as four cubics. Its endpoints run (22.03, 23.45), (19.47, 21.24),
        // (16.92, 23.44) and back to (19.47, 25.66), making it about 5.1 wide and 4.4 tall.
        pathBuilder.moveTo(19.47f, 25.66f)
        pathBuilder.relativeCubicTo(1.83f, 0f, 2.56f, -1.0f, 2.56f, -2.21f)
        pathBuilder.relativeCubicTo(0f, -1.22f, -0.73f, -2.21f, -2.56f, -2.21f)
        pathBuilder.relativeCubicTo(-1.82f, 0f, -2.55f, 0.99f, -2.55f, 2.2f)
        pathBuilder.relativeCubicTo(0f, 1.23f, 0.73f, 2.22f, 2.55f, 2.22f)
        pathBuilder.close()
        pathBuilder.moveTo(16.02f, 13.88f)
        pathBuilder.relativeCubicTo(0.4f, 0f, 0.71f, -0.33f, 0.71f, -0.73f)
        pathBuilder.relativeCubicTo(0f, -1.28f, 1.8f, -1.75f, 2.77f, -1.75f)
        // The relative smooth cubic reflects the previous second control point to get its first
        // one. It ends at (22.27, 13.15), after the two cubics before it reached (16.73, 13.15)
        // and (19.5, 11.4).
        pathBuilder.relativeSmoothCubicTo(2.77f, 0.47f, 2.77f, 1.75f, true)
        pathBuilder.relativeCubicTo(0f, 0.66f, -0.62f, 1.6f, -1.89f, 1.98f)
        pathBuilder.relativeCubicTo(-1.22f, 0.37f, -2.7f, 1.55f, -2.7f, 3.46f)
        IconPathSegments.drawPathStep52(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.44f, 0.33f, 0.79f, 0.75f, 0.79f)
        pathBuilder.relativeHorizontalTo(2.14f)
        pathBuilder.relativeCubicTo(0.42f, 0f, 0.76f, -0.35f, 0.76f, -0.78f)
        pathBuilder.relativeVerticalTo(-0.13f)
        pathBuilder.relativeArcTo(0.42f, 0.42f, 0.0f, false, true, 0.08f, -0.04f)
        pathBuilder.relativeCubicTo(2.27f, -0.68f, 4.52f, -2.72f, 4.52f, -5.58f)
        pathBuilder.relativeCubicTo(0f, -3.46f, -3.37f, -5.5f, -6.43f, -5.5f)
        pathBuilder.relativeCubicTo(-3.06f, 0f, -6.43f, 2.04f, -6.43f, 5.5f)
        pathBuilder.relativeCubicTo(0f, 0.4f, 0.32f, 0.73f, 0.71f, 0.73f)
        IconPathSegments.drawIconShape582(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        paint16 = Paint()
        // also runs the block on the new builder and returns that same builder. path therefore
        // holds it with every command below already appended and its fill type set.
        path = PathBuilder().also { builder ->
            builder.moveTo(15.08f, 31.6f)
            IconPathSegments.drawGlyph66(builder)
            IconPathSegments.drawIcon282(builder)
            builder.relativeHorizontalTo(16.79f)
            builder.relativeCubicTo(0.26f, 0.0f, 0.5f, 0.1f, 0.7f, 0.28f)
            builder.relativeLineTo(5.12f, 4.94f)
            builder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 3.39f, -1.43f)
            IconPathSegments.drawRowTwentyOne(builder)
            IconPathSegments.drawDiagonalCorner4(builder)
            IconPathSegments.drawShape60(builder)
            builder.verticalTo(8.09f)
            IconPathSegments.drawIconPath236(builder)
            IconPathSegments.drawPenNib(builder)
            IconPathSegments.drawIconPath456(builder)
            builder.close()
            IconPathSegments.drawShape563(builder)
            IconPathSegments.drawGlyph11Point5(builder)
            IconPathSegments.drawShape75(builder)
            IconPathSegments.drawRowTwenty(builder)
            IconPathSegments.drawIconPath27(builder)
            IconPathSegments.drawSmallArc7(builder)
            builder.relativeVerticalTo(18.24f)
            builder.relativeLineTo(-1.74f, -1.68f)
            builder.relativeArcTo(5.0f, 5.0f, 0f, false, false, -3.47f, -1.4f)
            builder.horizontalTo(20.08f)
            IconPathSegments.drawShape172(builder)
            builder.verticalTo(31.6f)
            builder.close()
            builder.moveTo(8.11f, 6.1f)
            builder.relativeHorizontalTo(22.47f)
            IconPathSegments.appendRoundedCorner(builder)
            IconPathSegments.appendVerticalTwentySix(builder)
            IconPathSegments.drawIcon52(builder)
            builder.horizontalTo(12.37f)
            builder.relativeArcTo(5.0f, 5.0f, 0f, false, false, -3.82f, 1.77f)
            builder.relativeLineTo(-2.44f, 2.88f)
            IconPathSegments.drawRightStub81(builder)
            IconPathSegments.drawIconPath222(builder)
            builder.fillType = Path.FillType.WINDING
        }
        // paint16 is added only after path is complete, and joins the inherited paints list beside
        // paint.
        paints.add(paint16)
        MethodCollector.o(3164)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3281)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so where the two paths overlap it covers the first.
        canvas.drawPath(path.path, paint16)
        MethodCollector.o(3281)
    }
}
