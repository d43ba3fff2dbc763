/*
 * Builds one even-odd path at construction: a ring about 3 units wide, centred near (21.78, 22),
 * with a bar leaving its lower right. drawContent redraws that stored path with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ArcBadgeIcon : PathDrawable() {
    init {

        pathBuilder.moveTo(21.78F, 11.5F)
        pathBuilder.arcTo(10.39F, 10.39F, 0F, false, false, 11.5F, 22F)
        // Ends at (21.78, 32.49), which mirrors the start point (21.78, 11.5) across y = 22.
        pathBuilder.relativeCubicTo(0F, 5.81F, 4.63F, 10.49F, 10.28F, 10.49F)
        pathBuilder.relativeCubicTo(2.72F, 0F, 5.2F, -1.08F, 7.04F, -2.86F)
        pathBuilder.arcTo(10.56F, 10.56F, 0F, false, false, 32.05F, 22F)
        pathBuilder.relativeCubicTo(0F, -5.82F, -4.62F, -10.49F, -10.27F, -10.49F)
        pathBuilder.close()
        pathBuilder.moveTo(8.5F, 22F)
        pathBuilder.relativeCubicTo(0F, -7.43F, 5.92F, -13.5F, 13.28F, -13.5F)
        pathBuilder.relativeCubicTo(7.35F, 0F, 13.27F, 6.07F, 13.27F, 13.5F)
        pathBuilder.relativeCubicTo(0F, 3.3F, -1.17F, 6.33F, -3.12F, 8.68F)
        pathBuilder.relativeLineTo(6.44F, 6.56F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, -0.01F, 1.41F)
        pathBuilder.relativeLineTo(-0.72F, 0.7F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, -1.41F, -0.01F)
        pathBuilder.relativeLineTo(-6.46F, -6.58F)
        pathBuilder.relativeCubicTo(-2.22F, 1.71F, -4.99F, 2.73F, -8F, 2.73F)
        pathBuilder.arcTo(13.39F, 13.39F, 0F, false, true, 8.5F, 21.99F)
        pathBuilder.close()
        // Even-odd leaves the inner contour unpainted. The outer edge is at x = 8.5 and the inner
        // at 11.5, so the band is 3 units wide.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
