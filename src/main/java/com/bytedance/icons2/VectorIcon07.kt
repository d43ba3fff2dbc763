/*
 * Builds three paths once in the constructor, each from a single IconPathDrawer helper:
 * drawCloudTrail fills the inherited pathBuilder, drawShape13 fills fillPath, and drawIconPath672
 * fills strokePath. fillPaint and strokePaint are fresh Paints appended to the inherited paints
 * list in that order. drawContent calls drawScaled with 48, then draws the three paths in
 * declaration order, each over the last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon07: PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        IconPathDrawer.drawCloudTrail(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        IconPathDrawer.drawShape13(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)

        strokePaint = Paint()
        strokePath = PathBuilder()
        IconPathDrawer.drawIconPath672(strokePath)
        strokePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(fillPath.getPath(), fillPaint)
        canvas.drawPath(strokePath.getPath(), strokePaint)
    }
}
