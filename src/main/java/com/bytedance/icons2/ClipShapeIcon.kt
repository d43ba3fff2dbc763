/*
 * Draws a many-contour shape limited to a clipping region. clipPath is built once from an
 * IconPathDrawer helper, and shapePath is built from mostly literal cubic and arc segments.
 * drawContent calls drawScaled with 48, sets the canvas clip to clipPath, then draws shapePath
 * with strokePaint, so any part of the shape outside the clip region is not painted. Property
 * initializers and the init block run in declaration order, so both paths and strokePaint exist
 * before paints.add runs. The inherited pathBuilder and paint are not used when drawing here.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClipShapeIcon : PathDrawable() {
    private val fillPaint = Paint()
    /**
     * Built once at construction. Its geometry comes only from drawClipRegion, and the clip set in
     * drawContent follows whatever that helper appends.
     */
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawClipRegion(this)
        fillType = Path.FillType.WINDING
    }

    private val strokePaint = Paint()
    private val shapePath = PathBuilder().apply {
        // Each relative segment ends at an offset from the previous endpoint. From (46, 19.95)
        // this contour passes (47.56, 22.31), (43.51, 24.99), (40.12, 22.38), (42.11, 19.98),
        // (40.97, 17.74), (44.89, 15.01) and (47.99, 17.49). It ends back at (46, 19.95), because
        // its x offsets and its y offsets each sum to 0.
        moveTo(46f, 19.95f)
        relativeCubicTo(1.1f, 0.62f, 1.61f, 1.4f, 1.56f, 2.36f)
        relativeCubicTo(-0.05f, 2.05f, -2.33f, 2.8f, -4.05f, 2.68f)
        relativeCubicTo(-1.5f, -0.07f, -3.54f, -0.76f, -3.39f, -2.61f)
        relativeCubicTo(0.05f, -1.15f, 1f, -1.98f, 1.99f, -2.4f)
        relativeArcTo(2.65f, 2.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.14f, -2.24f)
        relativeCubicTo(0f, -2.06f, 2.17f, -2.81f, 3.92f, -2.73f)
        relativeCubicTo(1.42f, 0.06f, 3.23f, 0.79f, 3.1f, 2.48f)
        relativeCubicTo(-0.04f, 1.17f, -0.96f, 2.02f, -1.99f, 2.46f)
        close()
        // The contour above ended exactly on its start, so this offset lands at (43.68, 23.35).
        // The offsets of this contour sum to (0, −0.01), so close() only has to bridge that gap.
        relativeMoveTo(-2.32f, 3.4f)
        relativeCubicTo(0.76f, 0.07f, 2.21f, -0.28f, 1.67f, -1.37f)
        relativeCubicTo(-0.3f, -0.58f, -1.15f, -0.95f, -1.7f, -1.2f)
        relativeCubicTo(-0.67f, 0.22f, -1.43f, 0.7f, -1.47f, 1.48f)
        relativeCubicTo(-0.06f, 0.78f, 0.87f, 1.08f, 1.5f, 1.08f)
        close()
        // This third small contour starts near (44.3, 19.15). Like the one before it, it lies
        // within the endpoints of the first contour, which span x about 40..48 and y about 15..25.
        // Under WINDING it shows as a hole only if it winds opposite to that first contour.
        relativeMoveTo(0.62f, -4.2f)
        relativeCubicTo(0.69f, -0.25f, 1.58f, -0.68f, 1.64f, -1.5f)
        relativeCubicTo(0.02f, -0.63f, -0.4f, -0.96f, -1.26f, -1f)
        relativeCubicTo(-0.7f, -0.06f, -1.61f, 0.26f, -1.61f, 1.09f)
        relativeCubicTo(-0.02f, 0.5f, 0.39f, 0.98f, 1.23f, 1.42f)
        close()
        // Starts the long contour that runs down to the close() after (3.78, 1.27). Because this
        // is an absolute moveTo, its position does not depend on the small contours before it.
        moveTo(10.13f, 27.32f)
        relativeArcTo(5.48f, 5.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.85f, -1.79f)
        relativeCubicTo(0.2f, 0.52f, 0.55f, 1f, 1.16f, 0.92f)
        relativeCubicTo(0.81f, -0.04f, 0.95f, -0.86f, 1.02f, -1.52f)
        relativeCubicTo(0.13f, -1.23f, 0.37f, -2.45f, 0.87f, -3.59f)
        relativeCubicTo(0.21f, -0.44f, 0.4f, -0.67f, 0.56f, -0.7f)
        relativeCubicTo(0.13f, 0f, 0.2f, 0.07f, 0.23f, 0.25f)
        relativeCubicTo(0.2f, 1.48f, -0.29f, 3.26f, 0.58f, 4.58f)
        relativeCubicTo(0.2f, 0.3f, 0.56f, 0.47f, 0.91f, 0.42f)
        relativeCubicTo(0.3f, -0.02f, 0.57f, -0.16f, 0.75f, -0.39f)
        relativeCubicTo(0.14f, -0.2f, 0.24f, -0.57f, 0.29f, -1.15f)
        relativeCubicTo(0.13f, -1.25f, 0.44f, -2.5f, 1f, -3.63f)
        relativeCubicTo(0.22f, -0.41f, 0.4f, -0.63f, 0.55f, -0.65f)
        relativeCubicTo(0.15f, -0.02f, 0.2f, 0.06f, 0.23f, 0.24f)
        relativeCubicTo(0.07f, 1.08f, -0.11f, 2.15f, -0.02f, 3.23f)
        relativeCubicTo(0.08f, 0.63f, 0.3f, 1.09f, 0.63f, 1.38f)
        relativeCubicTo(1.23f, 1.07f, 3f, -0.17f, 3.83f, -1.18f)
        relativeCubicTo(0.61f, 0.83f, 1.65f, 1.3f, 2.68f, 1.22f)
        relativeCubicTo(1.75f, -0.1f, 3.02f, -1.67f, 3.25f, -3.33f)
        relativeCubicTo(0.45f, -0.05f, 0.89f, -0.12f, 1.32f, -0.24f)
        relativeCubicTo(0f, 0.9f, -0.26f, 3.36f, 1.18f, 3.36f)
        relativeCubicTo(0.78f, 0.06f, 1.05f, -0.74f, 1.2f, -1.36f)
        relativeCubicTo(0.3f, -1.24f, 0.78f, -2.43f, 1.49f, -3.49f)
        relativeCubicTo(0.26f, -0.38f, 0.47f, -0.57f, 0.62f, -0.57f)
        relativeCubicTo(0.15f, 0f, 0.2f, 0.09f, 0.2f, 0.27f)
        relativeCubicTo(-0.09f, 1.34f, -0.4f, 2.64f, -0.45f, 3.99f)
        relativeCubicTo(-0.05f, 0.64f, 0.42f, 1.21f, 1.07f, 1.15f)
        relativeCubicTo(0.8f, 0f, 1.13f, -0.34f, 1.13f, -1.2f)
        relativeCubicTo(0f, -1.36f, 0.16f, -2.7f, 0.37f, -4.05f)
        relativeCubicTo(0.1f, -0.55f, 0.17f, -1.1f, 0.2f, -1.66f)
        relativeCubicTo(0.05f, -0.45f, -0.24f, -0.92f, -0.67f, -1.07f)
        relativeCubicTo(-0.53f, -0.18f, -1.23f, 0.06f, -1.68f, 0.34f)
        relativeCubicTo(-0.54f, 0.35f, -1f, 0.8f, -1.37f, 1.31f)
        relativeArcTo(9.65f, 9.65f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.26f, 2.39f)
        relativeCubicTo(0.04f, -0.42f, 0.1f, -0.84f, 0.17f, -1.26f)
        relativeCubicTo(0.16f, -0.81f, 0.44f, -1.6f, 0.53f, -2.42f)
        relativeCubicTo(0.04f, -0.34f, -0.35f, -0.43f, -0.62f, -0.41f)
        relativeCubicTo(-0.65f, -0.04f, -1.3f, 0.28f, -1.48f, 0.95f)
        relativeCubicTo(-0.19f, 0.6f, -0.33f, 1.22f, -0.43f, 1.84f)
        relativeArcTo(9.4f, 9.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.47f, 0.32f)
        relativeCubicTo(-0.2f, -1.58f, -1.47f, -3.09f, -3.17f, -2.94f)
        relativeArcTo(3.67f, 3.67f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.17f, 2.33f)
        relativeArcTo(5.2f, 5.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.32f, 2.9f)
        relativeCubicTo(-0.3f, 0.4f, -0.69f, 1.1f, -1.24f, 1.16f)
        relativeCubicTo(-0.32f, 0.05f, -0.52f, -0.15f, -0.57f, -0.6f)
        relativeCubicTo(-0.08f, -1.47f, 0.3f, -2.96f, 0.1f, -4.42f)
        relativeCubicTo(-0.09f, -0.74f, -0.5f, -1.05f, -1.24f, -0.96f)
        relativeCubicTo(-0.6f, 0.08f, -1.2f, 0.48f, -1.8f, 1.2f)
        relativeCubicTo(-0.6f, 0.73f, -1.09f, 1.82f, -1.46f, 3.28f)
        relativeCubicTo(0f, -0.98f, 0.18f, -1.95f, 0.12f, -2.94f)
        relativeCubicTo(-0.04f, -0.71f, -0.56f, -1.04f, -1.23f, -0.95f)
        relativeCubicTo(-1.09f, 0.2f, -1.87f, 1.2f, -2.32f, 2.15f)
        relativeArcTo(9.2f, 9.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.79f, 2.37f)
        relativeCubicTo(-0.02f, -0.42f, -0.02f, -0.84f, 0f, -1.26f)
        relativeCubicTo(0.06f, -0.82f, 0.23f, -1.64f, 0.2f, -2.46f)
        relativeCubicTo(0f, -0.34f, -0.4f, -0.38f, -0.66f, -0.32f)
        relativeCubicTo(-0.66f, 0.05f, -1.26f, 0.46f, -1.35f, 1.15f)
        relativeCubicTo(-0.22f, 1.31f, -0.25f, 2.64f, -0.1f, 3.96f)
        relativeArcTo(4.81f, 4.81f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.61f, 2.15f)
        relativeCubicTo(-0.77f, 0.17f, -1.36f, 0.04f, -1.76f, -0.4f)
        relativeArcTo(6.17f, 6.17f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.5f, -1.95f)
        relativeCubicTo(0.71f, -1.1f, 0.58f, -2.82f, -0.58f, -3.57f)
        relativeCubicTo(-1.14f, -0.68f, -2.63f, -0.1f, -3.47f, 0.8f)
        relativeArcTo(4.62f, 4.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.89f, 4.46f)
        relativeCubicTo(-0.46f, 0.3f, -1.07f, 0.7f, -1.8f, 1.15f)
        relativeCubicTo(-0.73f, 0.44f, -1f, 0.57f, -1.18f, 0.46f)
        relativeCubicTo(-0.34f, -0.19f, -0.2f, -1.04f, -0.05f, -1.8f)
        relativeCubicTo(0.88f, -4.72f, 1.01f, -5.68f, 0.5f, -6.52f)
        relativeCubicTo(-0.1f, -0.18f, -0.6f, -0.99f, -1.43f, -1.07f)
        relativeArcTo(1.8f, 1.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.58f, 0.77f)
        relativeCubicTo(-0.52f, 0.8f, 0.11f, 1.51f, 0.44f, 3.49f)
        relativeCubicTo(0.28f, 1.65f, 0.2f, 3.36f, 0.19f, 5.02f)
        relativeCubicTo(0f, 1.14f, -0.01f, 1.86f, 0.51f, 2.27f)
        relativeCubicTo(0.58f, 0.44f, 1.48f, 0.22f, 1.57f, 0.19f)
        relativeCubicTo(0.5f, -0.14f, 0.8f, -0.44f, 1.22f, -0.89f)
        relativeArcTo(18.8f, 18.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.22f, -1.98f)
        relativeCubicTo(0.8f, 1.33f, 2.36f, 1.6f, 3.78f, 1.27f)
        close()
        // The six offsets of this small contour sum to exactly (0, 0), so it returns to its own
        // start and close() adds no visible edge.
        relativeMoveTo(17.16f, -7.9f)
        relativeCubicTo(0.23f, -0.43f, 0.7f, -0.72f, 1.18f, -0.72f)
        relativeCubicTo(-0.07f, 0.6f, 0.04f, 1.23f, 0.33f, 1.76f)
        relativeCubicTo(0.2f, 0.37f, 0.5f, 0.68f, 0.86f, 0.9f)
        relativeCubicTo(-0.05f, 0.79f, -0.5f, 1.74f, -1.39f, 1.8f)
        relativeCubicTo(-0.95f, 0.01f, -1.29f, -1.08f, -1.33f, -1.86f)
        relativeCubicTo(-0.04f, -0.8f, 0.08f, -1.42f, 0.35f, -1.88f)
        close()
        // drawTinyDipThree is called in the middle of this contour, so where the contour ends
        // depends on what it appends. close() then joins that end back to (7.64, 22.13).
        moveTo(7.64f, 22.13f)
        relativeCubicTo(0.15f, -0.48f, 0.56f, -1.07f, 1.14f, -0.97f)
        relativeCubicTo(0.82f, 0.13f, 0.62f, 1.3f, 0.22f, 1.77f)
        relativeCubicTo(-0.37f, 0.45f, -0.85f, 0.81f, -1.38f, 1.05f)
        IconPathDrawer.drawTinyDipThree(this)

        relativeCubicTo(-0.16f, -0.6f, -0.15f, -1.23f, 0.02f, -1.82f)
        close()
        // In this last contour the arc ends at (21.59, 29.2). The curves sweep left to about (8.2,
        // 32.2) and back right to about (41.3, 29.5). The final offset returns to (39.08, 28.49),
        // 0.01 short of the start on each axis, and close() bridges that gap.
        moveTo(39.09f, 28.5f)
        // A radius of 108.9 against a chord of about 17.5 keeps this arc shallow: as a circular
        // arc, it bulges only about 0.35 from the straight line.
        relativeArcTo(
            108.9f, 108.9f, 0f, isMoreThanHalf = false,
            isPositiveArc = false, -17.5f, 0.7f
        )
        relativeCubicTo(-4.22f, 0.52f, -8.61f, 1.08f, -12.7f, 2.34f)
        relativeCubicTo(-0.28f, 0f, -0.63f, 0.35f, -0.67f, 0.62f)
        relativeCubicTo(-0.05f, 0.3f, 0.21f, 0.62f, 0.44f, 0.78f)
        relativeCubicTo(0.78f, 0.51f, 1.76f, 0.66f, 2.65f, 0.4f)
        // In the same way, a radius of 83.6 over a chord of about 11.2 gives a nearly flat edge on
        // the way back.
        relativeArcTo(
            83.6f, 83.6f, 0f, isMoreThanHalf = false,
            isPositiveArc = true, 11.02f, -2.03f
        )
        relativeCubicTo(
            5.4f,
            -0.7f, 10.85f, -0.97f, 16.3f, -0.8f
        )
        relativeCubicTo(0.78f, 0.03f, 1.64f, 0.17f, 2.35f, -0.24f)
        relativeCubicTo(
            0.23f,
            -0.16f, 0.42f, -0.45f, 0.3f, -0.74f
        )
        relativeCubicTo(-0.3f, -0.8f, -1.46f, -1f, -2.2f, -1.04f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        // strokePaint is assigned above this block, so it already exists here. It goes into the
        // inherited paints list, while drawContent uses strokePaint directly.
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip and the draw both use the canvas matrix as it stands after drawScaled, so
        // clipPath and shapePath share one coordinate space. A Canvas keeps this clip until a
        // restore.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(shapePath.path, strokePaint)
    }

}
