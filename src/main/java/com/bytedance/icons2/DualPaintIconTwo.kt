/*
 * Composes an icon from three paths, each with its own paint: the inherited pathBuilder and paint,
 * then the outline, then the accent. All three are built once in init using WINDING. drawContent
 * only replays them, and each later path is painted over the earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPaintIconTwo : PathDrawable() {
    /**
     * Raw icon size: 48
     */

    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    private val accentPaint = Paint()
    private val accentPath = PathBuilder()

    init {
        pathBuilder.run {
            IconPathDrawer.drawWideLoop(this)

            fillType = Path.FillType.WINDING
        }
        outlinePath.run {
            IconPathDrawer.drawIcon59(this)

            fillType = Path.FillType.WINDING
        }
        // The outline paint is registered in the inherited paints list before the accent paint,
        // the same order the paths are drawn in.
        paints.add(outlinePaint)
        accentPath.run {
            IconPathDrawer.drawIconPath10(this)

            fillType = Path.FillType.WINDING
        }
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        // Passing 48 here, ahead of all three drawPath calls, puts every layer in the same 48-unit
        // coordinates.
        drawScaled(this, 48f)
        drawPath(pathBuilder.path, paint)
        drawPath(outlinePath.path, outlinePaint)
        drawPath(accentPath.path, accentPaint)
    }

}
