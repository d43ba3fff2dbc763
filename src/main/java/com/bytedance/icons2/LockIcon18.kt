/*
 * Builds three closed contours and a final run of shared fragments into one path once in the
 * constructor. drawContent fills the path with the base paint after drawScaled(canvas, 48f). A
 * small contour comes first, then an outer outline with 3.5-radius corners, then an inner contour
 * with 0.5-radius corners and the same tapered sides. All of them sit in one path, so the winding
 * rule set at the end decides which of them show as holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon18 : PathDrawable() {
    init {
        MethodCollector.i(4384)
        pathBuilder.apply {
            IconPathDrawer.drawWideLine3(this)
            relativeArcTo(5.5f, 5.5f, 0f, true, true, 10.4f, 2.5f)
            relativeHorizontalTo(-9.8f)
            // The arc's offsets of 10.4 and 2.5 are cancelled by the -9.8 step and this curve's
            // -0.6 and -2.5. The contour therefore ends where the arc began before close().
            relativeCubicTo(-0.38f, -0.75f, -0.6f, -1.6f, -0.6f, -2.5f)
            close()
            IconPathDrawer.drawGlyph365(this)
            relativeArcTo(8.5f, 8.5f, 0f, true, false, -16.63f, 2.5f)
            horizontalTo(11.2f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, -3.49f, 3.82f)
            // Each side moves 1.64 units across over 18 units of height. The inner contour below
            // uses the same 1.64 by 18 steps, so the outer and inner sides stay parallel.
            relativeLineTo(1.64f, 18f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, 3.49f, 3.18f)
            IconPathDrawer.drawGlyph24(this)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, 3.49f, -3.18f)
            relativeLineTo(1.64f, -18f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, -3.49f, -3.82f)
            relativeHorizontalTo(-4.68f)
            relativeCubicTo(0.24f, -0.8f, 0.37f, -1.63f, 0.37f, -2.5f)
            close()

            // This is offset from the point left by the preceding close(). The inner contour's
            // 25.62 top edge plus its 0.49 and 0.5 corner steps set its width inside the outer
            // outline.
            relativeMoveTo(-21.8f, 6.05f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.49f, -0.55f)
            relativeHorizontalTo(25.62f)
            relativeCubicTo(0.3f, 0f, 0.52f, 0.25f, 0.5f, 0.55f)
            relativeLineTo(-1.64f, 18f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.5f, 0.45f)
            horizontalTo(12.83f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.5f, -0.45f)
            relativeLineTo(-1.64f, -18f)
            close()

            IconPathDrawer.drawLineLower(this)
            IconPathDrawer.drawPart62(this)
            IconPathDrawer.drawHorizontalRule3(this)
            IconPathDrawer.drawPart62(this)

            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4384)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4493)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4493)
    }
}
