/*
 * Draws three filled layers in order: a tick-shaped outline in the inherited pathBuilder, then
 * innerPath with innerPaint, then outerPath with outerPaint. Each extra layer gets its own Paint,
 * which is registered in the inherited paints list, and its own WINDING path, all built once in
 * init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LayeredShapeIcon : PathDrawable() {

    private val outerPath: PathBuilder
    private val innerPath: PathBuilder

    private val outerPaint: Paint
    private val innerPaint: Paint

    init {
        pathBuilder.apply {
            moveTo(41.5f, 30.1f)
            IconPathDrawer.drawShortArcThree(this)
            relativeLineTo(-0.8f, -0.6f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.7f, 0.1f)
            // The 7.85-by-10.6 run and the 4.97-by-5.68 run are the two arms of the tick. The
            // 5.66-by-6.49 run and the closing cubic come back along the other side of the short
            // arm to (41.5, 30.1).
            relativeLineTo(-7.85f, 10.6f)
            relativeLineTo(-4.97f, -5.68f)
            IconPathDrawer.drawGlyphSmallZ(this)
            relativeLineTo(-0.76f, 0.66f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.04f, 0.7f)
            relativeLineTo(5.66f, 6.49f)
            relativeCubicTo(0.49f, 0.55f, 1.36f, 0.52f, 1.8f, -0.07f)
            lineTo(41.5f, 30.1f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        innerPaint = Paint()
        innerPath = PathBuilder().apply {
            IconPathDrawer.drawInnerLayer(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(innerPaint)
        outerPaint = Paint()
        outerPath = PathBuilder().apply {
            IconPathDrawer.drawIcon51(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(outerPaint)
    }

    /**
     * Canvas paints in call order, so outerPath covers innerPath, and innerPath covers the main
     * outline, wherever they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
    }
}
