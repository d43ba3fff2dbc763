/*
 * Fills one closed contour built in the init block, with WINDING, and draws it at the 48-unit
 * scale. The outline starts with a radius-2 arc from (23.82, 3.5) to (20.5, 5), runs through
 * IconPathDrawer segments and wide curves, and comes back along straight edges whose radius-2 arcs
 * round the right-hand point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DocumentIcon10: PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(23.82f, 3.5f)
            arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 20.5f, 5f)
            IconPathDrawer.addFilledStemTop(this)
            cubicTo(8.7f, 15.96f, 1f, 25.32f, 1f, 37f)
            IconPathDrawer.addFilledTailCorner(this)
            // Goes back up from the lower-left corner. The relative vertical step of 9.97 and the
            // 21.5-unit diagonals lead back to the start, where close() joins the contour.
            relativeCubicTo(4.14f, -4.13f, 10.4f, -5.6f, 16.09f, -5.88f)
            relativeVerticalTo(9.97f)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.3f, 1.52f)
            relativeLineTo(21.5f, -18.5f)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.02f, -3.02f)
            relativeLineTo(-21.5f, -19f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
