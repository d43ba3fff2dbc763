/*
 * Draws an icon as two filled paths after drawScaled. The first is a base outline in the inherited
 * pathBuilder, drawn with the inherited paint. The second is built by drawIconPart72 alone and
 * drawn over the first with paint133.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PaintedRingIcon2 : PathDrawable() {
    private val paint133: Paint
    private val path: PathBuilder

    init {
        pathBuilder.apply {
            IconPathDrawer.drawPart22(this)
            // This arc has an absolute end at (24.87, 44.0), so that end stays put even if
            // drawPart22 changes where the pen stands.
            arcTo(14.0f, 14.0f, 0.0f, false, false, 24.87f, 44.0f)
            IconPathDrawer.drawLockBody(this)
            IconPathDrawer.drawLargeRoundBox(this)
            setFillType(Path.FillType.WINDING)
        }
        paint133 = Paint()
        path = PathBuilder().apply {
            IconPathDrawer.drawIconPart72(this)
            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint133)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint133)
    }
}
