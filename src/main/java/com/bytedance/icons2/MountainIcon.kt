/*
 * Builds one filled outline in the constructor from closed subpaths. Some start at absolute
 * points, and others are placed by relative moves after a close. The path is drawn on each
 * drawContent call under the nonzero winding rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MountainIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(10.04f, 7.7f)
        PathSegments.drawGlyph04(pathBuilder)
        // An absolute target; the arc after it and horizontalTo(5.2) continue from this point.
        pathBuilder.lineTo(0.18f, 38.87f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.96f, 1.28f)
        pathBuilder.horizontalTo(5.2f)
        PathSegments.drawShape416(pathBuilder)
        pathBuilder.relativeHorizontalTo(11.06f)
        PathSegments.drawIconPath435(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.96f, 0.74f)
        PathSegments.drawIconPart81(pathBuilder)
        PathSegments.appendCurlPath(pathBuilder)
        pathBuilder.lineTo(18.07f, 8.42f)
        PathSegments.drawPath59(pathBuilder)
        pathBuilder.relativeHorizontalTo(-7.07f)
        pathBuilder.close()
        // If close returns the pen to the subpath start (10.04, 7.7), this offset lands at (17.78,
        // 27.08). The horizontalTo below then keeps y 27.08 while moving to x 9.41.
        pathBuilder.relativeMoveTo(7.74f, 19.38f)
        pathBuilder.horizontalTo(9.41f)
        PathSegments.drawPathStep58(pathBuilder)
        PathSegments.drawSmallCurve5(pathBuilder)
        pathBuilder.relativeLineTo(4.08f, 15.5f)
        pathBuilder.close()
        // An absolute start for the next subpath, independent of where the previous one closed.
        pathBuilder.moveTo(41.38f, 36.7f)
        pathBuilder.relativeHorizontalTo(-0.34f)
        pathBuilder.relativeArcTo(6.75f, 6.75f, 0f, false, true, -2.56f, 3f)
        pathBuilder.relativeArcTo(6.96f, 6.96f, 0f, false, true, -3.74f, 1f)
        pathBuilder.relativeArcTo(7.29f, 7.29f, 0f, false, true, -5.33f, -1.97f)
        pathBuilder.relativeArcTo(6.96f, 6.96f, 0f, false, true, -2.02f, -5.2f)
        pathBuilder.relativeCubicTo(0f, -2.1f, 0.66f, -3.8f, 1.98f, -5.16f)
        pathBuilder.relativeCubicTo(1.34f, -1.35f, 3.43f, -2.22f, 6.26f, -2.62f)
        // The two cubics above end 1.98 right and 5.16 up, then 6.26 right and 2.62 up, so this
        // step starts from a point 8.24 right and 7.78 up of the previous arc's end.
        pathBuilder.relativeLineTo(x2 = 5.5f, y2 = -0.78f)
        pathBuilder.relativeVerticalTo(-1.43f)
        pathBuilder.relativeCubicTo(0f, -2.27f, -1.45f, -4f, -3.78f, -4f)
        pathBuilder.relativeCubicTo(-1.72f, 0f, -3.09f, 0.75f, -3.76f, 2.35f)
        pathBuilder.relativeCubicTo(-0.21f, 0.5f, -0.73f, 0.82f, -1.25f, 0.7f)
        pathBuilder.relativeLineTo(x2 = -3.24f, y2 = -0.75f)
        pathBuilder.relativeCubicTo(-0.54f, -0.13f, -0.89f, -0.68f, -0.7f, -1.2f)
        pathBuilder.relativeCubicTo(1.4f, -3.84f, 5.26f, -5.62f, 9.16f, -5.62f)
        pathBuilder.relativeCubicTo(3.08f, 0f, 5.39f, 0.79f, 6.93f, 2.35f)
        pathBuilder.relativeCubicTo(1.54f, 1.57f, 2.3f, 3.77f, 2.3f, 6.63f)
        // Together with the 1.43 drop before the cubics above, this vertical run rejoins the
        // height the curves left, before the short diagonal foot.
        pathBuilder.relativeVerticalTo(11.46f)
        pathBuilder.relativeLineTo(x2 = 1.13f, y2 = 3.38f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.95f, 1.31f)
        // An absolute x of 43.2, keeping the y reached after the arc's relative 1.31 drop.
        pathBuilder.horizontalTo(43.2f)
        PathSegments.traceFringe(pathBuilder)
        pathBuilder.relativeLineTo(x2 = -0.87f, y2 = -2.75f)
        pathBuilder.close()
        // Under the same close rule, closing the subpath that began at (41.38, 36.7) and
        // offsetting by (-0.25, -6.17) gives (41.13, 30.53).
        pathBuilder.relativeMoveTo(x = -0.25f, y = -6.17f)
        PathSegments.drawIconPath347(pathBuilder)
        pathBuilder.relativeLineTo(x2 = -4.08f, y2 = 0.62f)
        pathBuilder.relativeCubicTo(-1.4f, 0.21f, -2.43f, 0.66f, -3.1f, 1.33f)
        pathBuilder.relativeCubicTo(-0.68f, 0.65f, -1.01f, 1.5f, -1.01f, 2.58f)
        pathBuilder.relativeCubicTo(0f, 1.01f, 0.3f, 1.83f, 0.92f, 2.44f)
        pathBuilder.relativeCubicTo(0.65f, 0.58f, 1.51f, 0.88f, 2.6f, 0.88f)
        pathBuilder.relativeCubicTo(1.43f, 0f, 2.57f, -0.53f, 3.4f, -1.57f)
        pathBuilder.relativeCubicTo(0.85f, -1.04f, 1.27f, -2.48f, 1.27f, -4.33f)
        pathBuilder.close()
        // Under WINDING, an inner subpath shows as a hole only if it runs opposite to the subpath
        // around it, so reversing one would fill it in.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before drawPath so whatever it sets on the canvas applies to the path, whose
        // coordinates here lie between 0 and 48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
