/*
 * Paints a black circle with four filled layers on top, each taking its shape from an
 * IconPathDrawer helper in a 0 to 48 space. init gives each layer its own PathBuilder and Paint
 * and adds each extra paint to the inherited paints list. drawContent calls drawScaled with 48,
 * then paints the circle, bgPath, layer1Path, layer2Path and layer3Path in that order, so each
 * later layer covers the earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredSquareIcon : PathDrawable() {

    private val bgPaint: Paint
    private val bgPath: PathBuilder

    private val layer1Paint: Paint
    private val layer1Path: PathBuilder
    private val layer2Paint: Paint
    private val layer2Path: PathBuilder
    private val layer3Paint: Paint
    private val layer3Path: PathBuilder

    init {
        // Corner radii of 24 on a 48 by 48 rect equal half the side, so the rounded rect becomes a
        // full circle of radius 24.
        pathBuilder.addRoundRect(RectF(0f, 0f, 48f, 48f), 24f, 24f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = 0xFF000000.toInt()

        bgPaint = Paint()
        bgPath = PathBuilder()
        IconPathDrawer.drawGlyphLongCurve(bgPath)
        bgPath.setFillType(Path.FillType.WINDING)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = 0xFF20D5EC.toInt()
        paints.add(bgPaint)

        layer1Paint = Paint()
        layer1Path = PathBuilder()
        IconPathDrawer.drawIconShape69(layer1Path)
        layer1Path.setFillType(Path.FillType.WINDING)
        layer1Paint.style = Paint.Style.FILL
        layer1Paint.color = 0xFFFA2D6C.toInt()
        paints.add(layer1Paint)

        layer2Paint = Paint()
        layer2Path = PathBuilder()
        IconPathDrawer.roundBadge(layer2Path)
        layer2Path.setFillType(Path.FillType.WINDING)
        layer2Paint.style = Paint.Style.FILL
        layer2Paint.color = 0xFFFFFFFF.toInt()
        paints.add(layer2Paint)

        layer3Paint = Paint()
        layer3Path = PathBuilder()
        IconPathDrawer.drawBadgeOutline(layer3Path)
        // Unlike the other layers, this one uses EVEN_ODD, so any area that two of the outline's
        // contours both enclose is left unfilled and the layers below show through.
        layer3Path.setFillType(Path.FillType.EVEN_ODD)
        layer3Paint.style = Paint.Style.FILL
        layer3Paint.color = 0xFFFFFFFF.toInt()
        paints.add(layer3Paint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(bgPath.getPath(), bgPaint)
        canvas.drawPath(layer1Path.getPath(), layer1Paint)
        canvas.drawPath(layer2Path.getPath(), layer2Paint)
        canvas.drawPath(layer3Path.getPath(), layer3Paint)
    }
}
