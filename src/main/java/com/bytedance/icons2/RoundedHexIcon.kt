package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Builds in init a WINDING-filled hexagon with 2-unit rounded corners and a circle of radius 7.4
 * inside it. drawContent applies drawScaled with 48 and draws the path with paint.
 */
class RoundedHexIcon : PathDrawable() {

    init {
        // As the first command, this offset is taken from the builder's initial point, landing on
        // (25, 2.44) when that point is (0, 0).
        pathBuilder.relativeMoveTo(25f, 2.44f)
        pathBuilder.relativeLineTo(17f, 9.9f)
        IconPathDrawer.drawIconPath365(pathBuilder)
        pathBuilder.relativeVerticalTo(19.84f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1f, 1.73f)
        pathBuilder.relativeLineTo(-17f, 9.9f)
        IconPathDrawer.drawIcon54(pathBuilder)
        pathBuilder.relativeLineTo(-17f, -9.9f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1f, -1.73f)
        pathBuilder.verticalTo(14.08f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1f, -1.73f)
        pathBuilder.relativeLineTo(17f, -9.9f)
        IconPathDrawer.appendRoundedCornerD(pathBuilder)
        pathBuilder.close()
        // Four quarter arcs visit bottom, right, top and left, the reverse of the hexagon's top,
        // right, bottom order, which is what leaves the circle empty under WINDING.
        pathBuilder.moveTo(23.97f, 31.5f)
        pathBuilder.relativeArcTo(7.4f, 7.4f, 0f, false, false, 7.36f, -7.43f)
        pathBuilder.relativeArcTo(7.4f, 7.4f, 0f, false, false, -7.36f, -7.43f)
        pathBuilder.relativeArcTo(7.4f, 7.4f, 0f, false, false, -7.37f, 7.43f)
        pathBuilder.relativeArcTo(7.4f, 7.4f, 0f, false, false, 7.37f, 7.43f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
