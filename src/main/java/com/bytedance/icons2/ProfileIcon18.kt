/*
 * Draws three stacked outline layers: the inherited pathBuilder in the inherited paint, then
 * accentPath, then darkPath in opaque black. Each later layer paints over the earlier ones. All
 * three paths are built once in init, use EVEN_ODD fill, and hold a first outline closed partway
 * through plus a second one begun with relativeMoveTo. accentPath repeats the base outline with
 * nearly the same segment values but starts 3.79 right and 1.91 lower, so the base stays visible
 * only where accent does not cover it. drawContent calls drawScaled with 48 and then replays the
 * layers in that fixed order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon18 : PathDrawable() {
    /**
     * Second layer. Its segments closely match pathBuilder's, shifted by its different start
     * point, and it is drawn over the base.
     */
    private val accentPath: PathBuilder
    private val accentPaint: Paint
    /**
     * Top layer. Several of its cubics are exact reversals of accent ones, so it retraces parts of
     * the accent outline in the opposite direction.
     */
    private val darkPath: PathBuilder
    private val darkPaint: Paint

    init {
        MethodCollector.i(3404)
        // The first base subpath starts at (27.67, 22.82). Every step until close is relative, so
        // moving this point moves the whole first outline.
        pathBuilder.moveTo(27.67f, 22.82f)
        pathBuilder.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -2.8f, -1.4f)
        pathBuilder.relativeArcTo(14.72f, 14.72f, 0.0f, false, true, -1.59f, -4.28f)
        // This radius-41.41 arc ends 0.7 left and 9.89 up from the current point. With the
        // large-arc flag false, the shorter of the two possible arcs between the points is taken.
        pathBuilder.relativeArcTo(41.41f, 41.41f, 0.0f, false, true, -0.7f, -9.89f)
        pathBuilder.relativeCubicTo(-4.25f, 3.48f, -6.28f, 8.73f, -6.63f, 15.57f)
        pathBuilder.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -5.49f, 1.04f)
        pathBuilder.relativeCubicTo(-0.44f, -0.98f, -0.83f, -2.06f, -1.16f, -3.13f)
        pathBuilder.relativeArcTo(14.55f, 14.55f, 0.0f, false, false, -1.56f, 4.12f)
        pathBuilder.relativeCubicTo(-0.56f, 2.57f, -0.54f, 5.47f, 0.48f, 7.86f)
        pathBuilder.relativeCubicTo(1.45f, 3.4f, 6.12f, 7.08f, 13.49f, 7.08f)
        pathBuilder.relativeCubicTo(2.72f, 0.0f, 5.44f, -0.68f, 7.7f, -1.81f)
        pathBuilder.relativeCubicTo(2.28f, -1.14f, 4.01f, -2.7f, 4.85f, -4.36f)
        pathBuilder.relativeCubicTo(1.76f, -3.53f, 2.2f, -7.63f, 0.5f, -10.6f)
        pathBuilder.relativeCubicTo(-1.14f, -1.98f, -1.5f, -4.56f, -1.61f, -6.55f)
        pathBuilder.relativeCubicTo(-0.02f, -0.47f, -0.04f, -0.92f, -0.04f, -1.32f)
        pathBuilder.relativeArcTo(15.32f, 15.32f, 0.0f, false, false, -3.03f, 5.68f)
        pathBuilder.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -2.41f, 1.99f)
        pathBuilder.close()
        // After close the current point returns to the subpath start (27.67, 22.82), so this move
        // puts the second subpath at (36.06, 13.22).
        pathBuilder.relativeMoveTo(8.39f, -9.6f)
        IconPathDrawer.drawTinyDipFive(pathBuilder)
        pathBuilder.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.97f, -1.79f)
        pathBuilder.relativeArcTo(13.1f, 13.1f, 0.0f, false, false, -4.14f, 4.75f)
        pathBuilder.relativeArcTo(21.87f, 21.87f, 0.0f, false, false, -1.6f, 3.83f)
        pathBuilder.relativeArcTo(11.9f, 11.9f, 0.0f, false, true, -1.26f, -3.45f)
        pathBuilder.relativeLineTo(-0.16f, -0.79f)
        pathBuilder.relativeArcTo(45.55f, 45.55f, 0.0f, false, true, -0.4f, -10.3f)
        pathBuilder.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.95f, -1.72f)
        pathBuilder.relativeCubicTo(-4.65f, 3.0f, -7.36f, 7.38f, -8.64f, 12.73f)
        pathBuilder.relativeArcTo(35.77f, 35.77f, 0.0f, false, false, -0.86f, 6.25f)
        pathBuilder.relativeArcTo(27.07f, 27.07f, 0.0f, false, true, -1.49f, -4.42f)
        pathBuilder.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -3.05f, -1.03f)
        pathBuilder.relativeCubicTo(-0.9f, 0.72f, -1.64f, 1.8f, -2.22f, 2.95f)
        pathBuilder.relativeArcTo(17.42f, 17.42f, 0.0f, false, false, -1.4f, 4.07f)
        pathBuilder.relativeCubicTo(-0.63f, 2.94f, -0.66f, 6.48f, 0.66f, 9.59f)
        pathBuilder.relativeCubicTo(1.99f, 4.67f, 7.86f, 8.82f, 16.13f, 8.82f)
        pathBuilder.relativeCubicTo(3.17f, 0.0f, 6.34f, -0.79f, 9.0f, -2.11f)
        pathBuilder.relativeCubicTo(2.62f, -1.32f, 4.91f, -3.25f, 6.12f, -5.65f)
        pathBuilder.relativeCubicTo(2.0f, -3.99f, 2.78f, -9.18f, 0.42f, -13.3f)
        pathBuilder.relativeCubicTo(-0.79f, -1.38f, -1.13f, -3.4f, -1.23f, -5.28f)
        pathBuilder.relativeArcTo(24.67f, 24.67f, 0.0f, false, true, 0.04f, -3.1f)
        pathBuilder.close()
        // EVEN_ODD fills a point only when a ray from it crosses the outlines an odd number of
        // times. A region inside both subpaths is therefore left empty whichever direction each
        // was traced in.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.setStyle(Paint.Style.FILL)
        // The inherited paint is drawn first in drawContent, so this colour sits under the other
        // two layers.
        paint.setColor(-0xda0b12)
        accentPaint = Paint()
        accentPath = PathBuilder()
        // Accent starts offset (3.79, 1.91) from the base start. The relative steps of this first
        // subpath end within a few hundredths of the base ones, so the outline keeps the same
        // shape.
        accentPath.moveTo(31.46f, 24.73f)
        accentPath.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -2.8f, -1.4f)
        accentPath.relativeArcTo(14.72f, 14.72f, 0.0f, false, true, -1.58f, -4.28f)
        accentPath.relativeArcTo(41.41f, 41.41f, 0.0f, false, true, -0.7f, -9.88f)
        accentPath.relativeCubicTo(-4.25f, 3.47f, -6.29f, 8.72f, -6.63f, 15.57f)
        accentPath.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -5.49f, 1.04f)
        accentPath.relativeArcTo(27.0f, 27.0f, 0.0f, false, true, -1.16f, -3.14f)
        accentPath.relativeArcTo(14.56f, 14.56f, 0.0f, false, false, -1.56f, 4.12f)
        accentPath.relativeCubicTo(-0.56f, 2.58f, -0.54f, 5.48f, 0.48f, 7.87f)
        accentPath.relativeCubicTo(1.45f, 3.4f, 6.12f, 7.08f, 13.48f, 7.08f)
        accentPath.relativeCubicTo(2.72f, 0.0f, 5.45f, -0.68f, 7.71f, -1.82f)
        accentPath.relativeCubicTo(2.28f, -1.13f, 4.0f, -2.68f, 4.84f, -4.36f)
        accentPath.relativeCubicTo(1.77f, -3.52f, 2.2f, -7.62f, 0.5f, -10.58f)
        accentPath.relativeCubicTo(-1.13f, -2.0f, -1.5f, -4.57f, -1.6f, -6.56f)
        accentPath.relativeCubicTo(-0.03f, -0.47f, -0.04f, -0.92f, -0.04f, -1.33f)
        accentPath.relativeArcTo(15.32f, 15.32f, 0.0f, false, false, -3.03f, 5.69f)
        accentPath.relativeArcTo(2.87f, 2.87f, 0.0f, false, true, -2.42f, 1.98f)
        accentPath.close()
        // Close returns the point to (31.46, 24.73), so the second accent subpath starts at
        // (39.86, 15.13).
        accentPath.relativeMoveTo(8.4f, -9.6f)
        IconPathDrawer.drawTinyDipFour(accentPath)
        accentPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.97f, -1.79f)
        accentPath.relativeArcTo(13.1f, 13.1f, 0.0f, false, false, -4.14f, 4.74f)
        accentPath.relativeArcTo(21.87f, 21.87f, 0.0f, false, false, -1.61f, 3.84f)
        accentPath.relativeArcTo(11.9f, 11.9f, 0.0f, false, true, -1.25f, -3.45f)
        IconPathDrawer.drawShape03(accentPath)
        accentPath.relativeArcTo(45.53f, 45.53f, 0.0f, false, true, -0.4f, -10.3f)
        accentPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.95f, -1.7f)
        // This is an absolute cubic, unlike its neighbours. Its control points and its end (17.74,
        // 18.34) do not move with the start point, so shifting accentPath also needs these
        // coordinates changed. The base path uses relative steps for this stretch.
        accentPath.cubicTo(21.73f, 8.6f, 19.02f, 13.0f, 17.74f, 18.34f)
        accentPath.relativeLineTo(-0.29f, 1.3f)
        accentPath.relativeCubicTo(-0.3f, 1.58f, -0.48f, 3.23f, -0.57f, 4.95f)
        accentPath.relativeArcTo(27.07f, 27.07f, 0.0f, false, true, -1.49f, -4.43f)
        accentPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -3.06f, -1.03f)
        IconPathDrawer.drawSegment35(accentPath)
        accentPath.relativeArcTo(17.42f, 17.42f, 0.0f, false, false, -1.4f, 4.06f)
        accentPath.relativeCubicTo(-0.63f, 2.95f, -0.67f, 6.49f, 0.66f, 9.6f)
        accentPath.relativeCubicTo(1.98f, 4.67f, 7.85f, 8.82f, 16.12f, 8.82f)
        accentPath.relativeCubicTo(3.18f, 0.0f, 6.35f, -0.79f, 9.0f, -2.12f)
        accentPath.relativeCubicTo(2.63f, -1.31f, 4.92f, -3.24f, 6.12f, -5.64f)
        accentPath.relativeCubicTo(2.0f, -4.0f, 2.79f, -9.18f, 0.43f, -13.3f)
        accentPath.relativeCubicTo(-0.8f, -1.39f, -1.13f, -3.41f, -1.23f, -5.28f)
        accentPath.relativeArcTo(24.67f, 24.67f, 0.0f, false, true, 0.03f, -3.11f)
        accentPath.close()
        accentPath.setFillType(Path.FillType.EVEN_ODD)
        accentPaint.setStyle(Paint.Style.FILL)
        // -0x1d3ab is the same colour int that LinkIcon54 gives its base paint.
        accentPaint.setColor(-0x1d3ab)
        // accentPaint and darkPaint are appended to the inherited paints list in the order
        // drawContent draws them.
        paints.add(accentPaint)
        darkPaint = Paint()
        darkPath = PathBuilder()
        darkPath.moveTo(26.75f, 22.38f)
        darkPath.relativeArcTo(2.87f, 2.87f, 0.0f, false, false, 5.21f, -0.6f)
        darkPath.relativeCubicTo(0.76f, -2.37f, 1.78f, -4.3f, 3.03f, -5.68f)
        darkPath.relativeLineTo(0.02f, 0.98f)
        darkPath.relativeLineTo(0.02f, -0.02f)
        IconPathDrawer.drawIconPart12(darkPath)
        darkPath.relativeCubicTo(0.1f, 1.98f, 0.48f, 4.55f, 1.61f, 6.54f)
        darkPath.relativeArcTo(8.76f, 8.76f, 0.0f, false, true, 1.07f, 4.45f)
        darkPath.relativeCubicTo(0.19f, 2.3f, -0.4f, 4.81f, -1.54f, 7.1f)
        darkPath.relativeCubicTo(-0.83f, 1.67f, -2.56f, 3.22f, -4.84f, 4.35f)
        darkPath.relativeCubicTo(-2.26f, 1.14f, -4.99f, 1.82f, -7.71f, 1.82f)
        // This step reverses accent's cubic ending (13.48, 7.08). Here the end is (-13.48, -7.08)
        // and the control points are mirrored from the end: (-7.36, 0) equals -(13.48 - 6.12, 7.08
        // - 7.08).
        darkPath.relativeCubicTo(-7.36f, 0.0f, -12.03f, -3.67f, -13.48f, -7.08f)
        darkPath.relativeArcTo(11.6f, 11.6f, 0.0f, false, true, -0.85f, -4.5f)
        darkPath.relativeArcTo(15.54f, 15.54f, 0.0f, false, true, 1.89f, -8.44f)
        darkPath.relativeCubicTo(0.33f, 1.07f, 0.72f, 2.14f, 1.17f, 3.13f)
        darkPath.relativeArcTo(2.87f, 2.87f, 0.0f, false, false, 5.48f, -1.04f)
        darkPath.relativeCubicTo(0.35f, -6.85f, 2.39f, -12.1f, 6.63f, -15.57f)
        darkPath.relativeLineTo(-0.02f, 1.0f)
        darkPath.relativeLineTo(0.05f, -0.04f)
        darkPath.relativeArcTo(60.57f, 60.57f, 0.0f, false, false, 0.0f, 3.34f)
        darkPath.relativeCubicTo(0.09f, 2.01f, 0.3f, 3.9f, 0.68f, 5.58f)
        darkPath.relativeCubicTo(0.36f, 1.67f, 0.88f, 3.1f, 1.58f, 4.29f)
        darkPath.close()
        // Close returns the point to (26.75, 22.38), so the second dark subpath starts at (37.92,
        // 14.4).
        darkPath.relativeMoveTo(11.17f, -7.98f)
        darkPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.91f, -1.1f)
        darkPath.relativeArcTo(13.1f, 13.1f, 0.0f, false, false, -4.15f, 4.74f)
        darkPath.relativeArcTo(21.88f, 21.88f, 0.0f, false, false, -1.6f, 3.84f)
        // This arc ends at absolute (28, 18.43), and the arcTo further down ends at absolute (15,
        // 24.6). Both points stay fixed if the subpath start is moved, unlike the relative steps
        // around them.
        darkPath.arcTo(11.9f, 11.9f, 0.0f, false, true, 28.0f, 18.43f)
        IconPathDrawer.drawShape03(darkPath)
        darkPath.relativeArcTo(34.35f, 34.35f, 0.0f, false, true, -0.48f, -5.22f)
        darkPath.relativeArcTo(59.0f, 59.0f, 0.0f, false, true, 0.03f, -5.64f)
        darkPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -2.89f, -1.15f)
        darkPath.relativeCubicTo(-4.65f, 3.0f, -7.36f, 7.38f, -8.65f, 12.73f)
        darkPath.arcTo(35.76f, 35.76f, 0.0f, false, false, 15.0f, 24.6f)
        darkPath.relativeArcTo(27.06f, 27.06f, 0.0f, false, true, -1.48f, -4.43f)
        darkPath.relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -3.06f, -1.03f)
        IconPathDrawer.drawSegment35(darkPath)
        darkPath.relativeArcTo(18.82f, 18.82f, 0.0f, false, false, -1.82f, 8.13f)
        darkPath.relativeCubicTo(0.1f, 1.55f, 0.42f, 3.1f, 1.04f, 4.57f)
        darkPath.relativeCubicTo(1.99f, 4.67f, 7.86f, 8.82f, 16.13f, 8.82f)
        darkPath.relativeCubicTo(3.17f, 0.0f, 6.34f, -0.79f, 9.0f, -2.11f)
        darkPath.relativeCubicTo(2.62f, -1.32f, 4.92f, -3.25f, 6.12f, -5.65f)
        darkPath.relativeArcTo(17.2f, 17.2f, 0.0f, false, false, 1.87f, -7.54f)
        darkPath.relativeArcTo(11.2f, 11.2f, 0.0f, false, false, -1.41f, -4.8f)
        darkPath.relativeCubicTo(-0.8f, -1.39f, -1.14f, -3.41f, -1.24f, -5.28f)
        darkPath.relativeLineTo(-0.03f, -0.9f)
        IconPathDrawer.drawTinyDipSix(darkPath)
        darkPath.relativeArcTo(24.63f, 24.63f, 0.0f, false, true, 0.02f, -2.88f)
        darkPath.close()
        // Under EVEN_ODD, the reversed direction of darkPath relative to accentPath has no effect
        // on which regions are filled.
        darkPath.setFillType(Path.FillType.EVEN_ODD)
        darkPaint.setStyle(Paint.Style.FILL)
        // -0x1000000 is 0xFF000000, opaque black.
        darkPaint.setColor(-0x1000000)
        paints.add(darkPaint)
        MethodCollector.o(3404)
    }

    /**
     * The layers are drawn after drawScaled(48) in base, accent, dark order. Each later fill
     * covers earlier ones where they overlap, so reordering these calls changes which colour
     * shows.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3512)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(accentPath.getPath(), accentPaint)
        canvas.drawPath(darkPath.getPath(), darkPaint)
        MethodCollector.o(3512)
    }
}
