/*
 * Draws a rounded black square with a colored glyph on it, both confined to a clip shape. The
 * constructor builds three paths: clipPath from a helper, backgroundPath as a 48 by 48 rounded
 * rectangle, and foregroundPath as an even-odd glyph made of two contours. backgroundPaint and
 * foregroundPaint are registered in paints. drawContent sets the clip first, then paints the
 * background and the foreground in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClipFrameIcon : PathDrawable() {
    private val clipPath: PathBuilder
    private val clipPaint: Paint
    private val backgroundPath: PathBuilder
    private val backgroundPaint: Paint
    private val foregroundPath: PathBuilder
    private val foregroundPaint: Paint

    init {
        clipPaint = Paint()
        // clipPath is only passed to canvas.clipPath, so its WINDING fill type decides which
        // regions count as inside the clip.
        clipPath = PathBuilder().also(IconPathDrawer::drawClipShape)
            .setFillType(Path.FillType.WINDING)

        backgroundPaint = Paint()
        // The rounded rectangle covers the whole 0 to 48 box, with 6-unit corner radii, traced
        // clockwise.
        backgroundPath = PathBuilder()
            .addRoundRect(RectF(0f, 0f, 48f, 48f), 6f, 6f, Path.Direction.CW)
            .also {
                backgroundPaint.apply {
                    style = Paint.Style.FILL
                    color = 0xFF000000.toInt()
                }
            }
            .also { paints.add(backgroundPaint) }

        foregroundPaint = Paint()
        foregroundPath = PathBuilder()
            .moveTo(22.46f, 14.08f)
            .relativeArcTo(5.56f, 5.56f, 0f, false, true, 1.86f, 2.97f)
            .relativeLineTo(5.83f, 17.6f)
            .horizontalTo(25.1f)
            .lineTo(19.84f, 18.4f)
            .also {
                // The three small arcs and the cubic round off the inner tip before the long
                // relativeLineTo(-5.25, 16.26) runs back down.
                it.relativeArcTo(0.96f, 0.96f, 0f, false, false, -0.27f, -0.47f)
                    .relativeArcTo(0.57f, 0.57f, 0f, false, false, -0.38f, -0.13f)
                    .relativeArcTo(0.52f, 0.52f, 0f, false, false, -0.37f, 0.12f)
                    .relativeCubicTo(-0.1f, 0.1f, -0.19f, 0.24f, -0.26f, 0.48f)
                    .relativeLineTo(-5.25f, 16.26f)
            }
            .also(IconPathDrawer::drawCornerMark)
            .relativeLineTo(5.8f, -17.62f)
            .also {
                it.relativeArcTo(6.02f, 6.02f, 0f, false, true, 1.88f, -2.98f)
                    .relativeCubicTo(0.84f, -0.66f, 1.91f, -0.97f, 3.26f, -0.97f)
                    .relativeCubicTo(1.31f, 0f, 2.4f, 0.32f, 3.27f, 0.99f)
                    .close()
                    .moveTo(37.73f, 13.51f)
                // moveTo(37.73, 13.51) starts a second contour. Under the EVEN_ODD fill set below,
                // any overlap between this contour and the first one is left unfilled.
                it.also(IconPathDrawer::drawRightBarTop)
                    .relativeVerticalTo(21.15f)
                it.also(IconPathDrawer::drawPositiveStroke)
                    .also(IconPathDrawer::drawRightBarBottom)
                    .close()
                    .setFillType(Path.FillType.EVEN_ODD)
                    .also {
                        foregroundPaint.apply {
                            style = Paint.Style.FILL
                            color = 0xFF20D5EC.toInt()
                        }
                    }
                    .also { paints.add(foregroundPaint) }
            }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is set after drawScaled, so any transform drawScaled applies also applies to
        // the clip. Both of the following draws are cut to it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
    }
}
