/*
 * Builds one outline filled by nonzero winding when the object is created, and draws it with the
 * inherited paint after drawScaled(canvas, 48f). Three contours end with an explicit close(). A
 * final one starts at (31, 20.5) and is finished by appendOvalBow.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class WrenchIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(43.5f, 35.5f)
            relativeCubicTo(0f, 0.61f, -0.1f, 1.2f, -0.3f, 1.74f)
            drawIconPath362(pathBuilder)
            drawBottomLine(pathBuilder)
            drawDiagonalNub(pathBuilder)
            relativeHorizontalTo(-24f)
            drawIconPath362(pathBuilder)
            relativeArcTo(5f, 5f, 0f, false, true, 1.7f, -0.3f)
            drawGlyph075(pathBuilder)
            drawIconPath273(pathBuilder)
            traceIconPath35(pathBuilder)
            close()

            moveTo(11.56f, 9.15f)
            relativeArcTo(1f, 1f, 0f, false, true, 0.02f, -0.04f)
            lineTo(8.7f, 6.24f)
            relativeLineTo(-0.03f, 0.03f)
            relativeLineTo(-1.06f, -1.06f)
            drawHalfArc(pathBuilder)
            lineTo(4.79f, 6.6f)
            drawMinorDrop(pathBuilder)
            relativeLineTo(2.71f, 2.71f)
            // verticalTo keeps the current x and sets y to 35.5.
            verticalTo(35.5f)

            drawIcon282(pathBuilder)
            relativeHorizontalTo(24.76f)
            relativeLineTo(2.7f, 2.7f)

            traceDial(pathBuilder)

            slantedCross(pathBuilder)
            relativeLineTo(-1.07f, -1.06f)
            relativeLineTo(-9.44f, -9.47f)
            relativeLineTo(-0.08f, -0.05f)
            // Returns explicitly to the contour's start (11.56, 9.15) before close(), so the
            // relativeMoveTo below is measured from this point.
            lineTo(11.56f, 9.15f)
            close()

            // Lands at (11.5, 14.75). The contour then goes to (17.72, 20.96), curves to (16.1,
            // 21.94) and steps to (11.5, 26.51). verticalTo(14.74) brings it back to within 0.01
            // of the start, and close() joins that gap.
            relativeMoveTo(-0.06f, 5.6f)
            relativeLineTo(6.22f, 6.21f)
            relativeCubicTo(-0.6f, 0.19f, -1.15f, 0.52f, -1.62f, 0.98f)
            relativeLineTo(-4.6f, 4.57f)
            verticalTo(14.74f)
            close()

            moveTo(31f, 20.5f)

            appendOvalBow(pathBuilder)
            // Under nonzero winding, a contour lying inside another is a hole only if it is traced
            // in the opposite direction.
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas,48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
