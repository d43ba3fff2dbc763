/*
 * Builds an icon from three filled WINDING paths made once in init and drawn in order on a 48-unit
 * scale. pathBuilder uses the inherited paint, outerPath from drawIconShape66 uses outerPaint, and
 * innerPath uses innerPaint and is drawn on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RefreshIcon2: PathDrawable() {

    private val outerPaint = Paint()
    private val outerPath = PathBuilder()

    private val innerPaint = Paint()
    private val innerPath = PathBuilder()

    init {
        pathBuilder.apply {
            // The first arc, 8.6 across and 8.6 down at radius 8.6, is a quarter circle, and the
            // 17.2 chord later is a half circle. The closing arcTo returns to (24,2.4), so close()
            // adds no edge.
            moveTo(24f, 2.4f)
            relativeArcTo(8.6f, 8.6f, 0.0f, false, false, -8.6f, 8.6f)
            IconPathDrawer.drawLineLong12(pathBuilder)
            relativeArcTo(8.6f, 8.6f, 0.0f, false, false, 17.2f, 0f)
            IconPathDrawer.drawTinyTick(pathBuilder)
            relativeArcTo(8f, 8f, 0f, true, true, -0.97f, -15.83f)
            arcTo(8.6f, 8.6f, 0.0f, false, false, 24f, 2.4f)
            close()
            fillType = Path.FillType.WINDING
        }

        outerPath.apply {
            IconPathDrawer.drawIconShape66(outerPath)
            fillType = Path.FillType.WINDING
        }

        paints.add(outerPaint)

        innerPath.apply {
            // The points run (36.42,0.46), (42.29,0.86), (42.64,1.32), (42.04,4.17), (41.43,4.63),
            // (38.37,4.43), (37.97,4.73), (35.62,15.76), (31.97,10.44), (32.43,10.54),
            // (33.71,10.84) and (35.25,3.56), then back to (35.82,0.92).
            moveTo(35.82f, 0.92f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, 0.6f, -0.46f)
            relativeLineTo(5.87f, 0.4f)
            relativeCubicTo(0.23f, 0.01f, 0.4f, 0.23f, 0.35f, 0.46f)
            relativeLineTo(-0.6f, 2.85f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, -0.61f, 0.46f)
            relativeLineTo(-3.06f, -0.2f)
            relativeArcTo(0.39f, 0.39f, 0.0f, false, false, -0.4f, 0.3f)
            relativeLineTo(-2.35f, 11.03f)
            // The 4.67 radius exceeds half of the 6.45-unit chord, so the large-arc flag bulges
            // this into most of a circle.
            relativeArcTo(4.67f, 4.67f, 0f, true, true, -3.65f, -5.32f)
            relativeLineTo(0.46f, 0.1f)
            relativeCubicTo(0.41f, 0.08f, 0.86f, 0.17f, 1.28f, 0.3f)
            relativeLineTo(1.54f, -7.28f)
            relativeLineTo(0.57f, -2.64f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
        canvas.drawPath(this.outerPath.path, this.outerPaint)
        canvas.drawPath(this.innerPath.path, this.innerPaint)
    }
}
