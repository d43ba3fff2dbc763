/*
 * Builds two filled outlines once, in the initializer, and draws both on every drawContent call.
 * The inherited pathBuilder holds the main shape and is drawn with the inherited paint. A second
 * PathBuilder holds an overlay that is drawn afterwards with its own Paint, so it covers the main
 * shape where they overlap. Both outlines use WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Build2 : PathDrawable() {
    /**
     * Assigned in init rather than at declaration; Kotlin requires this val to be set exactly once
     * before drawContent reads it.
     */
    private val overlayPaint: Paint

    /**
     * Kept separate from pathBuilder so this outline can be filled with overlayPaint instead of
     * the inherited paint.
     */
    private val path: PathBuilder;

    init {
        pathBuilder.moveTo(32.48f, 22.35f)
        IconPathDrawer.drawIconPath783(pathBuilder)
        IconPathDrawer.drawDiagonalSlash3(pathBuilder)
        IconPathDrawer.drawCheckCorner(pathBuilder)
        pathBuilder.lineTo(22f, 27.17f)
        pathBuilder.relativeLineTo(-3.65f, -3.64f)
        IconPathDrawer.drawCheckCorner(pathBuilder)
        IconPathDrawer.drawIconShape38(pathBuilder)
        IconPathDrawer.drawStrokeLine(pathBuilder)
        // Equal x and y offsets, such as 6.12/6.12 here and 10.13/-10.12 below, trace 45-degree
        // edges.
        pathBuilder.relativeLineTo(6.12f, 6.12f)
        IconPathDrawer.drawCheckTip(pathBuilder)
        pathBuilder.relativeLineTo(10.13f, -10.12f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        overlayPaint = Paint()
        path = PathBuilder()
        IconPathDrawer.drawFrameBox(path)
        path.relativeMoveTo(12f, 11f)
        IconPathDrawer.drawIconPart45(path)
        IconPathDrawer.drawPathStep64(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
