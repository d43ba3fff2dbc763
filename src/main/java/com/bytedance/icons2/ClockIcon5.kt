/*
 * Builds three filled layers over a 0 to 48 space. The inherited pathBuilder takes its contour
 * from IconPathDrawer.drawLockIcon, outerPath holds a closed band between two curved outlines, and
 * innerPath takes its contour from IconPathDrawer.drawCirclePath. drawContent calls drawScaled
 * before drawing anything and then paints the three paths in that order, so each later layer
 * covers the earlier ones. No style or colour is set on any of the three paints here, so each
 * keeps whatever the inherited code or a new Paint() provides.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClockIcon5 : PathDrawable() {
    private val outerPaint: Paint
    private val outerPath: PathBuilder
    private val innerPaint: Paint
    private val innerPath: PathBuilder

    init {
        IconPathDrawer.drawLockIcon(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        
        outerPaint = Paint()
        outerPath = PathBuilder()
        // The outer edge starts at (31, 13.42) and curves through (24, 12), (6, 23.8) and (24,
        // 36). After the helper calls, the inner edge runs back through (24, 34), (8.05, 23.8) and
        // (24, 14) and ends near (31, 14.46). This leaves a filled band 2 units thick at the top
        // (y 12 to 14) and at the bottom (y 34 to 36).
        outerPath.moveTo(31f, 13.42f)
        outerPath.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.35f, -0.47f)
        outerPath.cubicTo(28.7f, 12.35f, 26.48f, 12f, 24f, 12f)
        outerPath.cubicTo(12.55f, 12f, 6.82f, 19.52f, 6f, 23.8f)
        outerPath.cubicTo(6.82f, 28.08f, 12.55f, 36f, 24f, 36f)
        IconPathDrawer.drawBadgeFlagged(outerPath, true)
        outerPath.relativeArcTo(8.58f, 8.58f, 0f, false, false, -0.44f, -1.5f)
        outerPath.relativeArcTo(0.49f, 0.49f, 0f, false, false, -0.45f, -0.3f)
        IconPathDrawer.drawLeftTick(outerPath)
        outerPath.relativeCubicTo(-0.37f, 0f, -0.62f, 0.4f, -0.47f, 0.75f)
        outerPath.relativeCubicTo(0.16f, 0.37f, 0.28f, 0.72f, 0.37f, 1.05f)
        outerPath.cubicTo(39.03f, 27.3f, 34.08f, 34f, 24f, 34f)
        outerPath.cubicTo(13.92f, 34f, 8.97f, 27.3f, 8.05f, 23.8f)
        outerPath.cubicTo(8.95f, 20.37f, 13.86f, 14f, 24f, 14f)
        outerPath.relativeCubicTo(2.4f, 0f, 4.5f, 0.36f, 6.32f, 0.94f)
        outerPath.relativeCubicTo(0.33f, 0.11f, 0.68f, -0.13f, 0.68f, -0.48f)
        IconPathDrawer.drawOutlineEnd(outerPath)
        outerPath.close()
        outerPath.setFillType(Path.FillType.WINDING)
        paints.add(outerPaint)

        innerPaint = Paint()
        innerPath = PathBuilder()
        IconPathDrawer.drawCirclePath(innerPath)
        innerPath.setFillType(Path.FillType.WINDING)
        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(outerPath.getPath(), outerPaint)
        canvas.drawPath(innerPath.getPath(), innerPaint)
    }
}
