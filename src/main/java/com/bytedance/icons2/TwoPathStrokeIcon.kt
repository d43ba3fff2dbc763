/*
 * Paints two paths built once at construction: a private PathBuilder of frame, straight, cubic and
 * arc segments, and the inherited pathBuilder, an outline of straight runs with small rounded
 * corners. drawContent scales by 48, fills the inherited path, then draws the private one over it
 * with paint85.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoPathStrokeIcon : PathDrawable() {

    private val paint85 = Paint()
    /**
     * This is set before the init block runs, since Kotlin runs property initializers and init
     * blocks in declaration order.
     */
    private val path = PathBuilder().apply {
IconPathDrawer.drawFullFrame(this)

	    // Every x value is 6, so this cubic is a straight vertical segment ending at (6, 18.2).
	    cubicTo(6.0f, 14.9f, 6.0f, 16.17f, 6.0f, 18.2f)
IconPathDrawer.drawRoofShape(this)
	
	
        // A nearly flat run ending 4.27 across and 0.08 lower in y, followed by corner arcs of
        // radius 3.6 and 3.
        relativeCubicTo(2.03f, 0.0f, 3.3f, 0.0f, 4.27f, -0.08f)
        relativeArcTo(3.6f, 3.6f, 0.0f, false, false, 1.3f, -0.25f)
        relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 1.3f, -1.3f)
IconPathDrawer.drawBulbShape(this)
	
	
        setFillType(Path.FillType.WINDING)
    }

    init {
        pathBuilder.apply {
             moveTo(8.72f, 30.47f)

IconPathDrawer.drawIconPath09(this)
		
		
            relativeLineTo(9.45f, -9.45f)

IconPathDrawer.drawSmallArcSweep(this)
		
		
            relativeLineTo(2.12f, 2.12f)
            relativeLineTo(3.74f, 3.75f)
            relativeLineTo(5.58f, -5.58f)
            relativeLineTo(-2.4f, -2.4f)
            // Arcs of radius 0.6 and 0.82 round the corners between straight runs. Each chord,
            // such as (0.34, -1.03) at about 1.08, is shorter than its diameter, so the given
            // radius is kept.
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.34f, -1.03f)
            relativeLineTo(8.78f, -1.4f)
            relativeArcTo(0.82f, 0.82f, 0.0f, false, true, 0.94f, 0.93f)
            relativeLineTo(-1.4f, 8.79f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, -1.03f, 0.33f)
            relativeLineTo(-2.4f, -2.4f)
            relativeLineTo(-7.7f, 7.71f)

IconPathDrawer.drawSegment28(this)
		
		
            relativeLineTo(-5.87f, -5.86f)
            relativeLineTo(-7.32f, 7.32f)

IconPathDrawer.drawDoubleDiagonal(this)
		
		
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint85)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint85)
    }
}
