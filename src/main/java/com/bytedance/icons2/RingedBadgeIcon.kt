/*
 * Paints two paths built once at construction: the inherited pathBuilder, two closed subpaths of
 * arcs joined by 45-degree straight runs, and a private PathBuilder filled with paint87.
 * drawContent scales by 48, fills the inherited path with the inherited paint, then draws the
 * private path over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingedBadgeIcon : PathDrawable() {

    private val paint87 = Paint()
    /**
     * This is set before the init block runs, because Kotlin runs property initializers and init
     * blocks in declaration order.
     */
    private val path = PathBuilder().apply {
        moveTo(15.7f, 28.64f)

IconPathDrawer.drawMinorDrop(this)
		
		

IconPathDrawer.drawDiagonalSegment(this)
		
		

IconPathDrawer.traceDial(this)
		
		
        lineTo(30.9f, 19.1f)

IconPathDrawer.drawIconShape74(this)
		
		
        // Ends at (15.71, 28.64), 0.01 from the start at (15.7, 28.64); close joins the two.
        lineTo(15.71f, 28.64f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        pathBuilder.apply {
            // From (8.64, 38.54), the radius-9 arc moves 12.73 straight up to (8.64, 25.81). Since
            // 12.73 is about 9 times the square root of 2, the arc is a quarter circle.
            moveTo(8.64f, 38.54f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 0.0f, -12.73f)
            relativeLineTo(4.77f, -4.77f)

IconPathDrawer.drawCrossHairs(this)

IconPathDrawer.smallNotch(this)
		
		
            lineTo(5.8f, 23.0f)
            // The chord (18.38, 18.38) is about 26, twice the radius of 13, so this arc is a half
            // circle.
            relativeArcTo(13.0f, 13.0f, 0.0f, false, false, 18.38f, 18.38f)
            relativeLineTo(4.78f, -4.77f)

IconPathDrawer.drawLowerHook(this)
		

IconPathDrawer.drawHalfArc(this)
		
		
            relativeLineTo(-4.78f, 4.77f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -12.72f, 0.0f)
            close()
            moveTo(22.25f, 12.2f)
            relativeLineTo(3.71f, -3.71f)
            // Radius 8.5 with a 12.02 chord is again a quarter turn. So are the 12.03 arc and,
            // with radius 12.5, the 17.68 arcs below.
            relativeArcTo(8.5f, 8.5f, 0.0f, false, true, 12.02f, 0.0f)

IconPathDrawer.drawDiagonalTo07(this)
		
		
            relativeArcTo(8.5f, 8.5f, 0.0f, false, true, 0.0f, 12.03f)
            relativeLineTo(-3.7f, 3.71f)

IconPathDrawer.drawArcFS(this)
		

IconPathDrawer.drawShape265(this)
		
		
            relativeLineTo(3.72f, -3.71f)
            relativeArcTo(12.5f, 12.5f, 0.0f, false, false, 0.0f, -17.68f)

IconPathDrawer.drawDiagonalDownStroke(this)
		
		
            relativeArcTo(12.5f, 12.5f, 0.0f, false, false, -17.68f, 0.0f)
            relativeLineTo(-3.71f, 3.7f)

IconPathDrawer.drawIcon132(this)
		
		
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint87)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint87)
    }
}
