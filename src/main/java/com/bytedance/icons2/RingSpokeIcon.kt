/*
 * Builds one path: a four-pointed outline traced inline from a start point set by
 * beginRingSpokeOutline, followed by whatever appendRingSpokeCenter appends. The path is filled
 * with WINDING and drawn with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RingSpokeIcon : PathDrawable() {

    init {
        IconPathDrawer.beginRingSpokeOutline(pathBuilder)
        // Count the last two numbers of each relativeSmoothCubicTo as its end offset. Each quarter
        // then totals (−10.5, 10.5), (10.5, 10.5), (10.5, −10.5) and (−10.5, −10.5) in turn. The
        // outline therefore returns exactly to its start before close, with opposite tips 21 units
        // apart.
        pathBuilder.relativeCubicTo(-0.69f, 0f, -1f, 1.08f, -1.4f, 2.45f)
        pathBuilder.relativeCubicTo(-0.42f, 1.48f, -0.95f, 3.3f, -2.15f, 4.5f)
        pathBuilder.relativeCubicTo(-1.2f, 1.2f, -3.02f, 1.73f, -4.5f, 2.15f)
        pathBuilder.relativeCubicTo(-1.37f, 0.4f, -2.45f, 0.71f, -2.45f, 1.4f)
        pathBuilder.relativeSmoothCubicTo(1.08f, 1f, 2.45f, 1.4f, true)
        pathBuilder.relativeCubicTo(1.48f, 0.42f, 3.3f, 0.95f, 4.5f, 2.15f)
        pathBuilder.relativeCubicTo(1.2f, 1.2f, 1.73f, 3.02f, 2.15f, 4.5f)
        pathBuilder.relativeCubicTo(0.4f, 1.37f, 0.71f, 2.45f, 1.4f, 2.45f)
        pathBuilder.relativeSmoothCubicTo(1f, -1.08f, 1.4f, -2.45f, true)
        pathBuilder.relativeCubicTo(0.42f, -1.48f, 0.95f, -3.3f, 2.15f, -4.5f)
        pathBuilder.relativeCubicTo(1.2f, -1.2f, 3.02f, -1.73f, 4.5f, -2.15f)
        pathBuilder.relativeCubicTo(1.37f, -0.4f, 2.45f, -0.71f, 2.45f, -1.4f)
        pathBuilder.relativeSmoothCubicTo(-1.08f, -1f, -2.45f, -1.4f, true)
        pathBuilder.relativeCubicTo(-1.48f, -0.42f, -3.3f, -0.95f, -4.5f, -2.15f)
        pathBuilder.relativeCubicTo(-1.2f, -1.2f, -1.73f, -3.02f, -2.15f, -4.5f)
        pathBuilder.relativeCubicTo(-0.4f, -1.37f, -0.71f, -2.45f, -1.4f, -2.45f)
        pathBuilder.close()
        IconPathDrawer.appendRingSpokeCenter(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
