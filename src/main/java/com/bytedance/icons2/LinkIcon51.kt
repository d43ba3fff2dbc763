/*
 * Builds a rounded diagonal bar in pathBuilder and a helper-drawn double ring in path. It paints
 * the bar with the inherited paint and the ring over it with paint295.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon51 : PathDrawable() {
    private val paint295 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
            moveTo(22f, 24f)
            relativeArcTo(2f, 2f, 0f, false, false, 0.85f, 1.64f)
            // The long sides (9.19, 6.43) and (-7.9, -5.53) both have slope 0.70. The short side
            // (1.15, -1.64) is perpendicular to them, with a dot product near zero, and radius-1
            // arcs round the corners.
            relativeLineTo(9.19f, 6.43f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.39f, -0.25f)
            relativeLineTo(1.15f, -1.64f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.25f, -1.39f)
            relativeLineTo(-7.9f, -5.53f)
			IconPathDrawer.drawIconPath05(this)
			IconPathDrawer.drawGlyph042(this)
			IconPathDrawer.drawLineLong11(this)
            close()

            setFillType(Path.FillType.WINDING)
        }
        path.apply {
			IconPathDrawer.drawDoubleRing2(this)

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint295)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint295)
    }
}
