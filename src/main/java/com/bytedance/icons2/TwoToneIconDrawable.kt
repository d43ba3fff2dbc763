/*
 * Builds one fixed vector icon when the drawable is constructed and paints it on every draw. The
 * init block fills three paths: the inherited pathBuilder, painted with the inherited paint, and
 * two local builders, each with its own fill Paint that is also added to the inherited paints
 * list. drawContent first calls drawScaled with 48, then draws the inherited path, firstPath and
 * secondPath in that order. Later shapes therefore cover earlier ones where they overlap. All
 * geometry is made once in init, and drawContent only replays the stored paths.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Subclass of PathDrawable that relies on the inherited pathBuilder, paint, paints and drawScaled,
 * and adds two more filled shapes on top of the inherited one.
 */
class TwoToneIconDrawable : PathDrawable() {

    /**
     * Fill paint for firstPath. It is assigned in init before firstPath is built, which Kotlin
     * requires for a non-null val before init ends.
     */
    private val innerPaint: Paint

    /**
     * Holds several closed contours built only in init and read only through its path property in
     * drawContent.
     */
    private val firstPath: PathBuilder

    private val outerPaint: Paint

    /**
     * Holds two closed contours. drawContent draws it last, so it sits above both other shapes.
     */
    private val secondPath: PathBuilder

    init {
        // Opens a pair of MethodCollector calls with the same number as the o call at the end of
        // init. An early exit between them would leave the pair unmatched.
        MethodCollector.i(3654)

        // Fills the inherited builder before its fill type is set. drawContent draws this path
        // first, underneath everything else.
        IconPathDrawer.drawRingLoop(pathBuilder)

        // With the nonzero winding rule, overlapping contours that turn the same way fill
        // together. An inner contour only leaves a hole if it turns the opposite way.
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint.setStyle(Paint.Style.FILL)

        // Gives the inherited shape its own colour. The two local paints below both use a
        // different value, so only this shape differs in colour.
        paint.setColor(-14298662)

        innerPaint = Paint()

        firstPath = PathBuilder()

        // Each relative command is measured from the current point. For example, this moveTo puts
        // the pen at (32.39, 14.88), and the next cubic ends at 32.39+0.6, 14.88+0.2, which is
        // (32.99, 15.08).
        firstPath.moveTo(32.39f, 14.88f)

        firstPath.relativeCubicTo(0.24f, 0.0f, 0.46f, 0.07f, 0.6f, 0.2f)

        firstPath.relativeCubicTo(0.14f, 0.11f, 0.18f, 0.32f, 0.18f, 0.53f)

        firstPath.relativeCubicTo(0.0f, 0.21f, -0.08f, 0.39f, -0.22f, 0.53f)

        // relativeArcTo takes the radii, x-axis rotation, large-arc flag, sweep flag and an end
        // offset from the current point. This arc ends at (-0.56, +0.21) from where the previous
        // cubic stopped.
        firstPath.relativeArcTo(0.75f, 0.75f, 0.0f, false, true, -0.56f, 0.21f)

        firstPath.relativeArcTo(0.75f, 0.75f, 0.0f, false, true, -0.57f, -0.21f)

        firstPath.relativeCubicTo(-0.14f, -0.1f, -0.21f, -0.32f, -0.21f, -0.53f)

        firstPath.relativeCubicTo(0.0f, -0.2f, 0.07f, -0.38f, 0.2f, -0.52f)

        firstPath.relativeArcTo(0.75f, 0.75f, 0.0f, false, true, 0.58f, -0.21f)

        // Closing joins the contour back to its moveTo point, so the next moveTo starts a separate
        // sub-shape inside the same path.
        firstPath.close()

        firstPath.moveTo(16.9f, 23.79f)

        // IconPathDrawer helpers get the same builder in the middle of a contour. The relative
        // commands after them start wherever the helper leaves the current point, so reordering or
        // removing a helper call shifts the rest of this contour.
        IconPathDrawer.drawIconPath712(firstPath)

        firstPath.relativeVerticalTo(-4.38f)

        firstPath.relativeCubicTo(0.0f, -0.6f, -0.14f, -1.05f, -0.46f, -1.37f)

        firstPath.relativeArcTo(1.8f, 1.8f, 0.0f, false, false, -1.35f, -0.5f)

        firstPath.relativeArcTo(4.2f, 4.2f, 0.0f, false, false, -2.48f, 0.89f)

        firstPath.relativeCubicTo(-0.28f, -0.6f, -0.81f, -0.88f, -1.6f, -0.88f)

        firstPath.relativeCubicTo(-0.77f, 0.0f, -1.55f, 0.28f, -2.33f, 0.8f)

        firstPath.relativeLineTo(-0.07f, -0.38f)

        firstPath.relativeCubicTo(0.0f, -0.1f, -0.04f, -0.14f, -0.11f, -0.18f)

        firstPath.relativeCubicTo(-0.04f, -0.03f, -0.1f, -0.03f, -0.18f, -0.03f)

        firstPath.relativeHorizontalTo(-0.57f)

        firstPath.relativeCubicTo(-0.17f, 0.0f, -0.24f, 0.07f, -0.24f, 0.24f)

        IconPathDrawer.drawShortLine4(firstPath)

        firstPath.relativeCubicTo(0.0f, 0.17f, 0.07f, 0.24f, 0.24f, 0.24f)

        IconPathDrawer.drawGlyphSL(firstPath)

        firstPath.relativeCubicTo(0.18f, 0.0f, 0.25f, -0.07f, 0.25f, -0.24f)

        IconPathDrawer.drawPathPart45(firstPath)

        firstPath.relativeCubicTo(0.6f, -0.35f, 1.2f, -0.56f, 1.84f, -0.56f)

        firstPath.relativeCubicTo(0.35f, 0.0f, 0.6f, 0.1f, 0.74f, 0.32f)

        firstPath.relativeCubicTo(0.15f, 0.2f, 0.25f, 0.49f, 0.25f, 0.9f)

        IconPathDrawer.drawSlantedBar(firstPath)

        IconPathDrawer.drawIconPath712(firstPath)

        IconPathDrawer.drawShape604(firstPath)

        firstPath.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, 1.85f, -0.56f)

