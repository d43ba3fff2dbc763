/*
 * Draws two filled shapes, each with its own Paint, clipped to a third outline. The constructor
 * builds all three paths once: backPath from an IconSegments helper, frontPath as pieces with
 * inner holes, and detailPath as one closed outline. drawContent calls drawScaled with 48 and
 * applies backPath as the clip. It then draws frontPath and detailPath, so nothing of either shows
 * outside backPath. frontPaint and detailPaint are added to the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredBadgeIcon2 : PathDrawable() {

    private val backPaint: Paint
    /**
     * Used only as the clip region in drawContent; it is never drawn itself.
     */
    private val backPath: PathBuilder
    private val frontPaint: Paint
    private val frontPath: PathBuilder
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(1429)
        /**
         * Clip
         */
        backPaint = Paint()
        backPath = PathBuilder().apply {
            IconSegments.shared.badgeClipOutline(this)
            setFillType(Path.FillType.WINDING)
        }

        /**
         * Front
         */
        frontPaint = Paint()
        frontPath = PathBuilder().apply {
            // The first piece runs clockwise on screen from (23.66, 20.68) through (25.08, 19.61)
            // and (27.51, 21.41).
            moveTo(23.66f, 20.68f)
            relativeCubicTo(0.38f, -0.49f, 0.77f, -0.94f, 1.42f, -1.07f)
            relativeCubicTo(1.25f, -0.25f, 2.41f, 0.55f, 2.43f, 1.8f)
            // A 374-unit radius over a 9.4-unit chord bows by only about 9.4²/(8·374) ≈ 0.03. The
            // result is almost a straight vertical edge down to (27.51, 30.81).
            relativeArcTo(374f, 374f, 0f, false, true, 0f, 9.4f)
            relativeCubicTo(0f, 0.82f, -0.54f, 1.54f, -1.31f, 1.78f)
            relativeCubicTo(-0.79f, 0.3f, -1.69f, 0.06f, -2.2f, -0.61f)
            relativeCubicTo(-0.28f, -0.33f, -0.39f, -0.4f, -0.77f, -0.1f)
            relativeArcTo(4.85f, 4.85f, 0f, false, true, -4.8f, 0.8f)
            relativeCubicTo(-2.81f, -0.9f, -3.97f, -3.09f, -4.28f, -5.74f)
            relativeCubicTo(-0.33f, -2.86f, 0.63f, -5.3f, 3.22f, -6.81f)
            relativeArcTo(5.02f, 5.02f, 0f, false, true, 6.29f, 0.55f)
            close()
            // Measured from the first piece's start once it is closed, this inner piece begins at
            // (20.99, 22.95). It runs the other way round, via (18.08, 26.4), (20.85, 29.33) and
            // (22.89, 23.95), back to its start, so WINDING cuts it out as a hole.
            relativeMoveTo(-2.67f, 2.27f)
            relativeCubicTo(-1.71f, -0.1f, -2.93f, 1.24f, -2.91f, 3.45f)
            relativeCubicTo(0.03f, 0.69f, 0.25f, 1.34f, 0.64f, 1.9f)
            relativeArcTo(2.61f, 2.61f, 0f, false, false, 2.13f, 1.03f)
            relativeArcTo(2.61f, 2.61f, 0f, false, false, 2.04f, -1.04f)
            relativeCubicTo(0.88f, -1.19f, 0.88f, -3.15f, 0f, -4.34f)
            relativeArcTo(2.48f, 2.48f, 0f, false, false, -1.9f, -1f)
            close()
            // The second piece is a closed loop through (40.91, 19.34), (48, 25.82) and (41.9,
            // 32.96), ending exactly at (34.59, 26.49).
            moveTo(34.59f, 26.49f)
            relativeCubicTo(-0.13f, -4.03f, 2.54f, -7.04f, 6.32f, -7.15f)
            relativeCubicTo(4.03f, -0.12f, 6.96f, 2.56f, 7.09f, 6.48f)
            relativeCubicTo(0.12f, 3.96f, -2.32f, 6.77f, -6.1f, 7.14f)
            relativeCubicTo(-4.1f, 0.41f, -7.37f, -2.55f, -7.31f, -6.47f)
            close()
            // This inner piece starts at (38.55, 26.11) and runs the opposite way, through (42.09,
            // 29.19), (44, 26.17) and (41.45, 22.96), so the second piece fills as a ring.
            relativeMoveTo(3.96f, -0.38f)
            relativeArcTo(3.45f, 3.45f, 0f, false, false, 0.68f, 2.2f)
            relativeArcTo(2.58f, 2.58f, 0f, false, false, 2.86f, 0.88f)
            relativeCubicTo(0.46f, -0.15f, 0.9f, -0.44f, 1.22f, -0.85f)
            relativeArcTo(3.6f, 3.6f, 0f, false, false, 0.69f, -2.17f)
            relativeCubicTo(0f, -0.8f, -0.22f, -1.62f, -0.67f, -2.22f)
            relativeArcTo(2.42f, 2.42f, 0f, false, false, -1.88f, -0.99f)
            relativeCubicTo(-1.66f, -0.09f, -2.84f, 1.13f, -2.9f, 3f)
            IconSegments.shared.badgeRingEnd(this)
            close()
            moveTo(33.2f, 25.8f)
            IconSegments.shared.badgeStemTop(this)
            relativeArcTo(2.04f, 2.04f, 0f, false, true, -2.57f, 2f)
            relativeCubicTo(-0.79f, -0.2f, -1.39f, -1.03f, -1.39f, -2.02f)
            IconSegments.shared.badgeStemBottom(this)
            relativeCubicTo(0.02f, -1.2f, 0.8f, -1.99f, 1.96f, -1.99f)
            relativeCubicTo(1.2f, -0.02f, 2f, 0.77f, 2f, 2.02f)
            relativeVerticalTo(4.9f)
            // With a 1109.26 radius over a 4.88 chord the bow is about 0.003, so this arc is in
            // effect a straight line.
            relativeArcTo(1109.26f, 1109.26f, 0f, false, false, 0f, 4.88f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(frontPaint)

        /**
         * Detail
         */
        detailPaint = Paint()
        detailPath = PathBuilder().apply {
            // A single closed outline starting at (7.74, 28.92); horizontalTo keeps y and moves x
            // to 5.36.
            moveTo(7.74f, 28.92f)
            horizontalTo(5.36f)
            // Radius 1700.8 over a chord of about 10.9 bows by under 0.01, so this is a
            // near-straight diagonal to (12.14, 20.36).
            relativeArcTo(1700.8f, 1700.8f, 0f, false, false, 6.78f, -8.56f)
            relativeCubicTo(0.6f, -0.76f, 1.2f, -1.53f, 1.58f, -2.43f)
            relativeCubicTo(0.43f, -1.03f, -0.03f, -2.02f, -1.1f, -2.38f)
            relativeArcTo(5.26f, 5.26f, 0f, false, false, -1.48f, -0.17f)
            relativeCubicTo(-2.81f, -0.02f, -5.63f, -0.02f, -8.44f, 0f)
            relativeCubicTo(-0.4f, 0f, -0.79f, 0.05f, -1.17f, 0.14f)
            relativeCubicTo(-0.6f, 0.14f, -1.07f, 0.63f, -1.21f, 1.22f)
            relativeCubicTo(-0.2f, 0.88f, 0.34f, 1.77f, 1.24f, 1.98f)
            relativeCubicTo(0.38f, 0.08f, 0.78f, 0.12f, 1.17f, 0.12f)
            relativeLineTo(2.56f, 0.01f)
            // Radius 280.28 over a 2.72 chord gives a bow of about 0.003, so this is a flat
            // horizontal run.
            relativeArcTo(280.28f, 280.28f, 0f, false, true, 2.72f, 0f)
            relativeCubicTo(0.15f, -0.01f, 0.3f, -0.03f, 0.41f, 0.17f)
            relativeLineTo(-0.42f, 0.54f)
            // This is an absolute end point at (0.68, 28.8), so the outline from here does not
            // depend on the small offsets added up above.
            cubicTo(5.55f, 22.64f, 3.1f, 25.72f, 0.68f, 28.8f)
            relativeCubicTo(-0.6f, 0.77f, -0.91f, 1.62f, -0.47f, 2.56f)
            relativeCubicTo(0.44f, 0.94f, 1.34f, 1.13f, 2.25f, 1.17f)
            relativeArcTo(20.75f, 20.75f, 0f, false, false, 2.21f, 0.02f)
            relativeHorizontalTo(1.92f)
            relativeCubicTo(1.9f, 0f, 3.81f, 0f, 5.73f, -0.02f)
            relativeCubicTo(1.36f, -0.01f, 2.08f, -0.84f, 1.94f, -2.08f)
            relativeCubicTo(-0.13f, -0.99f, -0.8f, -1.5f, -2.05f, -1.52f)
            IconSegments.shared.badgeBaselineEnd(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(detailPaint)
        MethodCollector.o(1429)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1431)
        drawScaled(canvas, 48f)
        // Applied before both draws, so frontPath and detailPath are each cut to the inside of
        // backPath.
        canvas.clipPath(backPath.path)
        canvas.drawPath(frontPath.path, frontPaint)
        // Drawn last, so it lies over frontPath where they overlap.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(1431)
    }

}
