/*
 * Builds one filled path from helper pieces, explicit curves and smooth curves flagged relative;
 * each explicit subpath starts with a relative move and ends with close. The path is drawn with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon12 : PathDrawable() {
    init {
        IconPathDrawer.drawGlyph347(pathBuilder)

        pathBuilder.relativeMoveTo(10.4f, 12.64f)

        pathBuilder.relativeCubicTo(
            0f,
            0.52f,
            -0.41f,
            0.93f,
            -0.93f,
            0.93f
        )
        IconPathDrawer.drawSpiralTail(pathBuilder)
        IconPathDrawer.drawRowTwentyFour(pathBuilder)

        IconPathDrawer.appendZigzag(pathBuilder)
        IconPathDrawer.drawLowerSide(pathBuilder)

        IconPathDrawer.drawGlyph314(pathBuilder)

        pathBuilder.relativeSmoothCubicTo(
            -3.64f,
            0.6f,
            -3.64f,
            2.24f,
            isRelative = true
        )

        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.95f, 13.19f)

        // This curve and the next are mirror halves, ending (-3.35, 2.83) and (-3.36, -2.83) away
        // with control points matching in reverse, so together they span 6.71 across and come back
        // to the starting height.
        pathBuilder.relativeCubicTo(
            0f,
            1.56f,
            -0.96f,
            2.83f,
            -3.35f,
            2.83f
        )
        pathBuilder.relativeCubicTo(
            -2.4f,
            0f,
            -3.36f,
            -1.27f,
            -3.36f,
            -2.83f
        )
        pathBuilder.smoothCubicTo(21.6f, 27f, 24f, 27f, isRelative = true)
        pathBuilder.relativeSmoothCubicTo(
            3.35f,
            1.27f,
            3.35f,
            2.83f,
            isRelative = true
        )
        // The fill type is set only after both closes, once every subpath is in the builder.
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
