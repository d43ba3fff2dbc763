/*
 * Builds two paths once, at construction. fillPath comes entirely from a shared fragment.
 * strokePath is one closed outline that mixes shared fragments with inline segments. At draw time
 * the canvas is set to a 48-unit space and clipped to fillPath, then strokePath is painted with
 * strokePaint, so only the part of the outline inside the clip shows.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class BookmarkIcon2 : PathDrawable() {
    private val fillPaint: Paint
    /**
     * Used only as a clip region in drawContent; it is never painted itself.
     */
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        fillPaint = Paint()

        fillPath = PathBuilder()
        IconPathFragments.drawClipBounds(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)

        strokePaint = Paint()
        strokePath = PathBuilder()
        strokePath.moveTo(27.7f, 48f)
        IconPathFragments.drawStemBase(strokePath)
        // horizontalTo(27.7f) brings x back to 27.7, the same x the contour began at in
        // moveTo(27.7f, 48f).
        strokePath
            .relativeHorizontalTo(5.94f)
            .relativeLineTo(1.07f, -6.8f)
            .horizontalTo(27.7f)
        IconPathFragments.drawStemJoin(strokePath)
        strokePath
            .relativeCubicTo(0.04f, -1.92f, 1.37f, -2.84f, 3.3f, -3.13f)
            .relativeCubicTo(1.17f, -0.18f, 2.64f, -0.02f, 3.7f, 0f)
            .relativeLineTo(.01f, -5.55f)
            .relativeVerticalTo(-0.41f)
            .relativeArcTo(4.99f, 4.99f, 0f, false, false, -0.39f, -.07f)
            .relativeCubicTo(-2.21f, -.3f, -4.14f, -.56f, -6.38f, -0.29f)
            .cubicTo(25.22f, 9.83f, 23f, 11f, 21.8f, 13f)
            .relativeArcTo(10.22f, 10.22f, 0f, false, false, -1.55f, 5.04f)
            .relativeCubicTo(-0.03f, 1.76f, 0f, 6.16f, 0f, 6.16f)
        IconPathFragments.drawCrossbar(strokePath)
        strokePath
            .relativeLineTo(.04f, 6.8f)
            .relativeHorizontalTo(6.25f)
            .relativeLineTo(-0.05f, 17f)
            .relativeHorizontalTo(7.46f)
            .close()
            .setFillType(Path.FillType.WINDING)

        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip must be set before drawPath, or strokePath would be painted without it.
        canvas.clipPath(fillPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
