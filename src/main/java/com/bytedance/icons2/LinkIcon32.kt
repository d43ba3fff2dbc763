/*
 * Builds one filled outline in the constructor from closed subpaths, mixing absolute and relative
 * commands with shared PathSegments pieces. The path is drawn on each drawContent call under the
 * nonzero winding rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon32 : PathDrawable() {
    init {
        pathBuilder.moveTo(16.37f, 8.14f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 3.8f, -2.75f)
        PathSegments.drawArcSevenFive(pathBuilder)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 3.8f, 2.75f)
        // This edge runs 9.79 right and 29.6 down, while the one that closes this subpath runs
        // 9.78 right and 29.61 up, so the two long sides nearly mirror each other.
        pathBuilder.relativeLineTo(x2 = 9.79f, y2 = 29.6f)
        // The endpoint (37.3, 43) is absolute, while the radius stays 4 like the relative corners
        // around it.
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 37.3f, 43f)
        PathSegments.drawDashStepG(pathBuilder)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, -3.84f, -2.83f)
        pathBuilder.relativeLineTo(x2 = -1.54f, y2 = -5.07f)
        pathBuilder.relativeHorizontalTo(-5.76f)
        pathBuilder.relativeLineTo(x2 = -1.55f, y2 = 5.07f)
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 15.6f, 43f)
        PathSegments.drawDashStepG(pathBuilder)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, -3.8f, -5.25f)
        pathBuilder.relativeLineTo(x2 = 9.78f, y2 = -29.61f)
        pathBuilder.close()
        // An absolute start, so this subpath does not depend on the previous close; the horizontal
        // step below ends at x 29.7.
        pathBuilder.moveTo(18f, 31.1f)
        pathBuilder.relativeHorizontalTo(11.7f)
        pathBuilder.relativeLineTo(x2 = 2.18f, y2 = 7.2f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.96f, 0.7f)
        pathBuilder.relativeHorizontalTo(3.78f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.47f, -0.66f)
        pathBuilder.relativeLineTo(x2 = -9.34f, y2 = -28.26f)
        PathSegments.drawIconShape542(pathBuilder)
        PathSegments.drawDashStepB(pathBuilder)
        PathSegments.drawIconPath573(pathBuilder)
        pathBuilder.lineTo(10.6f, 38.34f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.48f, 0.66f)
        PathSegments.drawShortStrokeAlt(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.96f, -0.7f)
        pathBuilder.relativeLineTo(x2 = 2.2f, y2 = -7.2f)
        pathBuilder.close()
        // If close returns the pen to this subpath's start (18, 31.1), the offset lands at (19.2,
        // 27.16). That is exactly the point the lineTo below returns to, so the last subpath ends
        // where it began.
        pathBuilder.relativeMoveTo(x = 1.2f, y = -3.94f)
        pathBuilder.relativeHorizontalTo(9.29f)
        pathBuilder.relativeLineTo(x2 = -4.54f, y2 = -14.87f)
        PathSegments.drawSlopeDownFifth(pathBuilder)
        pathBuilder.lineTo(19.2f, 27.16f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
