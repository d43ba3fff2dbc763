/*
 * Builds one filled path at construction and paints it with the inherited paint in a 48-unit
 * space. The path begins inside a shared fragment rather than with a moveTo, then alternates
 * inline segments with fragment calls. The call order matters: most inline segments are relative,
 * so each depends on where the previous fragment left the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class MicrophoneIcon : PathDrawable() {
    init {
        IconPathFragments.drawMicrophoneTop(pathBuilder)
        pathBuilder
            .relativeCubicTo(-4.3f, 0f, -8.1f, -1.33f, -10.8f, -3.4f)
            .relativeCubicTo(-2.38f, -1.81f, -3.83f, -4.13f, -4.14f, -6.6f)
            .relativeCubicTo(-0.07f, -0.55f, -0.5f, -1f, -1.06f, -1f)
        IconPathFragments.drawMicrophoneSide(pathBuilder)
        pathBuilder
            .relativeCubicTo(-0.55f, 0f, -1f, 0.45f, -0.96f, 1f)
            .relativeCubicTo(.32f, 3.92f, 2.54f, 7.34f, 5.72f, 9.78f)
            .relativeCubicTo(0.46f, .35f, 0.94f, .68f, 1.45f, 1f)
            .lineTo(9.5f, 31.46f)
            .relativeArcTo(1f, 1f, 0f, false, false, .37f, 1.37f)
        IconPathFragments.drawGlyphSlope(pathBuilder)
        IconPathFragments.drawReturnHook(pathBuilder)
        // The leg (2.84, -4.92) has slope 4.92 / 2.84 ≈ 1.73, a 60° angle. The later legs (2.61,
        // 4.52) and (-2.55, -4.42) use the same angle.
        pathBuilder
            .relativeLineTo(2.84f, -4.92f)
            .relativeCubicTo(1.92f, .73f, 4.01f, 1.2f, 6.2f, 1.38f)
        IconPathFragments.drawBarTall35Step(pathBuilder)
        pathBuilder
            .relativeVerticalTo(-5.08f)
            .relativeArcTo(22.8f, 22.8f, 0f, false, false, 6.89f, -1.65f)
            .relativeLineTo(2.61f, 4.52f)
            .relativeArcTo(1f, 1f, 0f, false, false, 1.37f, .37f)
        IconPathFragments.drawShortStroke(pathBuilder)
        // The (3.18, -2.44, 5.4, -5.86, 5.72, -9.78) cubic is the left side's (0.32, 3.92, 2.54,
        // 7.34, 5.72, 9.78) cubic reversed and mirrored in x, so the two sides match and must be
        // changed together.
        pathBuilder
            .relativeArcTo(1f, 1f, 0f, false, false, .36f, -1.37f)
            .relativeLineTo(-2.55f, -4.42f)
            .relativeCubicTo(.28f, -0.19f, .56f, -.38f, .83f, -.59f)
            .relativeCubicTo(3.18f, -2.44f, 5.4f, -5.86f, 5.72f, -9.78f)
            .relativeCubicTo(.04f, -.55f, -.4f, -1f, -0.96f, -1f)
        IconPathFragments.traceEdge(pathBuilder)
        pathBuilder
            .relativeCubicTo(-0.55f, 0f, -1f, .45f, -1.06f, 1f)
            .relativeCubicTo(-0.31f, 2.47f, -1.76f, 4.79f, -4.13f, 6.6f)
            .arcTo(17.88f, 17.88f, 0f, false, true, 24f, 26f)
            .close()
            .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