        firstPath.relativeCubicTo(0.35f, 0.0f, 0.6f, 0.1f, 0.74f, 0.32f)

        firstPath.relativeCubicTo(0.14f, 0.2f, 0.25f, 0.49f, 0.25f, 0.9f)

        IconPathDrawer.drawSlantedBar(firstPath)

        firstPath.close()

        // Starts another independent contour in firstPath at the absolute point (28.27, 23.02), so
        // it does not depend on where the previous contour ended.
        firstPath.moveTo(28.27f, 23.02f)

        firstPath.relativeCubicTo(0.4f, 0.0f, 0.71f, -0.1f, 0.92f, -0.25f)

        firstPath.relativeCubicTo(0.22f, -0.14f, 0.32f, -0.38f, 0.32f, -0.66f)

        firstPath.relativeCubicTo(0.0f, -0.22f, -0.03f, -0.36f, -0.17f, -0.5f)

        firstPath.relativeArcTo(2.1f, 2.1f, 0.0f, false, false, -0.71f, -0.38f)

        firstPath.relativeLineTo(-1.07f, -0.39f)

        firstPath.relativeCubicTo(-0.92f, -0.35f, -1.38f, -0.95f, -1.38f, -1.75f)

        firstPath.relativeCubicTo(0.0f, -0.53f, 0.21f, -0.98f, 0.64f, -1.3f)

        firstPath.relativeCubicTo(0.43f, -0.32f, 1.0f, -0.5f, 1.67f, -0.5f)

        firstPath.relativeCubicTo(0.53f, 0.0f, 1.06f, 0.11f, 1.6f, 0.29f)

        firstPath.relativeCubicTo(0.1f, 0.03f, 0.17f, 0.07f, 0.2f, 0.14f)

