/*
 * Builds a two-layer icon. A shared helper fills the inherited pathBuilder, which is drawn with
 * the inherited paint, and a second path is drawn over it with its own Paint. Both draws come
 * after scaleToBounds, so they share one canvas state.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckIcon5 : PathDrawable() {
    private val path: PathBuilder

    private val paint152: Paint

    init {
        IconPathDrawer.drawSegment15(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint152 = Paint()
        path = PathBuilder().apply {
            moveTo(33.13f, 24.97f)
            // Starting from (33.13, 24.97), this relative curve ends 1.95 units higher, at (33.13,
            // 23.02), and later segments continue from there.
            relativeCubicTo(.74f, -0.43f, .74f, -1.51f, 0f, -1.95f)
            IconPathDrawer.drawGlyph892(this)
            relativeCubicTo(0f, .87f, .94f, 1.4f, 1.69f, .97f)
            IconPathDrawer.drawIconPath554(this)
            setFillType(Path.FillType.WINDING)
        }
        // paint152 is a plain Paint() and gets no setup in this class, so the inherited paints
        // list is the only other place that references it.
        paints.add(paint152)
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 52f, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint152)
    }
}
