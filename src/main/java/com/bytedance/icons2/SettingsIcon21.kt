/*
 * Builds an outline icon entirely from local commands as two closed contours, an inner one and an
 * outer one, and paints it after drawScaled(canvas, 48F). The contours run in opposite directions,
 * so under the WINDING fill type only the band between them is filled. Reversing the point order
 * of either contour would fill the inner region too.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class SettingsIcon21 : PathDrawable() {

    init {
// The inner contour heads left from here, while the outer contour at (8.99, 4.89) heads right;
// this gives the two contours opposite windings.
pathBuilder.moveTo(13.3F, 7.75F)
pathBuilder.arcToRelative(1.01F, 1.01F, 0.0F, false, false, -1.49F, -0.1F)
pathBuilder.lineToRelative(-3.07F, 3.01F)
pathBuilder.curveToRelative(-0.98F, 0.97F, -1.28F, 2.23F, -0.87F, 3.28F)
pathBuilder.arcToRelative(43.89F, 43.89F, 0.0F, false, false, 10.24F, 15.34F)
pathBuilder.arcTo(45.03F, 45.03F, 0.0F, false, false, 33.77F, 39.3F)
pathBuilder.curveToRelative(1.07F, 0.4F, 2.36F, 0.1F, 3.34F, -0.85F)
pathBuilder.lineToRelative(3.07F, -3.01F)
pathBuilder.arcToRelative(0.97F, 0.97F, 0.0F, false, false, -0.09F, -1.47F)
pathBuilder.lineToRelative(-5.72F, -4.36F)
pathBuilder.arcToRelative(1.02F, 1.02F, 0.0F, false, false, -1.13F, -0.06F)
pathBuilder.lineToRelative(-1.13F, 0.66F)
pathBuilder.arcToRelative(6.1F, 6.1F, 0.0F, false, true, -7.33F, -0.88F)
pathBuilder.lineToRelative(-6.73F, -6.6F)
pathBuilder.arcToRelative(5.79F, 5.79F, 0.0F, false, true, -0.9F, -7.17F)
pathBuilder.lineToRelative(0.68F, -1.1F)
pathBuilder.arcToRelative(0.96F, 0.96F, 0.0F, false, false, -0.07F, -1.11F)
// The contour returns exactly to its start point, so close() adds no visible segment.
pathBuilder.lineTo(13.3F, 7.75F)
pathBuilder.close()
pathBuilder.moveTo(8.99F, 4.89F)
// The arc ends at (16.48, 5.34), since 8.99 + 7.49 = 16.48 and 4.89 + 0.45 = 5.34; the following
// line then reaches (20.93, 10.95).
pathBuilder.arcToRelative(5.07F, 5.07F, 0.0F, false, true, 7.49F, 0.45F)
pathBuilder.lineToRelative(4.45F, 5.61F)
pathBuilder.curveToRelative(1.26F, 1.6F, 1.4F, 3.8F, 0.34F, 5.53F)
pathBuilder.lineToRelative(-0.68F, 1.1F)
pathBuilder.curveToRelative(-0.47F, 0.78F, -0.35F, 1.76F, 0.3F, 2.4F)
pathBuilder.lineToRelative(6.73F, 6.59F)
pathBuilder.curveToRelative(0.64F, 0.63F, 1.65F, 0.75F, 2.44F, 0.3F)
pathBuilder.lineToRelative(1.13F, -0.67F)
pathBuilder.arcToRelative(5.09F, 5.09F, 0.0F, false, true, 5.64F, 0.33F)
pathBuilder.lineToRelative(5.73F, 4.36F)
pathBuilder.arcToRelative(4.83F, 4.83F, 0.0F, false, true, 0.46F, 7.33F)
pathBuilder.lineToRelative(-3.07F, 3.0F)
pathBuilder.arcToRelative(7.26F, 7.26F, 0.0F, false, true, -7.58F, 1.76F)
pathBuilder.arcToRelative(49.04F, 49.04F, 0.0F, false, true, -17.07F, -10.93F)
pathBuilder.arcTo(47.8F, 47.8F, 0.0F, false, true, 4.13F, 15.32F)
pathBuilder.arcTo(6.91F, 6.91F, 0.0F, false, true, 5.9F, 7.9F)
// This line lands at (8.97, 4.9), 0.02 short of the start, and close() bridges that gap.
pathBuilder.lineToRelative(3.07F, -3.0F)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
