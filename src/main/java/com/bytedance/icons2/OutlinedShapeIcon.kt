/*
 * Traces one closed outline at construction, from (7.7, 31.5) and back, mixing shared segments
 * with explicit lines, small corner arcs and a cubic. The outline is filled after scaling by 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class OutlinedShapeIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawShape675(this)
		
		
            moveTo(7.7f, 31.5f)

IconPathDrawer.drawIconPath09(this)
lineTo(18.08f, 19.7f)

IconPathDrawer.drawIconPath147(this)
		
		
            // From (25, 25.2), the relative lines reach (30.47, 19.74) and then (27.89, 17.16).
            // The 0.6-radius arc rounds a corner to (28.23, 16.14), and the next line arrives at
            // (38.26, 14.54).
            lineTo(25.0f, 25.2f)
            relativeLineTo(5.47f, -5.46f)
            relativeLineTo(-2.58f, -2.58f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.34f, -1.02f)
            relativeLineTo(10.03f, -1.6f)
            relativeCubicTo(0.54f, -0.06f, 1.0f, 0.4f, 0.93f, 0.94f)
lineTo(37.6f, 25.5f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, -1.02f, 0.33f)
lineTo(34.0f, 23.27f)
lineTo(27.29f, 30.0f)
            relativeLineTo(-1.58f, 1.58f)

IconPathDrawer.drawSegment28(this)
		
		
            relativeLineTo(-5.5f, -5.5f)
            relativeLineTo(-7.56f, 7.55f)

IconPathDrawer.drawSegment28(this)
		
		
// Returns explicitly to the starting moveTo point, so close adds no extra edge.
lineTo(7.7f, 31.5f)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
