/*
 * Builds one filled outline in the inherited pathBuilder during construction, and fills it with
 * the inherited paint whenever drawContent runs. Direct builder calls are mixed with
 * IconPathDrawer helpers that continue from the current point. The outline ends up as two closed
 * subpaths, and several helpers are called twice, so editing one of them moves two places.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FingerprintIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(50.76f, 1.17f)
        pathBuilder.relativeCubicTo(0.53f, 0.05f, 0.91f, 0.53f, 0.85f, 1.06f)
        // From (50.76, 1.17), the cubic above ends at (51.61, 2.23). This line then drops 22.13 to
        // y 24.36, the same y that the absolute lineTo to (29.0, 24.36) reaches later.
        pathBuilder.relativeLineTo(-2.39f, 22.13f)
        pathBuilder.relativeHorizontalTo(16.1f)
        // drawLeafCurve is called here and again after the 18.3 run, so a change to it reshapes
        // both steps.
        IconPathDrawer.drawLeafCurve(pathBuilder)
        pathBuilder.horizontalTo(48.88f)
        pathBuilder.relativeLineTo(-1.86f, 17.22f)
        pathBuilder.relativeHorizontalTo(18.3f)
        IconPathDrawer.drawLeafCurve(pathBuilder)
        pathBuilder.horizontalTo(46.68f)
        IconPathDrawer.drawPart21(pathBuilder)
        // lineTo is absolute, so the outline reaches (42.0, 70.84) whatever drawPart21 leaves
        // behind.
        pathBuilder.lineTo(42.0f, 70.84f)
        pathBuilder.relativeArcTo(
            0.96f,
            0.96f,
            0.0f,
            false,
            true,
            -0.86f,
            -1.06f
        )
        pathBuilder.lineTo(43.5f, 47.9f)
        pathBuilder.horizontalTo(26.46f)
        IconPathDrawer.drawPart21(pathBuilder)
        pathBuilder.relativeLineTo(-1.23f, -0.13f)
        pathBuilder.relativeArcTo(
            0.96f,
            0.96f,
            0.0f,
            false,
            true,
            -0.85f,
            -1.06f
        )
        pathBuilder.relativeLineTo(2.36f, -21.88f)
        IconPathDrawer.drawBoltEdge(pathBuilder)
        pathBuilder.verticalTo(45.7f)
        IconPathDrawer.drawLowCurve2(pathBuilder)
        pathBuilder.relativeHorizontalTo(17.51f)
        IconPathDrawer.drawGlyph512(pathBuilder)
        IconPathDrawer.drawBoltEdge(pathBuilder)
        IconPathDrawer.drawLineTinyC(pathBuilder)
        IconPathDrawer.drawLowCurve2(pathBuilder)
        pathBuilder.relativeHorizontalTo(19.71f)
        IconPathDrawer.drawIconPath366(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.52f,
            0.05f,
            0.9f,
            0.53f,
            0.85f,
            1.06f
        )
        pathBuilder.lineTo(29.0f, 24.36f)
        IconPathDrawer.drawBoltCorner(pathBuilder)
        IconPathDrawer.drawIconPath366(pathBuilder)
        pathBuilder.close()
        // This move is measured from where close leaves the point. If that is (50.76, 1.17), the
        // second subpath starts at (28.66, 27.52), the same x that the horizontalTo(28.66) below
        // returns to before closing.
        pathBuilder.relativeMoveTo(-22.1f, 26.35f)
        pathBuilder.lineTo(26.8f, 44.74f)
        IconPathDrawer.drawBoltCorner(pathBuilder)
        IconPathDrawer.drawGlyph512(pathBuilder)
        pathBuilder.horizontalTo(28.66f)
        pathBuilder.close()

        // Under non-zero winding, the second subpath adds to the fill where it overlaps the first,
        // unless it runs in the opposite direction.
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
