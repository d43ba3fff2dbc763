/*
 * Builds two filled paths and paints them in one pass. The init block fills the inherited
 * pathBuilder, and a property initializer builds a second PathBuilder held in path. drawContent
 * fills pathBuilder with the inherited paint, then fills path with paint71 on top of it. Kotlin
 * runs the init block and the property initializers in declaration order, so pathBuilder is
 * complete before paint71 is created and appended to the inherited paints collection. Both paths
 * use the non-zero winding rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon5 : PathDrawable() {
    init {
        pathBuilder.moveTo(51.95f, 44.9f)
        pathBuilder.relativeCubicTo(
            0.0f,
            0.27f,
            0.22f,
            0.5f,
            0.5f,
            0.48f
        )
        // The cubic above leaves the point at (52.45, 45.38), and this arc ends 31.38 higher at
        // (52.45, 14.0). Half that chord is 15.69, just under the 15.7 radius, so the curve is
        // nearly a half circle, and the two boolean arguments decide which side it bulges to.
        pathBuilder.relativeArcTo(
            15.7f,
            15.7f,
            0.0f,
            false,
            false,
            0.0f,
            -31.38f
        )
        pathBuilder.relativeCubicTo(
            -0.28f,
            0.0f,
            -0.5f,
            0.21f,
            -0.5f,
            0.49f
        )
        // drawSegment77 continues from the current point, and it is called again just before
        // close. A change to it therefore moves two places in this outline and shifts every
        // relative step that follows each call.
        IconPathDrawer.drawSegment77(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.0f,
            0.27f,
            0.22f,
            0.49f,
            0.5f,
            0.5f
        )
        // This 12.51-radius arc moves down by 25.0, just under its 25.02 diameter. The outer 15.7
        // arc moved up by 31.38, so here the outline comes back along an inner edge, using the
        // opposite sweep flag.
        pathBuilder.relativeArcTo(
            12.51f,
            12.51f,
            0.0f,
            false,
            true,
            0.0f,
            25.0f
        )
        pathBuilder.relativeArcTo(
            0.51f,
            0.51f,
            0.0f,
            false,
            false,
            -0.5f,
            0.51f
        )
        IconPathDrawer.drawSegment77(pathBuilder)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    /**
     * apply appends this Paint to the inherited paints collection as soon as it is constructed. By
     * then the init block above has already built pathBuilder.
     */
    private val paint71 = Paint().apply {
        paints.add(this)
    }

    /**
     * The second outline is built once and reused on every draw. It has two closed subpaths: an
     * outer contour starting at (12.62, 23.45), and an inner one opened by the relative move after
     * the first close.
     */
    private val path = PathBuilder().also {
        it.moveTo(12.62f, 23.45f)
        it.relativeCubicTo(
            8.18f,
            -7.41f,
            13.6f,
            -9.66f,
            19.03f,
            -8.71f
        )
        it.relativeCubicTo(
            2.98f,
            0.52f,
            4.77f,
            2.38f,
            5.9f,
            4.35f
        )
        it.relativeCubicTo(
            0.81f,
            1.4f,
            1.38f,
            3.02f,
            1.8f,
            4.24f
        )
        it.relativeLineTo(0.04f, 0.1f)
        IconPathDrawer.drawSegment16(it)
        // The vertical moves of +0.62 and then -0.61 net to +0.01, leaving a tiny step in the
        // edge.
        it.relativeVerticalTo(0.62f)
        it.relativeVerticalTo(-0.61f)
        it.relativeHorizontalTo(12.61f)
        it.relativeArcTo(
            7.0f,
            7.0f,
            0.0f,
            false,
            true,
            5.04f,
            1.9f
        )
        it.relativeArcTo(
            6.06f,
            6.06f,
            0.0f,
            false,
            true,
            0.04f,
            8.58f
        )
        it.relativeArcTo(
            7.03f,
            7.03f,
            0.0f,
            false,
            true,
            -5.08f,
            1.9f
        )
        it.relativeHorizontalTo(-8.05f)
        it.relativeArcTo(
            0.75f,
            0.75f,
            0.0f,
            false,
            false,
            -0.74f,
            0.6f
        )
        it.relativeLineTo(-1.9f, 16.14f)
        IconPathDrawer.drawLineNeg762(it)
        it.relativeArcTo(
            5.43f,
            5.43f,
            0.0f,
            false,
            true,
            -5.43f,
            4.59f
        )
        IconPathDrawer.drawIcon17(it)
        // Unlike the relative calls around it, this arc takes absolute end coordinates. It lands
        // at (4.0, 51.8) wherever drawIcon17 leaves the point, and the verticalTo below is
        // absolute as well.
        it.arcTo(
            6.04f,
            6.04f,
            0.0f,
            false,
            true,
            4.0f,
            51.8f
        )
        it.verticalTo(29.06f)
        it.relativeLineTo(0.01f, -0.2f)
        it.relativeCubicTo(
            0.4f,
            -2.93f,
            2.95f,
            -5.46f,
            6.1f,
            -5.41f
        )
        IconPathDrawer.drawIconPart66(it)
        it.close()

        // This offset is measured from where close leaves the point. If that is the subpath start
        // (12.62, 23.45), the inner contour begins at (36.21, 23.44).
        it.relativeMoveTo(
            23.59f,
            -0.01f
        )
        it.relativeArcTo(
            16.6f,
            16.6f,
            0.0f,
            false,
            false,
            -1.25f,
            -2.85f
        )
        it.relativeCubicTo(
            -0.86f,
            -1.48f,
            -2.0f,
            -2.58f,
            -3.83f,
            -2.9f
        )
        it.relativeCubicTo(
            -4.07f,
            -0.7f,
            -8.63f,
            0.77f,
            -16.92f,
            8.36f
        )
        it.relativeCubicTo(
            -0.28f,
            0.26f,
            -0.64f,
            0.4f,
            -1.01f,
            0.4f
        )
        it.relativeHorizontalTo(-3.13f)
        it.relativeCubicTo(
            -1.44f,
            -0.03f,
            -2.81f,
            1.17f,
            -3.07f,
            2.72f
        )
        it.verticalTo(51.7f)
        it.relativeArcTo(
            3.04f,
            3.04f,
            0.0f,
            false,
            false,
            3.07f,
            2.51f
        )
        it.horizontalTo(36.1f)
        it.relativeArcTo(
            2.43f,
            2.43f,
            0.0f,
            false,
            false,
            2.44f,
            -2.02f
        )
        // This (1.9, -16.17) line runs opposite to the outer contour's (-1.9, 16.14) line, tracing
        // the inner side of the same edge.
        it.relativeLineTo(1.9f, -16.17f)
        IconPathDrawer.drawTinyDipThree(it)
        it.relativeArcTo(
            3.75f,
            3.75f,
            0.0f,
            false,
            true,
            3.71f,
            -3.16f
        )
        it.relativeHorizontalTo(8.05f)
        it.relativeCubicTo(
            1.46f,
            0.0f,
            2.4f,
            -0.47f,
            2.97f,
            -1.03f
        )
        it.relativeArcTo(
            3.06f,
            3.06f,
            0.0f,
            false,
            false,
            -0.03f,
            -4.3f
        )
        it.relativeArcTo(
            4.03f,
            4.03f,
            0.0f,
            false,
            false,
            -2.94f,
            -1.04f
        )
        IconPathDrawer.drawLowerEdge(it)
        it.relativeLineTo(
            -5.0f,
            -0.01f
        )

        // horizontalTo takes an absolute x, so this run ends at 28.29 however far the steps before
        // it moved.
        it.horizontalTo(28.29f)
        IconPathDrawer.drawPathPart05(it)
        it.relativeHorizontalTo(7.93f)
        it.close()

        it.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled runs before both drawPath calls, so whatever it sets on the canvas applies to
        // both. The other icons here also pass 72, except ShoppingBagIcon4, which passes 48.
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so paint71 covers pathBuilder's fill wherever the two paths overlap.
        canvas.drawPath(path.path, paint71)
    }
}
