/*
 * Paints one outline through a clip. drawContent calls drawScaled, clips the canvas to fillPath
 * and then draws strokePath with strokePaint, so only the parts of strokePath inside fillPath
 * appear. The clip has to be set before the draw call, because a clip does not affect anything
 * already drawn. fillPath comes from PathSegments.drawPath10, the same helper ClippedSearchIcon
 * clips with, so changing that helper changes both.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedEditIcon : PathDrawable() {

    private val strokePaint = Paint()
    private val strokePath = PathBuilder().apply {
        relativeMoveToDispensable(1.37f, 25.41f)
        relativeLineTo(14.85f, -14.85f)
        relativeLineTo(1.61f, 1.62f)
        PathSegments.drawGlyphSH(this)
        lineTo(18.7f, 8.1f)
        relativeLineTo(6.71f, -6.72f)
        // A radius-3 arc over a 4.25 chord spans about a quarter turn, since 3 × √2 ≈ 4.24. The
        // four such arcs, stepping right, down, left and up, round the outer contour's corners.
        relativeArcTo(3f, 3f, 0f, false, true, 4.25f, 0f)
        relativeLineTo(3.55f, 3.56f)
        relativeCubicTo(0.37f, 0.36f, 0.39f, 0.94f, 0.12f, 1.38f)
        // The two radius-5.94 arcs have chords of 8.14 × √2 ≈ 11.51 and 8 × √2 ≈ 11.31, just under
        // the 11.88 diameter, so each is nearly a half circle. Their false sweep flag turns them
        // the opposite way from the true-sweep corner arcs.
        relativeArcTo(5.94f, 5.94f, 0f, false, false, 8.14f, 8.14f)
        relativeCubicTo(0.44f, -0.26f, 1.02f, -0.24f, 1.39f, 0.12f)
        relativeLineTo(3.77f, 3.77f)
        relativeArcTo(3f, 3f, 0f, false, true, 0f, 4.25f)
        // This is an absolute point, so edits to the relative steps above do not move it. If those
        // steps no longer arrive near (39.9, 29.3), this line changes length and angle.
        lineTo(39.9f, 29.3f)
        relativeLineTo(-1.67f, -1.67f)
        PathSegments.drawWavePair(this)
        relativeLineTo(1.68f, 1.67f)
        relativeLineTo(-14.85f, 14.85f)
        relativeArcTo(3f, 3f, 0f, false, true, -4.25f, 0f)
        relativeLineTo(-3.85f, -3.86f)
        relativeCubicTo(-0.34f, -0.34f, -0.38f, -0.88f, -0.16f, -1.32f)
        relativeArcTo(5.94f, 5.94f, 0f, false, false, -8f, -8f)
        relativeCubicTo(-0.43f, 0.23f, -0.97f, 0.2f, -1.32f, -0.15f)
        relativeLineTo(-3.64f, -3.64f)
        relativeArcTo(3f, 3f, 0f, false, true, 0f, -4.25f)
        close()
        // The two small closed contours that follow show as holes under WINDING only where they
        // wind against the outer contour.
        relativeMoveToDispensable(20.41f, -10.3f)
        relativeArcTo(0.72f, 0.72f, 0f, false, false, 0f, 1.01f)
        lineTo(25f, 19.35f)
        PathSegments.drawGlyphSH(this)
        relativeLineTo(-3.22f, -3.22f)
        PathSegments.drawGlyph406(this)
        close()
        relativeMoveToDispensable(6.81f, 7.83f)
        relativeLineTo(3.23f, 3.22f)
        relativeCubicTo(0.28f, 0.28f, 0.73f, 0.28f, 1.02f, 0f)
        relativeLineTo(1.45f, -1.46f)
        relativeArcTo(0.72f, 0.72f, 0f, false, false, 0f, -1.01f)
        relativeLineTo(-3.22f, -3.23f)
        PathSegments.drawWavePair(this)
        close()
        fillType = Path.FillType.WINDING
    }

    private val fillPaint = Paint()

    // Only used as the clip region when drawing.
    private val fillPath = PathBuilder().apply {
        PathSegments.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(fillPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
