/*
 * Fills one WINDING path built from six IconPathParts helpers, each called from two absolute start
 * points, plus an inline pair of contours. An edit to one helper therefore changes two places in
 * the drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareNetworkIcon : PathDrawable() {

    init {
        // Each of the twelve helper start points sits about 20.1 from 24,24. Here 3.14² + 19.86² ≈
        // 404.3, and its partner 27.14,43.86 is its mirror across y=24.
        pathBuilder.moveTo(27.14f, 4.14f)
        IconPathParts.drawRingArc(pathBuilder)

        pathBuilder.moveTo(27.14f, 43.86f)
        IconPathParts.drawRingArc(pathBuilder)

        pathBuilder.moveTo(36.65f, 8.37f)
        IconPathParts.drawIconShape39(pathBuilder)

        pathBuilder.moveTo(16.78f, 42.77f)
        IconPathParts.drawIconShape39(pathBuilder)

        pathBuilder.moveTo(42.77f, 16.78f)
        IconPathParts.drawIconShape672(pathBuilder)

        pathBuilder.moveTo(8.37f, 36.65f)
        IconPathParts.drawIconShape672(pathBuilder)

        pathBuilder.moveTo(43.86f, 27.14f)
        IconPathParts.drawCircleFrame(pathBuilder)

        pathBuilder.moveTo(4.14f, 27.14f)
        IconPathParts.drawCircleFrame(pathBuilder)

        pathBuilder.moveTo(39.63f, 36.65f)
        IconPathParts.drawIconShape07(pathBuilder)

        pathBuilder.moveTo(5.23f, 16.78f)
        IconPathParts.drawIconShape07(pathBuilder)

        pathBuilder.moveTo(31.22f, 42.77f)
        IconPathParts.drawSemiCircleBowl(pathBuilder)

        pathBuilder.moveTo(11.35f, 8.37f)
        IconPathParts.drawSemiCircleBowl(pathBuilder)

        // Under WINDING, this inner contour leaves an unfilled gap inside the outer one only where
        // its direction runs opposite to it.
        pathBuilder.moveTo(21.0f, 17.26f)
        IconPathParts.drawLongHorizontal3(pathBuilder)

        pathBuilder.relativeLineTo(10.35f, -6.6f)
        pathBuilder.relativeLineTo(-10.35f, -7.0f)

        pathBuilder.close()

        // Measured from the start 21,17.26, this lands at 17,15.38. The outline then passes
        // 21.68,12.89, 34.86,21.79, 34.79,26.81 and 21.61,35.21 before the arcTo to 17,32.68.
        pathBuilder.relativeMoveTo(-4.0f, -1.88f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 4.68f, -2.49f)
        pathBuilder.relativeLineTo(13.18f, 8.9f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -0.07f, 5.02f)
        pathBuilder.relativeLineTo(-13.18f, 8.4f)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, true, 17.0f, 32.68f)
        IconPathParts.drawLongSlash(pathBuilder)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
