/*
 * Draws a black disc that fills the 48-unit box (centre 24,24, radius 24) with a white two-contour
 * glyph on top, and cuts both to the outline that SharedPathSegments.drawPath10 builds. The
 * constructor builds all three paths once, and drawContent only replays them. In drawContent the
 * order matters: drawScaled runs first, then the clip is set, so both drawPath calls after it are
 * limited to the clip shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedGlyphIcon : PathDrawable() {
    private val glyphPaint: Paint
    private val glyphPath: PathBuilder
    private val shadowPaint: Paint
    private val shadowPath: PathBuilder
    private val clipPaint: Paint
    private val clipPath: PathBuilder

    init {
        // This i call pairs with the o call at the end of init and uses the same number, so keep
        // both in place if steps are added between them.
        MethodCollector.i(3287)
        // 裁剪区域
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            SharedPathSegments.drawPath10(this)
            fillType = Path.FillType.WINDING
        }

        // 黑色圆形背景
        shadowPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xff000000.toInt()
        }
        // Paints go into the inherited paints list in the order they are drawn: disc first, then
        // glyph.
        paints.add(shadowPaint)
        shadowPath = PathBuilder().apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }

        // 字形
        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(glyphPaint)
        glyphPath = PathBuilder().apply {
            // Each relative step starts from wherever the previous call, including a shared
            // segment, left the pen. Reordering these calls or editing a shared segment shifts
            // every point that follows.
            relativeMoveTo(26.33f, 21.98f)
            relativeLineTo(9.12f, -10.68f)
            SharedPathSegments.drawPath90(this)
            relativeLineTo(-7.92f, 9.28f)
            relativeLineTo(-6.32f, -9.28f)
            SharedPathSegments.drawShape69(this)
            relativeLineTo(9.57f, 14.03f)
            relativeLineTo(-9.57f, 11.2f)
            SharedPathSegments.drawIconPath245(this)
            relativeLineTo(8.36f, -9.8f)
            relativeLineTo(6.68f, 9.8f)
            SharedPathSegments.drawBarSevenThree(this)
            relativeLineTo(-9.92f, -14.55f)
            close()

            relativeMoveTo(-2.96f, 3.47f)
            relativeLineTo(-.97f, -1.4f)
            relativeLineTo(-7.71f, -11.11f)
            SharedPathSegments.drawPathStep03(this)
            relativeLineTo(6.22f, 8.97f)
            relativeLineTo(.97f, 1.4f)
            relativeLineTo(8.1f, 11.66f)
            relativeHorizontalTo(-3.33f)
            relativeLineTo(-6.6f, -9.52f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3287)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3397)
        drawScaled(canvas, 48f)
        // Canvas.clipPath intersects the current clip with this path, so it applies to both
        // drawPath calls below.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(shadowPath.path, shadowPaint)
        canvas.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(3397)
    }
}
