/*
 * Builds two paths once, in the constructor, and draws them in order: pathBuilder with paint, then
 * pathBuilder2 with paint17, so the second is painted over the first wherever they overlap.
 * paint17 is a fresh Paint added to paints once both paths are built.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LockIcon2 : PathDrawable() {
    private val paint17: Paint
    private val pathBuilder2: PathBuilder

    init {
        pathBuilder.moveTo(26.0f, 18.5f)
        IconPathDrawer.drawStarBurst(pathBuilder)
        pathBuilder.moveTo(35.5f, 17.5f)
        IconPathDrawer.drawSegment44(pathBuilder)
        IconPathDrawer.drawLockOutline(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint17 = Paint()
        pathBuilder2 = PathBuilder()
        IconPathDrawer.drawLockRingStart(pathBuilder2)
        // The endpoints are 31 apart, less than the 34 diameter, so the true large-arc flag picks
        // the longer arc each time, and the pair returns to the start.
        pathBuilder2.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, 0.0f, 31.0f)
        pathBuilder2.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, 0.0f, -31.0f)
        pathBuilder2.close()
        pathBuilder2.moveTo(17.0f, 37.0f)
        pathBuilder2.relativeArcTo(13.0f, 13.0f, 0.0f, true, true, 2.72f, -25.72f)
        pathBuilder2.arcTo(16.96f, 16.96f, 0.0f, false, false, 14.0f, 24.0f)
        pathBuilder2.relativeCubicTo(0.0f, 5.06f, 2.21f, 9.6f, 5.72f, 12.72f)
        pathBuilder2.relativeCubicTo(-0.88f, 0.18f, -1.79f, 0.28f, -2.72f, 0.28f)
        pathBuilder2.close()
        // The outline before this closes on (17, 37), its own start, so this move lands at (44,
        // 24).
        pathBuilder2.relativeMoveTo(27.0f, -13.0f)
        IconPathDrawer.drawWideCapsule(pathBuilder2)
        pathBuilder2.setFillType(Path.FillType.WINDING)
        paints.add(paint17)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder2.path, paint17)
    }
}
