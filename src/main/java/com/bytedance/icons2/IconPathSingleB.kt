/*
 * Draws a 48-unit icon as one path filled with the inherited paint. The constructor appends closed
 * subpaths to the inherited pathBuilder: a large arc outline, an oval ring with a dot, a
 * digit-like shape, a cross-like glyph and a rounded pointer. Several subpaths start with
 * relativeMoveTo, so each one's position depends on where the previous subpath's close leaves the
 * pen. A single WINDING fill type covers them all. drawContent draws the finished builder once.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconPathSingleB : PathDrawable() {

    init {
        MethodCollector.i(3795)
        // The helper begins the outline. The absolute arcTo after it has both large-arc and sweep
        // set, so it takes the longer way around a 21.75-radius circle to (42.35, 7.0).
        SharedPathSegments.startClippedDial(pathBuilder)
        pathBuilder.arcTo(21.75f, 21.75f, 0.0f, true, true, 42.35f, 7.0f)
        SharedPathSegments.clippedDialTopEdge(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -2.68f, -1.65f)
        SharedPathSegments.clippedDialNotch(pathBuilder)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, false, 20.02f, 30.0f)
        SharedPathSegments.clippedDialArcEnd(pathBuilder)
        pathBuilder.relativeCubicTo(-1.59f, -1.3f, -3.59f, -2.0f, -5.84f, -2.0f)
        pathBuilder.relativeCubicTo(-1.31f, 0.0f, -2.54f, 0.24f, -3.65f, 0.7f)
        pathBuilder.relativeCubicTo(-0.49f, -1.82f, -0.75f, -3.73f, -0.75f, -5.7f)
        pathBuilder.close()

        // The move is relative, but the cubic that follows uses absolute points. This oval is
        // traced through (1.0, 39.49), then (7.65, 48.0), then (14.3, 39.49), then (7.65, 31.0).
        pathBuilder.relativeMoveTo(5.4f, 8.0f)
        pathBuilder.cubicTo(3.45f, 31.0f, 1.0f, 34.37f, 1.0f, 39.49f)
        pathBuilder.smoothCubicTo(3.44f, 48.0f, 7.65f, 48.0f, true)
        pathBuilder.relativeCubicTo(4.23f, 0.0f, 6.65f, -3.4f, 6.65f, -8.51f)
        pathBuilder.relativeCubicTo(0.0f, -5.12f, -2.42f, -8.49f, -6.65f, -8.49f)
        pathBuilder.close()

        // The inner oval's four relative cubics sum to zero, so it closes on its start. It runs
        // opposite to the outer oval, which makes WINDING leave the overlap empty.
        pathBuilder.relativeMoveTo(-2.47f, 8.49f)
        pathBuilder.relativeCubicTo(0.0f, -3.5f, 0.95f, -5.3f, 2.47f, -5.3f)
        pathBuilder.relativeCubicTo(1.54f, 0.0f, 2.46f, 1.8f, 2.46f, 5.3f)
        pathBuilder.relativeSmoothCubicTo(-0.92f, 5.33f, -2.46f, 5.33f, true)
        pathBuilder.relativeCubicTo(-1.52f, 0.0f, -2.47f, -1.83f, -2.47f, -5.33f)
        pathBuilder.close()

        // The dot's relative cubics start from the point left by the inner oval's close.
        pathBuilder.relativeMoveTo(12.0f, 8.23f)
        pathBuilder.relativeCubicTo(1.3f, 0.0f, 2.18f, -0.99f, 2.18f, -2.21f)
        pathBuilder.relativeCubicTo(0.0f, -1.2f, -0.88f, -2.17f, -2.17f, -2.17f)
        pathBuilder.relativeCubicTo(-1.31f, 0.0f, -2.2f, 0.97f, -2.2f, 2.17f)
        pathBuilder.relativeCubicTo(0.0f, 1.22f, 0.89f, 2.21f, 2.2f, 2.21f)
        pathBuilder.close()

        // In this digit shape, relative curves and the two shared helpers alternate. Changing a
        // helper's end point shifts every later relative step, including the final cubic that
        // leads back toward the start.
        pathBuilder.relativeMoveTo(16.33f, -5.44f)
        pathBuilder.relativeCubicTo(0.0f, 3.57f, -2.35f, 5.72f, -6.3f, 5.72f)
        pathBuilder.relativeCubicTo(-3.15f, 0.0f, -5.37f, -1.5f, -6.02f, -4.04f)
        pathBuilder.relativeLineTo(3.57f, -1.03f)
        pathBuilder.relativeCubicTo(0.4f, 1.33f, 1.34f, 1.89f, 2.56f, 1.89f)
        pathBuilder.relativeCubicTo(1.47f, 0.0f, 2.23f, -1.02f, 2.23f, -2.43f)
        pathBuilder.relativeCubicTo(0.0f, -1.22f, -0.6f, -2.32f, -2.91f, -2.32f)
        SharedPathSegments.digitLeftEdge(pathBuilder)
        pathBuilder.relativeLineTo(0.56f, -8.72f)
        pathBuilder.relativeHorizontalTo(10.16f)
        SharedPathSegments.digitTopEdge(pathBuilder)
        SharedPathSegments.digitFiveTopRight(pathBuilder)
        pathBuilder.relativeLineTo(-0.18f, 2.28f)
        SharedPathSegments.digitFiveStemBase(pathBuilder)
        pathBuilder.relativeCubicTo(4.13f, 0.0f, 6.37f, 1.9f, 6.37f, 5.24f)
        pathBuilder.close()

        // The offset depends on where the digit's close leaves the pen. The cross glyph then mixes
        // its own relative lines with crossGlyph helpers.
        pathBuilder.relativeMoveTo(9.97f, 5.33f)
        SharedPathSegments.crossGlyphStart(pathBuilder)
        pathBuilder.relativeLineTo(-3.87f, -6.5f)
        pathBuilder.relativeLineTo(3.46f, -5.94f)
        pathBuilder.relativeHorizontalTo(-4.52f)
        SharedPathSegments.crossGlyphTopGap(pathBuilder)
        pathBuilder.relativeLineTo(-1.63f, -3.83f)
        SharedPathSegments.crossGlyphUpperNotch(pathBuilder)
        pathBuilder.relativeLineTo(3.5f, 6.03f)
        pathBuilder.relativeLineTo(-3.84f, 6.4f)
        SharedPathSegments.crossGlyphBottomEdge(pathBuilder)
        pathBuilder.relativeLineTo(2.15f, -4.42f)
        pathBuilder.relativeHorizontalTo(0.13f)
        pathBuilder.relativeLineTo(2.02f, 4.43f)
        pathBuilder.close()

        // The large negative offset jumps back toward the upper left for the pointer. Its rounded
        // end comes from two 2.94-radius arcs with net displacements of (4.24, 0) and (0, -4.24).
        pathBuilder.relativeMoveTo(-31.3f, -36.63f)
        pathBuilder.relativeCubicTo(-0.33f, 0.33f, -0.3f, 1.0f, 0.0f, 1.41f)
        pathBuilder.relativeLineTo(0.62f, 0.88f)
        pathBuilder.relativeCubicTo(1.63f, 2.34f, 5.99f, 8.56f, 7.16f, 9.73f)
        pathBuilder.relativeArcTo(2.94f, 2.94f, 0.0f, false, false, 4.24f, 0.0f)
        pathBuilder.relativeArcTo(2.94f, 2.94f, 0.0f, false, false, 0.0f, -4.24f)
        pathBuilder.relativeCubicTo(-1.17f, -1.17f, -7.39f, -5.53f, -9.73f, -7.16f)
        pathBuilder.relativeLineTo(-0.88f, -0.62f)
        pathBuilder.relativeCubicTo(-0.4f, -0.3f, -1.08f, -0.33f, -1.41f, 0.0f)
        pathBuilder.close()

        // This single WINDING setting governs every subpath recorded above, including the ring's
        // inner counter.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3795)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3887)
        // drawScaled is called with 48, the same span that the coordinates above fall within.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.buildPath(), paint)
        MethodCollector.o(3887)
    }
}
