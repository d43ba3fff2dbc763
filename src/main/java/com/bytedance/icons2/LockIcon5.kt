/*
 * Builds one filled path of two closed subpaths at construction and draws it with the inherited
 * paint after scaling by 48. Both subpaths interleave local arcs and curves with IconPathDrawer
 * helpers on the shared pathBuilder, so every relative step depends on where the preceding helper
 * left off.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LockIcon5 : PathDrawable() {

    init {
        // The outer outline starts at x 36, and its later arc ends at x 12 at the same y of 10.33,
        // mirror positions about x = 24.
        pathBuilder.moveTo(36.0f, 10.33f)
        pathBuilder.relativeCubicTo(0.0f, 5.16f, -2.92f, 9.6f, -7.11f, 11.58f)
        pathBuilder.arcTo(14.45f, 14.45f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 38.0f, 35.46f)
        IconPathDrawer.drawBarWithArc(pathBuilder)
        IconPathDrawer.drawPinHead(pathBuilder)
        IconPathDrawer.drawGlyph036(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -6.21f, 3.8f, -11.5f, 9.11f, -13.55f)
        pathBuilder.arcTo(12.72f, 12.72f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.0f, 10.33f)
        IconPathDrawer.drawBarTall7Arc(pathBuilder)
        IconPathDrawer.drawIconPart282(pathBuilder)
        IconPathDrawer.drawGlyph752(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(15.37f, 35.11f)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 14.0f, 37.63f)
        IconPathDrawer.drawGlyph39Diag(pathBuilder)
        IconPathDrawer.drawShape386(pathBuilder)
        IconPathDrawer.drawIconPath614(pathBuilder)
        // Working back from the start, this arc ends at (32.63, 35.11), the mirror of (15.37,
        // 35.11) about x = 24. The next steps pass (27.27, 31.63) and (20.73, 31.63) and land
        // exactly on the start, so close() adds no length.
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.37f, -2.52f)
        pathBuilder.relativeLineTo(-5.36f, -3.48f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -6.54f, 0.0f)
        pathBuilder.relativeLineTo(-5.36f, 3.48f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
