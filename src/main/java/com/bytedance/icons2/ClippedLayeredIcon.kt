/*
 * Clips the canvas to a shared shape and paints two layers inside it: a solid accent shape from
 * drawRingWithBar, then a white detail path. Three PathBuilders and their Paints are built in
 * init, and the step order in drawContent sets the layering.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedLayeredIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder
    private val accentPath: PathBuilder
    private val detailPath: PathBuilder

    private val clipPaint: Paint
    private val accentPaint: Paint
    private val detailPaint: Paint

    init {

        clipPaint = Paint()
        path = PathBuilder().apply {
            IconPathParts.drawClipShape(this)
            fillType = Path.FillType.WINDING
        }
        accentPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFF2E9BFF.toInt()
        }
        accentPath = PathBuilder().apply {
            IconPathParts.drawRingWithBar(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(accentPaint)
        detailPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        // Each moveTo starts a new subpath, so the second drawEllipsisDot call begins at (21.5,
        // 24) and does not continue from the first.
        detailPath = PathBuilder().apply {
            IconPathParts.drawEllipsisStart(this)
            IconPathParts.drawEllipsisDot(this)
            moveTo(21.5f, 24f)
            IconPathParts.drawEllipsisDot(this)
            moveTo(31.5f, 21.5f)
            IconPathParts.drawEllipsisEnd(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)
        // The clip is set after drawScaled, so it is applied under the same canvas matrix as the
        // two paths drawn next.
        canvas.clipPath(path.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
