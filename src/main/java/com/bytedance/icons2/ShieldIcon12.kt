/*
 * Builds both paths in the constructor almost entirely from shared helpers called in a fixed order
 * on each builder. The main path uses WINDING fill and the detail path uses EVEN_ODD. drawContent
 * hands 48 to drawScaled and then draws the main path and the detail path in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ShieldIcon12 : PathDrawable() {
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(4551)
        SharedPathParts.INSTANCE.longCurveHook(pathBuilder)
        SharedPathParts.INSTANCE.downArcCap(pathBuilder)
        SharedPathParts.INSTANCE.homeIcon(pathBuilder)
        SharedPathParts.INSTANCE.glyph763(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        detailPaint = Paint()
        detailPath = PathBuilder()
        SharedPathParts.INSTANCE.linkChain(detailPath)
        SharedPathParts.INSTANCE.shieldDetailBody(detailPath)
        SharedPathParts.INSTANCE.shieldDetailEnd(detailPath)
        // EVEN_ODD alternates filled and open areas wherever subpaths overlap, whichever way they
        // are traced. Switching to WINDING could fill areas that stay open now.
        detailPath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(detailPaint)
        MethodCollector.o(4551)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4658)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so the detail covers the main path where they overlap.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(4658)
    }
}
