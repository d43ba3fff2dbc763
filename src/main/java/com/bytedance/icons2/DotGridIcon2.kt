/*
 * Draws a base shape from a helper and, above it, four marks in separate contours on one row at y
 * = 23.47. The marks sit at x = 15.53, 19.53, 31.53 and 35.53: two pairs 4 units apart, with 16
 * units between the pairs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DotGridIcon2 : PathDrawable() {
    private val dotPath: PathBuilder
    private val dotPaint: Paint

    init {
        IconPathDrawer.drawCurvedBody(pathBuilder)
            .setFillType(Path.FillType.WINDING)

        dotPaint = Paint()
        // Each mark gets its own absolute moveTo, so its position does not depend on where the
        // previous mark ended.
        dotPath = PathBuilder()
            .moveTo(15.53f, 23.47f)
            .also { IconPathDrawer.drawXMark(it) }
            .moveTo(31.53f, 23.47f)
            .also { IconPathDrawer.drawXMark(it) }
            .moveTo(19.53f, 23.47f)
            .also { IconPathDrawer.drawXMark(it) }
            .moveTo(35.53f, 23.47f)
            .also { IconPathDrawer.drawXMark(it) }
            .setFillType(Path.FillType.WINDING)
            .also { paints.add(dotPaint) }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(dotPath.path, dotPaint)
    }
}
