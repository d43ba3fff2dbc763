/*
 * Builds a two-subpath outline once, in the constructor, and fills it after drawScaled(canvas, 48)
 * on each draw. It mixes direct commands with IconPathDrawer helpers that continue from the
 * current point. drawGlyph305 is also called by SearchIcon, so editing it changes both classes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon4 : PathDrawable() {
    init {
        pathBuilder.moveTo(23.12f, 2.34f)
        IconPathDrawer.drawGlyph305(pathBuilder)
        pathBuilder.relativeArcTo(56.5f, 56.5f, 0.0f, false, false, -5.52f, 5.5f)
        IconPathDrawer.drawIconPart48(pathBuilder)
        IconPathDrawer.smallNotch(pathBuilder)
        pathBuilder.lineTo(4.7f, 5.13f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        // These three segments share one direction and together move by (37.84, 37.84), a straight
        // diagonal split into three pieces.
        pathBuilder.relativeLineTo(3.5f, 3.49f)
        pathBuilder.relativeLineTo(31.22f, 31.23f)
        pathBuilder.relativeLineTo(3.12f, 3.12f)
        IconPathDrawer.drawIconPath325(pathBuilder)
        pathBuilder.relativeLineTo(-4.62f, -4.62f)
        pathBuilder.relativeArcTo(18.6f, 18.6f, 0.0f, false, false, 2.74f, -9.75f)
        pathBuilder.relativeCubicTo(0.0f, -2.81f, -1.1f, -5.77f, -2.6f, -8.5f)
        pathBuilder.relativeArcTo(47.29f, 47.29f, 0.0f, false, false, -5.59f, -7.88f)
        pathBuilder.relativeArcTo(57.15f, 57.15f, 0.0f, false, false, -5.96f, -6.0f)
        pathBuilder.relativeCubicTo(-0.88f, -0.76f, -1.71f, -1.4f, -2.42f, -1.86f)
        pathBuilder.relativeArcTo(8.47f, 8.47f, 0.0f, false, false, -1.05f, -0.6f)
        pathBuilder.relativeCubicTo(-0.29f, -0.13f, -0.8f, -0.34f, -1.38f, -0.34f)
        pathBuilder.relativeCubicTo(-0.58f, 0.0f, -1.09f, 0.2f, -1.38f, 0.34f)
        pathBuilder.close()
        // From here the segments come back exactly to (35.23, 42.71): the arcTo lands on (24.5,
        // 46), and the final cubic adds (10.73, -3.29). As a result, close adds no extra edge.
        pathBuilder.moveTo(35.23f, 42.71f)
        pathBuilder.lineTo(9.25f, 16.74f)
        pathBuilder.relativeArcTo(36.0f, 36.0f, 0.0f, false, false, -1.15f, 1.94f)
        pathBuilder.relativeCubicTo(-1.5f, 2.73f, -2.6f, 5.69f, -2.6f, 8.5f)
        pathBuilder.arcTo(18.91f, 18.91f, 0.0f, false, false, 24.5f, 46.0f)
        pathBuilder.relativeCubicTo(3.98f, 0.0f, 7.67f, -1.21f, 10.73f, -3.29f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
