/*
 * Builds a single filled path once in the initializer. It holds a circle of radius 18 centred near
 * (36, 33) that opens at the bottom into a stem, a second wall 3 units further out, and five short
 * rounded bars fanned over the upper half at right, upper right, top, upper left and left. Some
 * contours are assembled from PathSegments helpers. drawContent calls drawScaled with 72f and then
 * draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CircleArrowIcon3 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2818)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2818)
    }

    init {
        MethodCollector.i(2739)
        pathBuilder.apply {
            moveTo(43f, 71.5f)
            PathSegments.drawPathStep36(this)
            PathSegments.drawTinyDrop(this)
            PathSegments.drawCornerCurve(this)
            PathSegments.traceIconPath53(this)

            moveTo(46f, 65.5f)
            PathSegments.drawSmileIcon(this)
            PathSegments.drawRiseNineteen(this)
            PathSegments.drawGlyph65(this)
            PathSegments.traceRidge(this)
            PathSegments.drawShape105(this)

            // Starts the inner wall at the stem. After the two short steps the chord lies at y
            // 48.83 from x 44.57 leftward; a radius-18 arc across a 17.14 chord puts the centre
            // sqrt(324 − 73.4) ≈ 15.8 above it, near (36, 33), and the large-arc flag sends it
            // round the far side.
            moveTo(43f, 50.28f)
            relativeCubicTo(0f, -0.37f, 0.2f, -0.7f, 0.52f, -0.88f)
            relativeLineTo(1.05f, -0.57f)
            relativeArcTo(18f, 18f, 0f, true, false, -17.14f, 0f)
            relativeLineTo(1.05f, 0.57f)
            relativeArcTo(1f, 1f, 0f, false, true, 0.52f, 0.88f)
            // Drops straight down to y 57, forming the stem side below the circle.
            verticalTo(57f)
            PathSegments.traceSpoke(this)
            PathSegments.drawGlyph212(this)
            close()

            // The outer wall begins 3 units right of the inner wall's start (43 → 46), which keeps
            // the wall 3 units thick.
            relativeMoveTo(3f, 1.2f)
            PathSegments.drawGlyph375(this)
            PathSegments.drawIcon52(this)
            PathSegments.drawPath73(this)
            PathSegments.drawShape335(this)
            PathSegments.drawGlyph71(this)
            // Radius 21 is the inner 18 plus 3, and the 20-unit chord is the stem opening in this
            // outer wall.
            relativeArcTo(21f, 21f, 0f, true, true, 20f, 0f)
            close()

            // This is the right-hand bar. Its outer end at x 68.98 is about 33 from the centre x
            // 36, and radius-0.98 corners join its 6-unit straight sides. The radius-25.63 arc
            // forms the end nearest the circle (near x 61), and the radius-33.44 arc forms the
            // outer end, both curving around the centre.
            moveTo(68.98f, 34.16f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, -1.05f, 0.94f)
            relativeLineTo(-5.99f, -0.4f)
            relativeArcTo(1.03f, 1.03f, 0f, false, true, -0.95f, -1.05f)
            relativeArcTo(25.63f, 25.63f, 0f, false, false, 0f, -1.3f)
            relativeCubicTo(-0.01f, -0.55f, 0.4f, -1.02f, 0.95f, -1.06f)
            relativeLineTo(6f, -0.39f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, 1.04f, 0.94f)
            relativeArcTo(33.44f, 33.44f, 0f, false, true, 0f, 2.32f)
            close()

            moveTo(60.14f, 10.5f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, -0.08f, 1.4f)
            relativeLineTo(-4.51f, 3.96f)
            relativeCubicTo(-0.41f, 0.36f, -1.05f, 0.32f, -1.43f, -0.08f)
            PathSegments.drawGlyph095(this)
            relativeArcTo(1.03f, 1.03f, 0f, false, true, -0.08f, -1.43f)
            relativeLineTo(3.96f, -4.51f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, 1.4f, -0.08f)
            relativeArcTo(33.2f, 33.2f, 0f, false, true, 1.64f, 1.64f)
            close()

            // The top bar follows the same pattern, running from y 0.02, about 33 above the
            // centre, down to about y 7, with a 2.32-unit outer arc.
            moveTo(37.16f, 0.02f)
            relativeCubicTo(0.55f, 0.02f, 0.97f, 0.5f, 0.94f, 1.05f)
            relativeLineTo(-0.4f, 5.99f)
            relativeCubicTo(-0.03f, 0.55f, -0.5f, 0.96f, -1.05f, 0.95f)
            relativeArcTo(25.63f, 25.63f, 0f, false, false, -1.3f, 0f)
            relativeCubicTo(-0.55f, 0.01f, -1.02f, -0.4f, -1.06f, -0.95f)
            relativeLineTo(-0.39f, -6f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, 0.94f, -1.04f)
            relativeArcTo(33.6f, 33.6f, 0f, false, true, 2.32f, 0f)
            close()

            moveTo(13.5f, 8.86f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, 1.4f, 0.08f)
            relativeLineTo(3.96f, 4.51f)
            relativeCubicTo(0.36f, 0.42f, 0.32f, 1.05f, -0.08f, 1.43f)
            PathSegments.drawSmallSlant2(this)
            relativeCubicTo(-0.38f, 0.4f, -1.02f, 0.44f, -1.43f, 0.08f)
            relativeLineTo(-4.51f, -3.96f)
            relativeArcTo(0.98f, 0.98f, 0f, false, true, -0.08f, -1.4f)
            relativeArcTo(33.2f, 33.2f, 0f, false, true, 1.64f, -1.64f)
            close()

            // The left bar mirrors the right one about x 36, so its arc sweep flags are the
            // reverse of the right bar's.
            moveTo(4.07f, 30.9f)
            relativeArcTo(0.98f, 0.98f, 0f, false, false, -1.05f, 0.94f)
            relativeArcTo(33.59f, 33.59f, 0f, false, false, 0f, 2.32f)
            relativeCubicTo(0.02f, 0.55f, 0.5f, 0.97f, 1.05f, 0.94f)
            relativeLineTo(5.99f, -0.4f)
            relativeCubicTo(0.55f, -0.03f, 0.96f, -0.5f, 0.95f, -1.05f)
            relativeArcTo(25.63f, 25.63f, 0f, false, true, 0f, -1.3f)
            relativeCubicTo(0.01f, -0.55f, -0.4f, -1.02f, -0.95f, -1.06f)
            relativeLineTo(-6f, -0.39f)
            close()

            // Each bar is a separate contour lying outside the radius-21 wall and apart from the
            // others, so it fills whatever its direction.
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2739)
    }
}