        firstPath.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, 0.07f, 0.24f)

        IconPathDrawer.drawIconPart15(firstPath)

        firstPath.relativeCubicTo(0.0f, 0.14f, -0.07f, 0.2f, -0.17f, 0.2f)

        firstPath.relativeCubicTo(-0.03f, 0.0f, -0.07f, 0.0f, -0.14f, -0.03f)

        firstPath.relativeLineTo(-0.15f, -0.03f)

        firstPath.relativeArcTo(4.32f, 4.32f, 0.0f, false, false, -1.34f, -0.21f)

        firstPath.relativeCubicTo(-0.82f, 0.0f, -1.2f, 0.28f, -1.2f, 0.8f)

        firstPath.relativeCubicTo(0.0f, 0.25f, 0.06f, 0.39f, 0.2f, 0.53f)

        firstPath.relativeCubicTo(0.11f, 0.14f, 0.4f, 0.28f, 0.78f, 0.42f)

        firstPath.relativeLineTo(1.0f, 0.39f)

        firstPath.relativeCubicTo(0.5f, 0.17f, 0.85f, 0.42f, 1.06f, 0.66f)

        firstPath.relativeCubicTo(0.21f, 0.28f, 0.32f, 0.6f, 0.32f, 1.02f)

        firstPath.relativeCubicTo(0.0f, 0.6f, -0.21f, 1.05f, -0.67f, 1.4f)

        firstPath.relativeArcTo(2.8f, 2.8f, 0.0f, false, true, -1.78f, 0.53f)

        firstPath.relativeCubicTo(-0.7f, 0.0f, -1.34f, -0.1f, -1.91f, -0.35f)

        firstPath.relativeArcTo(0.54f, 0.54f, 0.0f, false, true, -0.21f, -0.14f)

        firstPath.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.07f, -0.25f)

        IconPathDrawer.drawIconShape032(firstPath)

        firstPath.relativeCubicTo(0.0f, -0.14f, 0.03f, -0.2f, 0.14f, -0.2f)

        firstPath.relativeLineTo(0.21f, 0.03f)

        firstPath.relativeLineTo(0.1f, 0.03f)

        firstPath.relativeCubicTo(0.57f, 0.18f, 1.14f, 0.25f, 1.74f, 0.25f)

        firstPath.close()

        firstPath.moveTo(23.63f, 22.39f)

        firstPath.relativeVerticalTo(-4.67f)

        firstPath.relativeCubicTo(0.0f, -0.14f, 0.07f, -0.25f, 0.28f, -0.25f)

        IconPathDrawer.drawGlyphSL(firstPath)

        firstPath.relativeCubicTo(0.18f, 0.0f, 0.25f, 0.07f, 0.25f, 0.25f)

        IconPathDrawer.drawMidLine(firstPath)

        firstPath.relativeCubicTo(0.0f, 0.17f, -0.07f, 0.24f, -0.25f, 0.24f)

        IconPathDrawer.drawGlyph77(firstPath)

        firstPath.relativeCubicTo(-0.1f, 0.0f, -0.18f, 0.0f, -0.22f, -0.03f)

        firstPath.relativeCubicTo(-0.07f, -0.04f, -0.1f, -0.07f, -0.1f, -0.18f)

        firstPath.relativeLineTo(-0.07f, -0.42f)

        firstPath.relativeArcTo(4.1f, 4.1f, 0.0f, false, true, -2.41f, 0.84f)

        firstPath.relativeCubicTo(-0.6f, 0.0f, -1.07f, -0.17f, -1.38f, -0.49f)

        firstPath.relativeCubicTo(-0.32f, -0.31f, -0.47f, -0.8f, -0.47f, -1.4f)

        firstPath.relativeVerticalTo(-4.35f)

        firstPath.relativeCubicTo(0.0f, -0.18f, 0.08f, -0.25f, 0.25f, -0.25f)

        IconPathDrawer.drawGlyphSL(firstPath)

        firstPath.relativeCubicTo(0.17f, 0.0f, 0.24f, 0.07f, 0.24f, 0.25f)

        IconPathDrawer.drawShortSlantLine(firstPath)

        firstPath.relativeCubicTo(0.0f, 0.46f, 0.08f, 0.78f, 0.25f, 0.99f)

        firstPath.relativeCubicTo(0.18f, 0.2f, 0.46f, 0.31f, 0.85f, 0.31f)

        firstPath.relativeCubicTo(0.6f, 0.0f, 1.2f, -0.2f, 1.81f, -0.6f)

        firstPath.close()

        // The first cubic runs from (24.3, 30.88) to (36.21, 28.46). The contour then curves back
        // through a 23.23-radius arc and a 31.54-radius arc to close as one wide band.
        firstPath.moveTo(24.3f, 30.88f)

        firstPath.relativeCubicTo(3.83f, 0.0f, 8.05f, -0.81f, 11.91f, -2.42f)

        firstPath.relativeCubicTo(0.6f, -0.25f, 1.1f, 0.38f, 0.5f, 0.8f)

        firstPath.relativeCubicTo(-3.44f, 2.53f, -8.44f, 3.86f, -12.76f, 3.86f)

        // The sweep flag of 1 and the large-arc flag of 0 choose the shorter clockwise arc between
        // the two points. Flipping either flag would trace a different arc and change the band's
        // outline.
        firstPath.relativeArcTo(23.23f, 23.23f, 0.0f, false, true, -15.6f, -5.9f)

        firstPath.relativeCubicTo(-0.24f, -0.24f, -0.1f, -0.52f, 0.15f, -0.52f)

        firstPath.relativeCubicTo(0.07f, 0.0f, 0.14f, 0.04f, 0.21f, 0.07f)

        firstPath.relativeArcTo(31.54f, 31.54f, 0.0f, false, false, 15.6f, 4.1f)

        firstPath.close()

        firstPath.moveTo(36.1f, 18.88f)

        firstPath.relativeCubicTo(0.33f, -0.35f, 0.82f, -0.53f, 1.53f, -0.53f)

        firstPath.relativeCubicTo(0.36f, 0.0f, 0.71f, 0.04f, 1.03f, 0.14f)

        firstPath.relativeCubicTo(0.1f, 0.04f, 0.14f, 0.04f, 0.21f, 0.04f)

        firstPath.relativeCubicTo(0.1f, 0.0f, 0.18f, -0.07f, 0.18f, -0.25f)

        IconPathDrawer.drawIconShape032(firstPath)

        firstPath.relativeCubicTo(0.0f, -0.1f, -0.04f, -0.21f, -0.07f, -0.25f)

        firstPath.relativeArcTo(0.77f, 0.77f, 0.0f, false, false, -0.18f, -0.14f)

        firstPath.relativeCubicTo(-0.46f, -0.1f, -0.92f, -0.2f, -1.35f, -0.2f)

        firstPath.relativeCubicTo(-0.99f, 0.0f, -1.73f, 0.27f, -2.3f, 0.87f)

        firstPath.relativeCubicTo(-0.53f, 0.56f, -0.82f, 1.4f, -0.82f, 2.46f)

        firstPath.relativeCubicTo(0.0f, 1.05f, 0.25f, 1.86f, 0.78f, 2.42f)

        firstPath.relativeCubicTo(0.54f, 0.56f, 1.28f, 0.84f, 2.27f, 0.84f)

        firstPath.relativeCubicTo(0.53f, 0.0f, 1.03f, -0.07f, 1.42f, -0.25f)

        firstPath.relativeCubicTo(0.1f, -0.03f, 0.18f, -0.07f, 0.21f, -0.14f)

        firstPath.relativeCubicTo(0.04f, -0.03f, 0.04f, -0.14f, 0.04f, -0.24f)

        IconPathDrawer.drawIconShape032(firstPath)

        firstPath.relativeCubicTo(0.0f, -0.18f, -0.07f, -0.25f, -0.18f, -0.25f)

        firstPath.relativeCubicTo(-0.03f, 0.0f, -0.1f, 0.0f, -0.18f, 0.04f)

        firstPath.relativeCubicTo(-0.39f, 0.1f, -0.78f, 0.17f, -1.13f, 0.17f)

        firstPath.relativeCubicTo(-0.67f, 0.0f, -1.17f, -0.17f, -1.49f, -0.52f)

        firstPath.relativeCubicTo(-0.32f, -0.36f, -0.46f, -0.92f, -0.46f, -1.65f)

        IconPathDrawer.drawFineDipLeft(firstPath)

        firstPath.relativeCubicTo(0.04f, -0.77f, 0.18f, -1.33f, 0.5f, -1.68f)

        firstPath.close()

        // The fill type is set only after every contour is added. The same WINDING rule covers all
        // of firstPath's sub-shapes.
        firstPath.setFillType(Path.FillType.WINDING)

        innerPaint.setStyle(Paint.Style.FILL)

        innerPaint.setColor(-16777216)

        // Registers the paint in the inherited paints list after its style and colour are set, so
        // the list holds the configured paint.
        paints.add(innerPaint)

        outerPaint = Paint()

        // A second builder keeps these contours in their own path with their own paint, separate
        // from firstPath.
        secondPath = PathBuilder()

        // The first cubic moves the pen from (39.65, 26.53) by (-1.95, 5.22) to (37.70, 31.75).
        // The next curves and arc bring it back near the start before close.
        secondPath.moveTo(39.65f, 26.53f)

        secondPath.relativeCubicTo(0.4f, 0.49f, -0.1f, 3.68f, -1.95f, 5.22f)

        secondPath.relativeCubicTo(-0.32f, 0.22f, -0.57f, 0.11f, -0.46f, -0.2f)

        secondPath.relativeCubicTo(0.43f, -1.02f, 1.35f, -3.34f, 0.92f, -3.9f)

        secondPath.relativeCubicTo(-0.46f, -0.56f, -2.94f, -0.28f, -4.04f, -0.14f)

        secondPath.relativeCubicTo(-0.32f, 0.03f, -0.39f, -0.25f, -0.07f, -0.46f)

        secondPath.relativeArcTo(6.37f, 6.37f, 0.0f, false, true, 3.51f, -0.94f)

        secondPath.relativeCubicTo(1.06f, 0.0f, 1.91f, 0.2f, 2.1f, 0.42f)

        secondPath.close()

        // The pen goes to (32.77, 17.47), steps left 0.74 to x 32.03, then curves to (31.78,
        // 17.72). The vertical run of 5.82 takes y to 23.54 before the helper call.
        secondPath.moveTo(32.77f, 17.47f)

        secondPath.relativeHorizontalTo(-0.74f)

        secondPath.relativeCubicTo(-0.18f, 0.0f, -0.25f, 0.07f, -0.25f, 0.25f)

        secondPath.relativeVerticalTo(5.82f)

        IconPathDrawer.drawShape310(secondPath)

        secondPath.relativeVerticalTo(-5.82f)

        secondPath.relativeCubicTo(0.0f, -0.14f, -0.07f, -0.25f, -0.25f, -0.25f)

        secondPath.close()

        // Uses the same nonzero rule as the other two paths, so all three fill the same way.
        secondPath.setFillType(Path.FillType.WINDING)

        outerPaint.setStyle(Paint.Style.FILL)

        outerPaint.setColor(-16777216)

        // outerPaint is added after innerPaint, so the paints list holds them in the same order
        // drawContent uses them.
        paints.add(outerPaint)

        // Closes the MethodCollector pair opened at the top of init. It runs only after all three
        // paths and paints are set up.
        MethodCollector.o(3654)
    }

    /**
     * Draws the icon using only the state fixed in init; nothing is changed between calls.
     */
    override fun drawContent(canvas: Canvas) {
        // Opens a MethodCollector pair that is closed after the last drawPath.
        MethodCollector.i(3681)

        // drawScaled runs before any path is drawn, so whatever it does to the canvas applies to
        // all three drawPath calls below.
        drawScaled(canvas, 48.0f)

        // The inherited shape is drawn first, so the two local shapes paint over it where they
        // overlap.
        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(firstPath.path, innerPaint)

        // secondPath is drawn last and stays on top of both earlier shapes.
        canvas.drawPath(secondPath.path, outerPaint)

        MethodCollector.o(3681)
    }
}
