/*
 * Fills one path, built once in the constructor from shared helpers and a few inline arcs and
 * moves, with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleLinkIcon: PathDrawable() {

    init {

        IconPathDrawer.drawIconPart422(pathBuilder)
        pathBuilder.apply {
            // Each radius-19 arc spans 38, a full diameter, so the two arcs together trace a whole
            // circle and end where they began.
            relativeArcTo(19f, 19f, 0f, true, true, 0f, -38f)
            relativeArcTo(19f, 19f, 0f, false, true, 0f, 38f)
            close()
        }

        IconPathDrawer.drawLinePart(pathBuilder)
        IconPathDrawer.drawDoubleArcOpen(pathBuilder)

        pathBuilder.apply {
            relativeMoveTo(11f, 0f)
        }
        IconPathDrawer.drawDoubleArcOpen(pathBuilder)

        pathBuilder.apply {
            relativeMoveTo(14f, -3f)
            IconPathDrawer.drawShape02(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
