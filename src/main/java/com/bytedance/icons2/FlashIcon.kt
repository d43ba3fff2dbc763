/*
 * Builds three closed contours into one path once in the constructor, mixing shared IconPathDrawer
 * fragments with inline curves. Each drawContent call fills the whole path with the base paint
 * after drawScaled(canvas, 48f). The second and third contours begin with relativeMoveTo, so their
 * positions depend on where the previous contour left the current point. Editing an earlier
 * contour therefore shifts the later ones. One winding fill rule, set at the end, covers all three
 * and decides whether the later contours add to the first or cut into it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlashIcon : PathDrawable() {
    init {
        MethodCollector.i(4426)
        pathBuilder.apply {
            moveTo(30.5f, 7.15f)
            IconPathDrawer.drawRoundKnob(this)
            IconPathDrawer.drawLineBase(this)
            IconPathDrawer.drawFlatCurve2(this)
            IconPathDrawer.drawHorizontalBar3(this)
            IconPathDrawer.drawShape172(this)
            IconPathDrawer.drawGlyph586(this)
            IconPathDrawer.drawSmallSquare(this)
            IconPathDrawer.drawRiseEighteen(this)
            IconPathDrawer.drawWedgeTip(this)
            relativeVerticalTo(25.72f)
            // From here to close() the steps are mostly relative, so each point is the running sum
            // of the offsets before it. Changing one length moves every later point in this
            // contour up to the next absolute lineTo.
            relativeLineTo(9.67f, -5f)
            relativeLineTo(0.05f, -0.04f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, 2.56f, 0f)
            relativeLineTo(0.05f, 0.03f)
            relativeLineTo(11.77f, 5.62f)
            relativeCubicTo(0.5f, 0.23f, 0.71f, 0.82f, 0.48f, 1.32f)
            relativeLineTo(-0.42f, 0.9f)
            relativeArcTo(1f, 1f, 0f, false, true, -1.33f, 0.5f)
            IconPathDrawer.drawTinyDipOne(this)
            lineTo(20.5f, 35.55f)
            relativeLineTo(-10.16f, 5.27f)
            relativeLineTo(-0.03f, 0.02f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -3.24f, -0.55f)
            relativeLineTo(-0.1f, -0.13f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -0.46f, -1.26f)
            relativeLineTo(-0.01f, -0.2f)
            IconPathDrawer.drawPathStep44(this)
            IconPathDrawer.drawGlyph343(this)
            close()

            // This offset is taken from the current point after the previous close(), not from a
            // fixed position.
            relativeMoveTo(-4.65f, 12.5f)
            IconPathDrawer.drawSmallArcSweep(this)
            relativeLineTo(14.58f, 14.58f)
            IconPathDrawer.drawIconPath424(this)
            IconPathDrawer.drawGlyphPart47(this)
            IconPathDrawer.drawSegment28(this)
            relativeLineTo(-1.94f, -1.94f)
            relativeArcTo(9.57f, 9.57f, 0f, false, true, -4.29f, 1.09f)
            relativeCubicTo(-3.02f, 0f, -5.62f, -1.66f, -7.36f, -3.2f)
            relativeArcTo(16.9f, 16.9f, 0f, false, true, -2.12f, -2.23f)
            relativeArcTo(9.58f, 9.58f, 0f, false, true, -0.84f, -1.3f)
            relativeCubicTo(-0.04f, -0.1f, -0.18f, -0.4f, -0.18f, -0.77f)
            relativeCubicTo(0f, -0.3f, 0.09f, -0.56f, 0.12f, -0.64f)
            relativeCubicTo(0.04f, -0.14f, 0.1f, -0.27f, 0.16f, -0.4f)
            // This uses a 12.87 radius, and the 9.58 arc above it matches radii the third contour
            // uses on its own side. The two contours mirror each other only while these radius
            // pairs stay equal.
            relativeArcTo(12.87f, 12.87f, 0f, false, true, 3.17f, -3.88f)
            relativeLineTo(-1.3f, -1.32f)
            IconPathDrawer.drawIconPath06(this)
            IconPathDrawer.appendSlideCorner(this)
            relativeMoveTo(2.74f, 5.55f)
            relativeArcTo(9.68f, 9.68f, 0f, false, false, -2.43f, 2.72f)
            relativeArcTo(13.9f, 13.9f, 0f, false, false, 1.96f, 2.14f)
            relativeCubicTo(1.53f, 1.34f, 3.43f, 2.44f, 5.38f, 2.44f)
            relativeCubicTo(0.68f, 0f, 1.36f, -0.14f, 2.01f, -0.37f)
            // This point is absolute, so the end of this run stays fixed even if the relative
            // steps before it change.
            lineTo(28.6f, 25.2f)
            close()

            // The third contour starts 4.91 right and 4.7 up from the point left by the preceding
            // close().
            relativeMoveTo(4.91f, -4.7f)
            relativeCubicTo(3.5f, 0f, 6.1f, 1.6f, 7.79f, 3.23f)
            relativeArcTo(12.87f, 12.87f, 0f, false, true, 2.43f, 3.22f)
            // This curve mirrors the (0.04, -0.14, 0.1, -0.27, 0.16, -0.4) step of the second
            // contour with the y signs flipped. Adjust both together to keep the two halves
            // matched.
            relativeCubicTo(0.06f, 0.14f, 0.12f, 0.27f, 0.16f, 0.4f)
            relativeCubicTo(0.03f, 0.1f, 0.12f, 0.35f, 0.12f, 0.65f)
            relativeCubicTo(0f, 0.37f, -0.14f, 0.68f, -0.18f, 0.76f)
            relativeArcTo(9.58f, 9.58f, 0f, false, true, -0.85f, 1.3f)
            relativeCubicTo(-0.4f, 0.53f, -0.95f, 1.16f, -1.62f, 1.8f)
            IconPathDrawer.drawIconPart042(this)
            relativeArcTo(13.68f, 13.68f, 0f, false, false, 1.6f, -1.81f)
            relativeLineTo(-0.16f, -0.26f)
            relativeCubicTo(-0.31f, -0.5f, -0.8f, -1.14f, -1.46f, -1.77f)
            relativeArcTo(8.16f, 8.16f, 0f, false, false, -6.2f, -2.38f)
            relativeLineTo(-2.57f, -2.58f)
            relativeCubicTo(0.93f, -0.27f, 1.95f, -0.43f, 3.06f, -0.43f)
            close()

            // Under Android's WINDING rule, any point with a non-zero winding count is filled. An
            // inner contour therefore becomes a hole only where it runs opposite to the contour
            // around it.
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4426)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4485)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4485)
    }
}
