/*
 * Draws a black base outline and two filled layers over it, a primary color and then an accent,
 * after calling drawScaled with 48. Each path is built once, when its property or init block runs,
 * in declaration order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a base path with two colored layers.
 */
class TwoToneIconBlack : PathDrawable() {

    init {
        IconPathDrawer.drawBusIcon(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.apply {
            style = Paint.Style.FILL
            color = -16777216
        }
    }
    private val primaryPath = PathBuilder().apply {
        IconPathDrawer.drawGlyph492(this)
        setFillType(Path.FillType.WINDING)
    }
    private val primaryPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -14289682
    }
    private val accentPath = PathBuilder().apply {
        IconPathDrawer.drawAccentShape(this)
        setFillType(Path.FillType.WINDING)
    }
    private val accentPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -119723
    }
    /**
     * Registers the two layer paints after they exist; the black base paint is not added here.
     */
    init {
        paints.add(primaryPaint)
        paints.add(accentPaint)
    }
    

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(primaryPath.path, primaryPaint)
        // Drawn last, the accent covers the primary layer and the base where they overlap.
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
