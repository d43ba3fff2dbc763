/*
 * Builds in init a WINDING-filled path of two contours: an outline holding a circle of diameter
 * 26.38, split by helper calls, and a small rounded triangle. drawContent applies drawScaled with
 * 48 and draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon10 : PathDrawable() {

    init {
        pathBuilder.moveTo(24.19f, 2.42f)
        pathBuilder.relativeCurveTo(1.01f, 0.5f, 1.42f, 1.74f, 0.91f, 2.75f)
        pathBuilder.relativeLineTo(-1.43f, 2.88f)
        IconPathDrawer.drawBottomStrokeThree(pathBuilder)
        pathBuilder.relativeArcTo(2.05f, 2.05f, 0f, false, true, 1.8f, 3.03f)
        pathBuilder.relativeLineTo(-1.83f, 3.37f)
        IconPathDrawer.drawMarkSizeB(pathBuilder)
        // Each arc of radius 13.19 spans 26.38 = 2 × 13.19, so each is a half-circle: first
        // downward, then back up after drawTextIcon.
        pathBuilder.relativeArcTo(13.19f, 13.19f, 0f, false, true, 0f, 26.38f)
        IconPathDrawer.drawTextIcon(pathBuilder)
        pathBuilder.relativeArcTo(13.19f, 13.19f, 0f, false, true, 0f, -26.38f)
        IconPathDrawer.drawIconPart142(pathBuilder)
        pathBuilder.relativeLineTo(1.26f, -2.3f)
        pathBuilder.relativeHorizontalTo(-3.85f)
        pathBuilder.relativeArcTo(2.05f, 2.05f, 0f, false, true, -1.84f, -2.97f)
        pathBuilder.relativeLineTo(2.92f, -5.85f)
        pathBuilder.relativeArcTo(2.05f, 2.05f, 0f, false, true, 2.76f, -0.91f)
        pathBuilder.close()
        // This offset is taken from the point left after close(). The triangle's sides then run
        // (-6.61, -3.83) up to its left corner and (6.6, -3.82) back from the lower one, so it
        // points right.
        pathBuilder.relativeMoveTo(4.54f, 26.28f)
        pathBuilder.relativeCurveTo(0.8f, -0.47f, 0.8f, -1.64f, 0f, -2.1f)
        pathBuilder.relativeLineTo(-6.61f, -3.83f)
        pathBuilder.relativeArcTo(1.22f, 1.22f, 0f, false, false, -1.83f, 1.06f)
        IconPathDrawer.drawShape53(pathBuilder)
        pathBuilder.relativeCurveTo(0f, 0.94f, 1.01f, 1.52f, 1.83f, 1.06f)
        pathBuilder.relativeLineTo(6.6f, -3.82f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }
}
