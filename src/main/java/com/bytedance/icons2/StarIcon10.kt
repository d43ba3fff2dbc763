/*
 * Builds a six-sided outline with a rounded bottom point, plus several closed facet contours, as
 * one filled path in the inherited pathBuilder on a 48-unit grid. drawContent draws it once with
 * the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class StarIcon10: PathDrawable() {

    init {
        MethodCollector.i(4448)
        pathBuilder.apply {
            // The outline is symmetric about x=24: (4.72,21.84) and (43.27,21.84) sit about 19.3
            // either side, the two 20.65-high edges mirror each other, and the radius-3.5 arc
            // between (21.26,42.49) and (26.72,42.49) rounds the bottom point.
            moveTo(13f, 7.5f)
            relativeCubicTo(-1.19f, 0f, -2.3f, .6f, -2.94f, 1.61f)
            lineTo(4.5f, 17.76f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, .22f, 4.08f)
            relativeLineTo(16.54f, 20.65f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, 5.46f, 0f)
            relativeLineTo(16.55f, -20.65f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, .21f, -4.08f)
            relativeLineTo(-5.55f, -8.65f)
            arcTo(3.5f, 3.5f, 0f, false, false, 35f, 7.5f)
            IconPathDrawer.closeOutline(pathBuilder)
            relativeMoveTo(-.42f, 3.23f)
            relativeArcTo(.5f, .5f, 0f, false, true, .42f, -.23f)
            IconPathDrawer.drawFacetLine(pathBuilder)
            relativeLineTo(-2.95f, 7.37f)
            relativeLineTo(-.15f, .41f)
            IconPathDrawer.drawFacetCorner(pathBuilder)
            relativeLineTo(4.84f, -7.55f)
            close()
            // A left triangle facet: across to (15.15,21.28), down to (20,36.09), back to
            // (8.12,21.30), which close() joins to the start.
            moveTo(8.12f, 21.28f)
            relativeHorizontalTo(7.03f)
            relativeLineTo(.1f, .35f)
            lineTo(20f, 36.09f)
            lineTo(8.12f, 21.30f)
            close()
            relativeMoveTo(19.5f, 15.3f)
            lineTo(32f, 21.44f)
            IconPathDrawer.drawTickMark2(pathBuilder)
            IconPathDrawer.drawTopHalf(pathBuilder)
            relativeLineTo(-12.25f, 15.3f)
            close()
            relativeMoveTo(12.64f, -18.3f)
            IconPathDrawer.drawLeftMarkNarrow(pathBuilder)
            relativeArcTo(5.5f, 5.5f, 0f, false, false, -.08f, -.23f)
            relativeLineTo(-2.72f, -7.55f)
            IconPathDrawer.drawFacetTip(pathBuilder)
            relativeArcTo(.5f, .5f, 0f, false, true, .42f, .23f)
            relativeLineTo(4.84f, 7.55f)
            close()
            relativeMoveTo(-14.3f, -7.78f)
            relativeLineTo(2.81f, 7.78f)
            horizontalTo(18.44f)
            relativeLineTo(3.12f, -7.78f)
            IconPathDrawer.closeFacet(pathBuilder)
            relativeMoveTo(-2.02f, 28.03f)
            // The centre facet's top edge lies on y=21.28, the same row as the left facet, running
            // from 18.3 to 28.92, with its apex 17.25 lower near x=24.
            lineTo(18.3f, 21.28f)
            relativeHorizontalTo(10.62f)
            relativeLineTo(-4.98f, 17.25f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4448)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4567)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4567)
    }
}
