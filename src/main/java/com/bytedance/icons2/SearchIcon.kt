/*
 * Builds a two-subpath outline once, in the constructor, and fills it after drawScaled(canvas, 48)
 * on each draw. The first subpath starts at (22.62, 2.34) with drawGlyph305, the helper LinkIcon4
 * also calls. It ends with four segments whose offsets nearly repeat the last four of LinkIcon4's
 * first subpath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SearchIcon: PathDrawable() {
    init {
        pathBuilder.moveTo(22.62f, 2.34f)
        IconPathDrawer.drawGlyph305(pathBuilder)
        IconPathDrawer.drawShape686(pathBuilder)
        pathBuilder.relativeCubicTo(-0.88f, -0.76f, -1.7f, -1.4f, -2.42f, -1.86f)
        pathBuilder.relativeCubicTo(-0.35f, -0.23f, -0.7f, -0.44f, -1.05f, -0.6f)
        pathBuilder.relativeCubicTo(-0.29f, -0.13f, -0.8f, -0.34f, -1.38f, -0.34f)
        pathBuilder.relativeCubicTo(-0.58f, 0.0f, -1.09f, 0.2f, -1.38f, 0.34f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(11.76f, 21.3f)
        pathBuilder.relativeCubicTo(0.45f, 0.38f, 0.5f, 1.05f, 0.12f, 1.5f)
        pathBuilder.relativeLineTo(-5.7f, 6.66f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0.0f, false, true, -3.07f, 0.18f)
        pathBuilder.relativeLineTo(-4.83f, -4.43f)
        pathBuilder.relativeLineTo(-4.24f, 4.59f)
        pathBuilder.relativeCubicTo(-0.4f, 0.43f, -1.07f, 0.46f, -1.5f, 0.06f)
        pathBuilder.relativeLineTo(-1.57f, -1.45f)
        pathBuilder.relativeArcTo(1.07f, 1.07f, 0.0f, false, true, -0.06f, -1.5f)
        pathBuilder.relativeLineTo(5.67f, -6.16f)
        pathBuilder.relativeCubicTo(0.8f, -0.86f, 2.15f, -0.92f, 3.01f, -0.12f)
        // This absolute point fixes the corner no matter where the relative move lands. From (27,
        // 27.34), the remaining segments reach (34.39, 23.63) before close.
        pathBuilder.lineTo(27.0f, 27.34f)
        pathBuilder.relativeLineTo(4.27f, -4.98f)
        pathBuilder.relativeCubicTo(0.38f, -0.45f, 1.06f, -0.5f, 1.5f, -0.11f)
        pathBuilder.relativeLineTo(1.62f, 1.38f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
