/*
 * Fills a background shape from a shared segment routine in an opaque colour, then draws a white
 * foreground contour over it. Both are cut to the same drawPath10 clip outline that
 * ClippedGlyphIcon uses. init builds the fields once. drawContent scales, sets the clip, and draws
 * the background before the foreground so the white shape lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedWaveIcon2 : PathDrawable() {
    private val backgroundPaint: Paint
    private val backgroundPath: PathBuilder

    private val foregroundPaint: Paint
    private val foregroundPath: PathBuilder

    private val clipPaint: Paint
    private val clipPath: PathBuilder

    init {
        MethodCollector.i(3383)
        // 裁剪区域
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            SharedPathSegments.drawPath10(this)

            fillType = Path.FillType.WINDING
        }

        // 背景
        backgroundPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xff20d5ec.toInt()
        }
        paints.add(backgroundPaint)
        backgroundPath = PathBuilder().apply {
            SharedPathSegments.drawGlyphPart16(this)

            fillType = Path.FillType.WINDING
        }

        // 前景
        foregroundPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(foregroundPaint)
        foregroundPath = PathBuilder().apply {
            moveTo(37.12f, 15.88f)
            SharedPathSegments.drawArcCorner2(this)
            SharedPathSegments.drawSmallArcLeft(this)
            // The three straight legs have equal x and y steps, so each runs at 45 degrees. Their
            // lengths per axis are 8.5, 6.38 and 11.38, and they are joined by the shared arc
            // segments.
            relativeLineTo(-8.5f, -8.5f)
            SharedPathSegments.drawDiagonalArc3(this)
            relativeLineTo(6.38f, 6.38f)
            relativeLineTo(11.38f, -11.38f)
            SharedPathSegments.drawIconPath114(this)
            close()

            // EVEN_ODD leaves any region that the contour encloses twice unfilled, where WINDING
            // would fill it.
            fillType = Path.FillType.EVEN_ODD
        }
        MethodCollector.o(3383)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3388)
        drawScaled(canvas, 48f)
        // The clip is set before either drawPath, so both the background and the foreground are
        // trimmed to the drawPath10 outline.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
        MethodCollector.o(3388)
    }
}
