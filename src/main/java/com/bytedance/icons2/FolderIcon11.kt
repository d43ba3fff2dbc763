/*
 * Fills one path of four subpaths after calling drawScaled with 48: a pointed-top outline with
 * rounded corners, an inner outline under the same top, and two rectangles beneath. The last two
 * subpaths return to their start without close, and Android fills an open contour as if it were
 * closed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon11 : PathDrawable() {

    init {
        pathBuilder.moveTo(22.7f, 2.44f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 2.63f, 0f)
        pathBuilder.relativeLineTo(19.63f, 17.05f)
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 43.65f, 23f)
        pathBuilder.verticalTo(39f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -2f, 2f)
        pathBuilder.horizontalTo(10f)
        pathBuilder.verticalTo(41f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -2f, -2f)
        pathBuilder.verticalTo(23f)
        pathBuilder.horizontalTo(4.36f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1.31f, -3.51f)
        pathBuilder.lineTo(22.7f, 2.44f)
        pathBuilder.close()

        // The inner outline steps down 2 units between x 9.24 and 14. It then runs along y 19 to x
        // 37.76 and rises to an apex edge at y 7.25, between x 23.33 and 24.62.
        pathBuilder.moveTo(9.24f, 19f)
        pathBuilder.verticalTo(21f)
        pathBuilder.horizontalTo(14f)
        pathBuilder.verticalTo(19f)
        pathBuilder.horizontalTo(37.76f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.64f, -1.75f)
        pathBuilder.lineTo(24.62f, 7.25f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.29f, 0f)
        pathBuilder.lineTo(9.23f, 19f)
        pathBuilder.close()

        // This rectangle is 16 wide and 3 tall, spanning x 16 to 32 and y 36 to 39. The next one
        // is 14 by 4, spanning x 17 to 31 and y 42 to 46.
        pathBuilder.moveTo(16f, 36f)
        pathBuilder.relativeVerticalTo(3f)
        pathBuilder.horizontalTo(32f)
        pathBuilder.relativeVerticalTo(-3f)
        pathBuilder.horizontalTo(16f)

        pathBuilder.moveTo(17f, 42f)
        pathBuilder.relativeVerticalTo(4f)
        pathBuilder.horizontalTo(31f)
        pathBuilder.relativeVerticalTo(-4f)
        pathBuilder.horizontalTo(17f)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
