/*
 * Builds one filled outline once, at construction, from inline segments mixed with shared
 * IconPathDrawer helpers, and draws it with the inherited paint after calling drawScaled with 48,
 * the extent the coordinates stay inside. Each relative segment that follows a helper call starts
 * from wherever that helper leaves the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconBolt : PathDrawable() {

    init {
        IconPathDrawer.drawOpenRingStart(pathBuilder)
        pathBuilder.relativeCubicTo(4.11f, 0f, 7.6f, 1.12f, 10.32f, 3.1f)
        pathBuilder.relativeLineTo(-2.92f, 2.83f)
        pathBuilder.relativeArcTo(13.7f, 13.7f, 0F, isMoreThanHalf = false, isPositiveArc = false, -7.4f, -1.93f)
        IconPathDrawer.drawBowl(pathBuilder)
        // Absolute restart at (45.83, 29.53); the relative offsets that follow reach (44.14,
        // 28.47), then (42.76, 28.79) after the radius-1 arc, then (34.72, 41.66) and (30.15,
        // 36.44) before drawRoundDot.
        pathBuilder.moveTo(45.83f, 29.53f)
        pathBuilder.relativeLineTo(-1.69f, -1.06f)
        pathBuilder.relativeArcTo(1f, 1f, 0F, isMoreThanHalf = false, isPositiveArc = false, -1.38f, 0.32f)
        pathBuilder.relativeLineTo(-8.04f, 12.87f)
        pathBuilder.relativeLineTo(-4.57f, -5.22f)
        IconPathDrawer.drawRoundDot(pathBuilder)
        pathBuilder.relativeLineTo(-1.51f, 1.32f)
        IconPathDrawer.drawSlantNub(pathBuilder)
        pathBuilder.relativeLineTo(6.34f, 7.25f)
        pathBuilder.relativeArcTo(1.99f, 1.99f, 0F, isMoreThanHalf = false, isPositiveArc = false, 3.2f, -0.26f)
        pathBuilder.relativeLineTo(9.47f, -15.15f)
        IconPathDrawer.drawCheckTip(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
