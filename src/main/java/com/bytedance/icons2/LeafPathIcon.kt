/*
 * Builds one filled path of three subpaths at construction and paints it on every draw. The first
 * two come from IconPathDrawer helpers after absolute moves. The last is built from arcs written
 * out here.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LeafPathIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(14f, 30.5f)
        IconPathDrawer.drawTickMark5(pathBuilder)
        IconPathDrawer.drawRowTwentyFive(pathBuilder)
        IconPathDrawer.drawLineTo6_5(pathBuilder)
        IconPathDrawer.drawGlyphHalfArc(pathBuilder)
        IconPathDrawer.drawGlyph12(pathBuilder)
        IconPathDrawer.drawShape195(pathBuilder)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)
        IconPathDrawer.drawDropletTip(pathBuilder)
        IconPathDrawer.drawIconPath183(pathBuilder)
        IconPathDrawer.drawGlyph122(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(29f, 22f)
        IconPathDrawer.drawIcon312(pathBuilder)
        IconPathDrawer.appendDropLine(pathBuilder)
        IconPathDrawer.drawCircleSlash(pathBuilder)

        pathBuilder.moveTo(41.08f, 38.85f)
        // The chord √(0.6² + 0.36²) ≈ 0.70 is shorter than the 1.04 diameter, so this small arc
        // only bends the outline into the large arc that follows.
        pathBuilder.relativeArcTo(
            0.52f, 0.52f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            -0.6f, -0.36f
        )
        // The chord of 22.97 is just under the 24 diameter, so this radius-12 arc is close to a
        // half circle.
        pathBuilder.relativeArcTo(
            12f, 12f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            -22.97f, 0.02f
        )
        pathBuilder.relativeArcTo(
            0.52f, 0.52f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            -0.6f, 0.36f
        )
        IconPathDrawer.drawIconPath48(pathBuilder)
        pathBuilder.relativeArcTo(
            0.49f, 0.49f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            -0.36f, -0.61f
        )
        // Absolute endpoint (42.42, 38). From here two relative steps finish the subpath.
        pathBuilder.arcTo(
            14f, 14f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            42.42f, 38f
        )
        pathBuilder.relativeArcTo(
            0.49f, 0.49f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            -0.36f, 0.61f
        )
        // (42.42, 38) + (-0.36, 0.61) + (-0.98, 0.23) = (41.08, 38.84), which is 0.01 from the
        // start (41.08, 38.85); close joins that gap.
        pathBuilder.relativeLineTo(-0.98f, 0.23f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
