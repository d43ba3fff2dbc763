/*
 * Records one WINDING path during construction and draws it with the inherited paint after
 * drawScaled(canvas, 48f). It follows RedoIcon's helper sequence with numbers that differ by 0.01,
 * then adds a closed triangle and a short closing piece after drawComplexOutline3.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 剪刀图标
 */
class ScissorsIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            GlyphSegments.drawIconPath262(this)
            relativeLineTo(2.48f, -2.47f)
            GlyphSegments.drawBladeEdge(this)
            GlyphSegments.drawIconShape55(this)
            relativeLineTo(27.46f, -9.45f)
            relativeArcTo(2f, 2f, 0f, false, false, 0.76f, -3.31f)
            GlyphSegments.drawShape79(this)

            // From (9.23, 37.98) the three steps reach (16.30, 17.43) and (29.78, 30.91), then
            // return exactly to the start. This works because they sum to zero in both x and y.
            moveTo(9.23f, 37.98f)
            relativeLineTo(7.07f, -20.55f)
            relativeLineTo(13.48f, 13.48f)
            relativeLineTo(-20.55f, 7.07f)
            close()

            GlyphSegments.drawComplexOutline3(this)
            relativeLineTo(2.13f, 2.13f)
            relativeCubicTo(.2f, .19f, .5f, .19f, .70f, 0f)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
