/*
 * Builds a base path from one helper and a second path from three helpers, both with winding fill.
 * It draws the base with the inherited paint and the second path on top with paint21, which init
 * registers in paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class OutlineStrokeIcon: PathDrawable() {

    private val paint21: Paint = Paint()
    private val path: PathBuilder = PathBuilder()

    init {

        IconPathDrawer.drawOutlineBase(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        paints.add(paint21)

        IconPathDrawer.drawGlyph145(path)
        IconPathDrawer.drawClosedLoop2(path)
        IconPathDrawer.drawShapeTail(path)

        path.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint21)
    }
}
