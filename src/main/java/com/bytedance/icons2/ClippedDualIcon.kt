/*
 * Draws a 48-unit icon as two fills: the drawSquareLoop4 shape in accentPaint, then the
 * drawGlyph093 shape in opaque white on top. Both are confined to the drawPath10 outline installed
 * as the clip. All three paths come from shared IconPathDrawer helpers and are built once during
 * construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ClippedDualIcon : PathDrawable() {

    init {
        MethodCollector.i(4196)
    }

    private val basePaint = Paint()
    private val basePath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        IconPathDrawer.drawSquareLoop4(this)
        fillType = Path.FillType.WINDING
    }

    private val whitePaint = Paint()
    private val whitePath = PathBuilder().apply {
        IconPathDrawer.drawGlyph093(this)
        // EVEN_ODD leaves unpainted any area covered an even number of times by the glyph's
        // contours, so the accent shows through those gaps.
        fillType = Path.FillType.EVEN_ODD
    }

    init {
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xFFFF8038.toInt()
        paints += accentPaint

        whitePaint.style = Paint.Style.FILL
        whitePaint.color = 0xFFFFFFFF.toInt()
        paints += whitePaint
        MethodCollector.o(4196)
    }

    /**
     * The clip must be set before both draws, and the white layer must be drawn last so it sits on
     * top of the accent.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4271)
        drawScaled(canvas, 48f)
        canvas.clipPath(basePath.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(whitePath.path, whitePaint)
        MethodCollector.o(4271)
    }
}
