/*
 * Builds one filled path of three closed subpaths in the constructor and draws it on demand after
 * scaling by 48. The outline mixes absolute and relative arcs with IconPathDrawer helpers that
 * append their own segments to the same pathBuilder. Each relative step therefore depends on where
 * the preceding helper ended. WINDING is assigned once the path is complete.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon13: PathDrawable() {

    init {
        // The top corners are quarter circles of radius 2.64. The path goes from (11, 6.64) to
        // (13.64, 4), then 20.72 across to 34.36, then down to (37, 6.64), so both corners match.
        pathBuilder.moveTo(11.0f, 6.64f)
        pathBuilder.arcTo(2.64f, 2.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 13.64f, 4.0f)
        pathBuilder.relativeHorizontalTo(20.72f)
        pathBuilder.arcTo(2.64f, 2.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 37.0f, 6.64f)
        IconPathDrawer.drawRowEleven(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 4.52f, -2.3f, 8.5f, -5.81f, 10.83f)
        pathBuilder.arcTo(15.0f, 15.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 39.0f, 35.0f)
        IconPathDrawer.drawShape263(pathBuilder)
        // The bottom corners use radius 2.84 the same way: (36.16, 44), across to 11.84, then to
        // (9, 41.16), each arc moving 2.84 in x and y.
        pathBuilder.arcTo(2.84f, 2.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 36.16f, 44.0f)
        pathBuilder.horizontalTo(11.84f)
        pathBuilder.arcTo(2.84f, 2.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 9.0f, 41.16f)
        IconPathDrawer.drawGlyph564(pathBuilder)
        pathBuilder.relativeArcTo(15.0f, 15.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.81f, -13.17f)
        pathBuilder.arcTo(12.99f, 12.99f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 11.0f, 11.0f)
        // Returns to (11, 6.64), exactly the moveTo point, so close() adds no length.
        pathBuilder.verticalTo(6.64f)
        pathBuilder.close()
        // The second subpath opens with a quarter arc of radius 9 that moves 9 in each axis, and
        // its last arc is the matching radius-9 quarter.
        pathBuilder.moveTo(24.0f, 20.0f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 9.0f, -9.0f)
        IconPathDrawer.drawCornerTurn(pathBuilder)
        IconPathDrawer.drawGlyph15(pathBuilder)
        IconPathDrawer.drawGlyph576(pathBuilder)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 9.0f, 9.0f)
        pathBuilder.close()
        IconPathDrawer.appendVerticalLine(pathBuilder)
        // The radius-11 quarter arcs here and below give the third subpath corners 11 units
        // across.
        pathBuilder.relativeArcTo(11.0f, 11.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -11.0f, 11.0f)
        IconPathDrawer.drawGlyph606(pathBuilder)
        IconPathDrawer.drawGlyph035(pathBuilder)
        IconPathDrawer.drawNegativeStroke(pathBuilder)
        pathBuilder.relativeArcTo(11.0f, 11.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -11.0f, -11.0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
