/*
 * Draws a red fill cut to a separate outline, then a white outlined mark over it, on a 48-unit
 * square. path1Path is built only to serve as the clip, and path2Path is the red background; both
 * come from shared IconPathDrawer helpers. path3Path is traced inline except for its tail.
 * drawContent sets the scale, installs the clip and then draws red before white, so the white mark
 * lands on top and both fills are cut to the clip. The two styled paints join the inherited paints
 * list in declaration order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FlagIcon7 : PathDrawable() {
    // Never styled, registered or drawn.
    private val path1Paint = Paint()
    // Used only as the clip region.
    private val path1Path = PathBuilder().apply {
        IconPathDrawer.appendFlagClip(this)
        fillType = Path.FillType.WINDING
    }

    private val path2Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFE2C55.toInt()
    }
    private val path2Path = PathBuilder().apply {
        IconPathDrawer.appendFlagBackground(this)
        fillType = Path.FillType.WINDING
    }

    private val path3Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }
    /**
     * Holds an outer contour and an inner one begun by the later move of (-3.8, -8.58). Under
     * EVEN_ODD the area inside both is left unfilled, so only the band between them shows white.
     */
    private val path3Path = PathBuilder().apply {
        // Every relative command adds its final pair to the current point. For example, the first
        // curve ends at (25.24 + 0.86, 11.71 + 0.57) = (26.10, 12.28).
        moveTo(25.24f, 11.71f)
        relativeCubicTo(0.34f, 0.03f, 0.68f, 0.23f, 0.86f, 0.57f)
        relativeCubicTo(0.15f, 0.28f, 0.17f, 0.58f, 0.18f, 0.73f)
        relativeCubicTo(0.02f, 0.2f, 0.01f, 0.42f, 0f, 0.66f)
        relativeCubicTo(0f, 0.35f, -0.03f, 0.77f, -0.06f, 1.23f)
        relativeLineTo(-0.02f, 0.43f)
        relativeCubicTo(-0.08f, 1.26f, -0.14f, 2.68f, 0.01f, 3.83f)
        relativeArcTo(10.5f, 10.5f, 0f, false, false, 1.08f, 3.44f)
        relativeCubicTo(0.15f, 0.27f, 0.3f, 0.47f, 0.42f, 0.6f)
        // verticalTo takes an absolute y of 23.07 and keeps the current x, unlike the relative
        // commands around it.
        verticalTo(23.07f)
        relativeCubicTo(0.03f, -0.55f, 0.08f, -1.36f, 0.33f, -2.12f)
        relativeArcTo(11.06f, 11.06f, 0f, false, true, 2.54f, -3.77f)
        relativeCubicTo(0.14f, -0.13f, 0.36f, -0.3f, 0.62f, -0.4f)
        relativeCubicTo(0.14f, -0.05f, 0.39f, -0.11f, 0.68f, -0.04f)
        relativeCubicTo(0.34f, 0.07f, 0.58f, 0.3f, 0.72f, 0.55f)
        relativeCubicTo(0.18f, 0.33f, 0.22f, 0.75f, 0.25f, 1.01f)
        relativeArcTo(16.31f, 16.31f, 0f, false, true, 0.03f, 1.26f)
        relativeCubicTo(0.01f, 0.71f, 0.02f, 1.44f, 0.1f, 2.08f)
        relativeCubicTo(0.1f, 0.8f, 0.33f, 1.23f, 0.64f, 1.79f)
        relativeLineTo(0.33f, 0.63f)
        relativeCubicTo(0.49f, 1.0f, 0.8f, 2.17f, 0.53f, 4.33f)
        relativeCubicTo(-0.58f, 4.65f, -5.34f, 7.85f, -10.25f, 7.91f)
        relativeCubicTo(-2.34f, 0.04f, -4.84f, -0.6f, -6.86f, -1.9f)
        relativeArcTo(8.17f, 8.17f, 0f, false, true, -3.88f, -6.03f)
        relativeCubicTo(-0.27f, -2.49f, 0.26f, -4.51f, 0.93f, -5.88f)
        relativeCubicTo(0.33f, -0.68f, 0.7f, -1.22f, 1.04f, -1.59f)
        relativeCubicTo(0.17f, -0.17f, 0.37f, -0.36f, 0.6f, -0.48f)
        relativeCubicTo(0.12f, -0.06f, 0.32f, -0.15f, 0.58f, -0.15f)
        relativeCubicTo(0.3f, 0f, 0.67f, 0.13f, 0.9f, 0.47f)
        relativeCubicTo(0.12f, 0.16f, 0.19f, 0.35f, 0.23f, 0.46f)
        relativeArcTo(6.09f, 6.09f, 0f, false, true, 0.26f, 1f)
        relativeLineTo(0.11f, 0.45f)
        relativeArcTo(10.05f, 10.05f, 0f, false, false, 0.9f, 2.43f)
        relativeCubicTo(-0.02f, -0.53f, -0.04f, -1.18f, -0.03f, -1.87f)
        relativeCubicTo(0.03f, -1.8f, 0.2f, -4.1f, 1.08f, -5.88f)
        relativeArcTo(19.42f, 19.42f, 0f, false, true, 3.88f, -5.09f)
        relativeCubicTo(0.18f, -0.15f, 0.4f, -0.32f, 0.65f, -0.42f)
        relativeCubicTo(0.12f, -0.05f, 0.34f, -0.13f, 0.62f, -0.1f)
        close()
        // This and the next three short subpaths enclose no area, so they add nothing filled. They
        // only move the point from which the next relative move is measured, so dropping one would
        // shift the inner contour.
        relativeMoveTo(-6.2f, 14.68f)
        relativeCubicTo(0f, 0.02f, 0f, 0.02f, 0f, 0f)
        close()
        relativeMoveTo(0.72f, -0.5f)
        close()
        relativeMoveTo(8.22f, -2.45f)
        close()
        // Inner contour, nested in the outer one, which EVEN_ODD turns into the hollow of the
        // outline.
        relativeMoveTo(-3.8f, -8.58f)
        relativeCubicTo(-0.85f, 0.99f, -1.78f, 2.3f, -2.3f, 3.34f)
        relativeCubicTo(-0.66f, 1.36f, -0.84f, 3.27f, -0.87f, 5.03f)
        relativeLineTo(0.02f, 1.91f)
        relativeLineTo(0.01f, 0.35f)
        relativeArcTo(15.54f, 15.54f, 0f, false, true, -0.02f, 1.18f)
        relativeArcTo(1.36f, 1.36f, 0f, false, true, -1.3f, 1.2f)
        relativeCubicTo(-0.42f, 0.02f, -0.8f, -0.14f, -1.07f, -0.31f)
        relativeCubicTo(-0.57f, -0.36f, -1.1f, -1f, -1.55f, -1.84f)
        relativeArcTo(11.4f, 11.4f, 0f, false, true, -0.86f, -2.42f)
        relativeLineTo(-0.02f, 0.05f)
        relativeArcTo(8.85f, 8.85f, 0f, false, false, -0.74f, 4.8f)
        relativeArcTo(6.18f, 6.18f, 0f, false, false, 2.98f, 4.56f)
        relativeArcTo(10.56f, 10.56f, 0f, false, false, 5.75f, 1.58f)
        relativeCubicTo(4.24f, -0.05f, 7.87f, -2.8f, 8.29f, -6.16f)
        relativeCubicTo(0.22f, -1.8f, -0.05f, -2.59f, -0.35f, -3.2f)
        relativeLineTo(-0.22f, -0.42f)
        relativeCubicTo(-0.34f, -0.61f, -0.78f, -1.41f, -0.93f, -2.63f)
        relativeCubicTo(-0.09f, -0.65f, -0.1f, -1.36f, -0.11f, -1.99f)
        relativeCubicTo(-0.45f, 0.65f, -0.83f, 1.3f, -0.95f, 1.68f)
        relativeArcTo(6.39f, 6.39f, 0f, false, false, -0.23f, 1.67f)
        relativeCubicTo(-0.02f, 0.25f, -0.03f, 0.54f, -0.07f, 0.78f)
        relativeCubicTo(-0.02f, 0.13f, -0.05f, 0.3f, -0.12f, 0.46f)
        relativeCubicTo(-0.06f, 0.16f, -0.2f, 0.42f, -0.48f, 0.6f)
        relativeCubicTo(-0.33f, 0.23f, -0.72f, 0.36f, -1.13f, 0.35f)
        relativeCubicTo(-0.4f, 0f, -0.76f, -0.15f, -1.05f, -0.33f)
        relativeArcTo(4.21f, 4.21f, 0f, false, true, -1.32f, -1.52f)
        relativeArcTo(12.46f, 12.46f, 0f, false, true, -1.31f, -4.15f)
        relativeArcTo(23.33f, 23.33f, 0f, false, true, 0f, -4.62f)
        // The helper appends the rest of this inner contour before close() joins it back to its
        // start.
        IconPathDrawer.appendFlagMarkTail(this)
        close()
        relativeMoveTo(0.1f, -1.8f)
        close()
        // With WINDING, an inner contour that runs the same way as the outer one would be filled
        // too, and the mark would show as a solid shape.
        fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip stays in force for both drawPath calls below; moving it after them would leave
        // the red and white fills uncut.
        canvas.clipPath(path1Path.path)
        // Red goes first so the white mark covers it wherever they overlap.
        canvas.drawPath(path2Path.path, path2Paint)
        canvas.drawPath(path3Path.path, path3Paint)
    }
}
