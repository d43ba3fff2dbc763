/*
 * Builds one outline of several contours into the inherited pathBuilder at construction, mostly
 * through PathSegments helpers. It draws the outline with the inherited paint after calling
 * drawScaled. The inline relative steps depend on where the preceding helper left the current
 * point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            PathSegments.drawIconShape252(this)
            PathSegments.drawCrossStroke(this)
            PathSegments.drawShapeRag(this)
            PathSegments.drawUpperStem(this)
            PathSegments.drawRoundKnob(this)

            // After moving 8.32 down, two radius-5.26 arcs of (-3.42, 4.92) and (3.42, 4.91) bulge
            // left and return to the same column 9.83 lower. Each chord is about 5.99, under the
            // 10.52 diameter.
            relativeVerticalTo(8.32f)
            relativeCubicTo(0f, 0.28f, -0.19f, 0.52f, -0.45f, 0.61f)
            relativeArcTo(5.26f, 5.26f, 0f, false, false, -3.42f, 4.92f)
            relativeArcTo(5.26f, 5.26f, 0f, false, false, 3.42f, 4.91f)
            relativeCubicTo(0.26f, 0.1f, 0.45f, 0.34f, 0.45f, 0.62f)
            PathSegments.drawGlyph584(this)
            PathSegments.drawGlyphSmallI(this)
            PathSegments.drawPathStep31(this)
            PathSegments.drawGlyph064(this)
            PathSegments.drawArcCorner(this)

            // The return side uses different numbers (7.77, and arcs of ±3.12 netting 9.57 up), so
            // it is not an exact mirror of the bulge above and needs its own edits.
            relativeVerticalTo(-7.77f)
            relativeCubicTo(0f, -0.26f, 0.17f, -0.49f, 0.4f, -0.6f)
            relativeArcTo(5.26f, 5.26f, 0f, false, false, 3.12f, -4.78f)
            relativeArcTo(5.26f, 5.26f, 0f, false, false, -3.12f, -4.79f)
            relativeArcTo(0.67f, 0.67f, 0f, false, true, -0.4f, -0.6f)
            PathSegments.drawPart3(this)
            PathSegments.drawStepDown(this)
            close()
            PathSegments.drawShape10(this)
            PathSegments.drawShape65(this)
            PathSegments.drawGlyph436(this)
            PathSegments.drawIconPath423(this)
            PathSegments.drawDoubleZig(this)
            PathSegments.drawIconPath345(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
