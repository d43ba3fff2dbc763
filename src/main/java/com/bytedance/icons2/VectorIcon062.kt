/*
 * Builds one filled path of several subpaths, mixing helper pieces with curves and circular arcs
 * whose offsets match their radii, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon062 : PathDrawable() {
    init {
        IconPathDrawer.drawPillShape2(pathBuilder)
        pathBuilder.moveTo(23.38f, 27.46f)
        // From (23.38, 27.46) the offset (-4.4, -0.46) ends at (18.98, 27); the next curve's first
        // control point has the same y, so it leaves horizontally toward (2, 44).
        pathBuilder.relativeCubicTo(-1.37f, -0.3f, -2.84f, -0.46f, -4.4f, -0.46f)
        pathBuilder.cubicTo(8.7f, 27f, 2.34f, 33.99f, 2f, 44f)
        IconPathDrawer.drawCurveBulge(pathBuilder)
        pathBuilder.relativeCubicTo(0.56f, 0f, 1f, -0.45f, 1.02f, -1f)
        pathBuilder.relativeCubicTo(0.3f, -7.84f, 4.9f, -13f, 12.99f, -13f)
        pathBuilder.relativeCubicTo(0.53f, 0f, 1.05f, 0.02f, 1.55f, 0.07f)
        IconPathDrawer.drawRimCurve(pathBuilder)
        pathBuilder.moveTo(28f, 31f)
        // The offset (-4.01, 4) matches the radius 4 on both axes, which makes a quarter turn
        // ending near (23.99, 35).
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, false, -4.01f, 4f)
        IconPathDrawer.drawPart35(pathBuilder)
        pathBuilder.arcTo(4f, 4f, 0f, false, false, 46f, 42f)
        IconPathDrawer.drawIconPart13(pathBuilder)
        IconPathDrawer.drawSegment20(pathBuilder)
        // An offset of -14 along x is twice the radius 7, so the ends are a full diameter apart
        // and the arc is a half circle.
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, false, -14f, 0f)

        IconPathDrawer.drawLineShortClose(pathBuilder)
        pathBuilder.relativeMoveTo(14f, 4f)
        IconPathDrawer.drawGlyph646(pathBuilder)
        IconPathDrawer.drawPath73(pathBuilder)
        IconPathDrawer.drawLineCombo(pathBuilder)

        pathBuilder.close()
        pathBuilder.relativeMoveTo(-10f, -4f)
        IconPathDrawer.drawSegment20(pathBuilder)
        // The same pattern at radius 3, where the offset 6 is the diameter, but its fifth argument
        // is true where the radius-7 arc has false.
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 6f, 0f)
        IconPathDrawer.drawGlyph576(pathBuilder)
        IconPathDrawer.drawLowerCap(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
