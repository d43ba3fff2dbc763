/*
 * Builds four closed contours into the main path and one into the accent path, then draws both
 * after drawScaled(canvas, 48), with the accent on top in accentPaint. Many shapes pair up across
 * x = 24. The second contour's corner at (12, 17.28) faces the third's at (36.01, 17.28), and the
 * accent is a reflection of the fourth contour. Nearly every step is relative, so each one depends
 * on the exact end point of the step before it, including the IconPathDrawer helpers mixed in.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DocumentIcon3 : PathDrawable() {
    private val accentPaint = Paint()
    private val accentPath: PathBuilder = PathBuilder()

    init {
        // Nothing is drawn yet, so this offset is applied to the builder's initial position, and
        // that position fixes where the whole first contour lands.
        pathBuilder.relativeMoveTo(dX = 34.3f, dY = 36.97f)
        // A 4.34 by 4.33 step is a 45-degree edge, parallel to the 3.96 by 3.97 edge further on
        // and to the 12.9 by 12.9 edge in the next contour.
        pathBuilder.relativeLineTo(x = 4.34f, y = 4.33f)
        IconPathDrawer.drawCornerPair(pathBuilder)
        pathBuilder.lineTo(10.04f, 7.05f)
        IconPathDrawer.drawInnerCorner(pathBuilder)
        pathBuilder.lineTo(7.21f, 8.46f)
        IconPathDrawer.drawSmallDrop(pathBuilder)
        pathBuilder.relativeLineTo(x = 3.96f, y = 3.97f)
        pathBuilder.relativeLineTo(x = -3.17f, y = 0.49f)
        // Mirrors the cubic after the 9.38 step in the third contour: the same deltas with x
        // negated, and in both cases followed by a 6.43 by 6.41 step.
        pathBuilder.relativeCubicTo(
            deltaX1 = -1.43f,
            deltaY1 = 0.21f,
            deltaX2 = -2.0f,
            deltaY2 = 1.96f,
            deltaX3 = -0.98f,
            deltaY3 = 2.98f
        )
        pathBuilder.relativeLineTo(x = 6.43f, y = 6.41f)
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.2f,
            deltaY1 = 0.2f,
            deltaX2 = 0.29f,
            deltaY2 = 0.47f,
            deltaX3 = 0.25f,
            deltaY3 = 0.75f
        )
        pathBuilder.relativeLineTo(x = -1.5f, y = 10.51f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.77f,
            verticalEllipseRadius = 1.77f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 2.53f,
            endY = 1.82f
        )
        // The 8.87 by -4.41 rise, the radius-0.89 cap spanning 0.8, and the 8.86 by 4.41 fall form
        // a near-symmetric peak.
        pathBuilder.relativeLineTo(x = 8.87f, y = -4.41f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.89f,
            verticalEllipseRadius = 0.89f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 0.8f,
            endY = 0.0f
        )
        pathBuilder.relativeLineTo(x = 8.86f, y = 4.41f)
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.35f,
            deltaY1 = 0.18f,
            deltaX2 = 0.71f,
            deltaY2 = 0.23f,
            deltaX3 = 1.05f,
            deltaY3 = 0.17f
        )
        pathBuilder.close()
        // Offset from the pen position left by the close. The sides -5.85 by 2.91 and 12.9 by 12.9
        // run parallel to the first contour's 8.87 by -4.41 edge and its 45-degree edges.
        pathBuilder.relativeMoveTo(dX = -12.28f, dY = -7.73f)
        pathBuilder.relativeLineTo(x = -5.85f, y = 2.91f)
        pathBuilder.relativeLineTo(x = 1.03f, y = -7.18f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 4.4f,
            verticalEllipseRadius = 4.4f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -1.25f,
            endY = -3.74f
        )
        // (12, 17.28) lies 12 left of x = 24, opposite the (36.01, 17.28) point that the third
        // contour reaches after its 3.97 by -3.94 step.
        pathBuilder.lineTo(12.0f, 17.28f)
        pathBuilder.relativeLineTo(x = 2.27f, y = -0.35f)
        pathBuilder.relativeLineTo(x = 12.9f, y = 12.9f)
        pathBuilder.relativeLineTo(x = -1.19f, y = -0.6f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 4.43f,
            verticalEllipseRadius = 4.43f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -3.95f,
            endY = 0.0f
        )
        pathBuilder.close()
        // Traced absolutely, the steps pass (31.3, 22.22), (36.01, 17.28), (30.07, 16.37) and
        // (26.73, 13.87), then go to (24, 7.96). The last arc ends at (34.28, 24.31), 0.01 short
        // of the start, and close covers that gap.
        pathBuilder.moveTo(34.28f, 24.32f)
        pathBuilder.relativeLineTo(x = -2.98f, y = -2.1f)
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.2f,
            deltaY1 = -0.36f,
            deltaX2 = 0.45f,
            deltaY2 = -0.7f,
            deltaX3 = 0.74f,
            deltaY3 = -1.0f
        )
        pathBuilder.relativeLineTo(x = 3.97f, y = -3.94f)
        pathBuilder.relativeLineTo(x = -5.94f, y = -0.91f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 4.42f,
            verticalEllipseRadius = 4.42f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -3.34f,
            endY = -2.5f
        )
        pathBuilder.lineTo(24.0f, 7.96f)
        pathBuilder.relativeLineTo(x = -2.47f, y = 5.31f)
        pathBuilder.relativeLineTo(x = -2.66f, y = -2.66f)
        // From (18.87, 10.61) this climbs to (22.39, 3.01). The radius-1.77 arc spanning 3.21 then
        // centres the top on x = 24, before the mirrored 4.34 by 9.37 descent.
        pathBuilder.relativeLineTo(x = 3.52f, y = -7.6f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.77f,
            verticalEllipseRadius = 1.77f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 3.21f,
            endY = 0.0f
        )
        pathBuilder.relativeLineTo(x = 4.34f, y = 9.37f)
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.12f,
            deltaY1 = 0.26f,
            deltaX2 = 0.37f,
            deltaY2 = 0.45f,
            deltaX3 = 0.67f,
            deltaY3 = 0.5f
        )
        pathBuilder.relativeLineTo(x = 9.38f, y = 1.44f)
        pathBuilder.relativeCubicTo(
            deltaX1 = 1.43f,
            deltaY1 = 0.21f,
            deltaX2 = 2.0f,
            deltaY2 = 1.96f,
            deltaX3 = 0.98f,
            deltaY3 = 2.98f
        )
        pathBuilder.relativeLineTo(x = -6.43f, y = 6.41f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.88f,
            verticalEllipseRadius = 0.88f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -0.26f,
            endY = 0.6f
        )
        pathBuilder.close()
        // A small quadrilateral with radius-1 corners and long sides that step 1.7 across per 5.1
        // down, traced through (20.54, 38.95), (19.11, 38.48), (17.85, 39.11), (16.15, 44.21) and
        // (16.78, 45.48).
        pathBuilder.moveTo(21.17f, 40.22f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -0.63f,
            endY = -1.27f
        )
        pathBuilder.relativeLineTo(x = -1.43f, y = -0.47f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -1.26f,
            endY = 0.63f
        )
        pathBuilder.relativeLineTo(x = -1.7f, y = 5.1f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 0.63f,
            endY = 1.27f
        )
        pathBuilder.relativeLineTo(x = 1.42f, y = 0.47f)
        // The next 1.7 by -5.1 side is measured from wherever drawSmallBulge ends, and close then
        // joins back to (21.17, 40.22).
        IconPathDrawer.drawSmallBulge(pathBuilder)
        pathBuilder.relativeLineTo(x = 1.7f, y = -5.1f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        // Reflects the fourth main contour about x = 24 with x deltas negated: (27.46, 38.95)
        // pairs with (20.54, 38.95), (26.83, 40.22) with (21.17, 40.22), and so on around.
        accentPath.moveTo(27.46f, 38.95f)
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -0.63f,
            endY = 1.27f
        )
        accentPath.relativeLineTo(x = 1.7f, y = 5.1f)
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 1.26f,
            endY = 0.63f
        )
        accentPath.relativeLineTo(x = 1.42f, y = -0.47f)
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 0.64f,
            endY = -1.27f
        )
        accentPath.relativeLineTo(x = -1.7f, y = -5.1f)
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 1.0f,
            verticalEllipseRadius = 1.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -1.27f,
            endY = -0.63f
        )
        // This step returns exactly to (27.46, 38.95) from (28.88, 38.48), so the close adds no
        // visible edge.
        accentPath.relativeLineTo(x = -1.42f, y = 0.47f)
        accentPath.close()
        accentPath.setFillType(Path.FillType.WINDING)
        // Adds accentPaint to the inherited paints list; this class sets none of its properties.
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
