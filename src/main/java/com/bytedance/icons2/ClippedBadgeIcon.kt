/*
 * Draws a two-layer icon in a 48-unit box. A rounded square is filled with accentPaint, and
 * highlightPath is drawn on top of it. Both are limited to the outline built by
 * IconPathDrawer.drawPath10. Every path is built once during construction and reused on each draw.
 * drawContent first calls drawScaled, then installs the clip, then paints back to front. The
 * accent square covers the whole box, so swapping the two drawPath calls would bury the highlight
 * under it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ClippedBadgeIcon : PathDrawable() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call comes
     * before any path is built, and the matching MethodCollector.o at the end of the last init
     * block comes after all of them.
     */
    init {
        MethodCollector.i(4160)
    }

    private val basePaint = Paint()
    /**
     * Used only as the clip region in drawContent. Its outline comes entirely from the shared
     * drawPath10 helper, so editing that helper also changes the clip of every icon that calls it.
     */
    private val basePath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        // Covers the whole 0–48 box with corners of radius 4. Any part of it outside basePath is
        // cut away by the clip.
        addRoundRect(RectF(0f, 0f, 48f, 48f), 4f, 4f, Path.Direction.CW)
    }

    private val highlightPaint = Paint()
    private val highlightPath = PathBuilder().apply {
        // Worked trace of the first relative steps: from (38.72, 35.94) the cubic ends at (37.19,
        // 33.26). The two lines reach (34.19, 31.46) and then (36.56, 30.03). The arc then moves
        // straight up to (36.56, 17.97). Each relative offset starts from where the previous
        // command ended, including the ends left by helper calls, so editing one segment shifts
        // all later ones.
        moveTo(38.72f, 35.94f)
        relativeCubicTo(0f, -1.1f, -0.57f, -2.1f, -1.53f, -2.68f)
        relativeLineTo(-3f, -1.8f)
        relativeLineTo(2.37f, -1.43f)
        relativeArcTo(7f, 7f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -12.06f)
        lineTo(19.76f, 7.86f)
        relativeArcTo(7.22f, 7.22f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.28f, -0.14f)
        relativeArcTo(6.97f, 6.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.68f, 6.17f)
        IconPathDrawer.drawShape17(this)
        relativeArcTo(0.36f, 0.36f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.6f, 0.24f)
        relativeArcTo(8.99f, 8.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.49f, -2.6f)
        relativeArcTo(0.35f, 0.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.31f, -0.35f)
        relativeVerticalTo(-4.18f)
        relativeCubicTo(0f, -0.46f, 0.25f, -0.88f, 0.66f, -1.1f)
        relativeCubicTo(0.42f, -0.23f, 0.9f, -0.22f, 1.31f, 0.02f)
        relativeLineTo(15.35f, 9.24f)
        relativeArcTo(1.26f, 1.26f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 2.16f)
        relativeLineTo(-4.46f, 2.69f)
        relativeLineTo(-0.04f, -0.02f)
        relativeLineTo(-8.26f, -4.97f)
        relativeArcTo(7.26f, 7.26f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.28f, -0.14f)
        relativeArcTo(6.97f, 6.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.68f, 6.17f)
        IconPathDrawer.drawGlyph162(this)
        relativeCubicTo(0f, 2.6f, 1.38f, 4.9f, 3.68f, 6.17f)
        relativeArcTo(7.28f, 7.28f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.28f, -0.14f)
        relativeLineTo(8.3f, -4.99f)
        relativeLineTo(0.03f, 0.02f)
        relativeLineTo(5.75f, 3.47f)
        relativeCubicTo(1.03f, 0.62f, 2.32f, 0.62f, 3.36f, 0f)
        relativeArcTo(3.12f, 3.12f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.52f, -2.7f)
        close()
        // Starts a second contour offset from the current point after close(), so its position
        // moves if any earlier segment changes.
        relativeMoveTo(-21.55f, -1.62f)
        relativeArcTo(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.3f, 0.02f)
        relativeArcTo(1.25f, 1.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.66f, -1.1f)
        relativeVerticalTo(-3.55f)
        relativeCubicTo(0f, -0.47f, 0.24f, -0.88f, 0.66f, -1.11f)
        relativeCubicTo(0.4f, -0.22f, 0.9f, -0.21f, 1.3f, 0.03f)
        relativeLineTo(4.75f, 2.85f)
        relativeLineTo(-4.75f, 2.86f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        // Colors are fully opaque ARGB values. The two drawn paints are added to paints in the
        // same order they are painted.
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xFF141414.toInt()
        paints += accentPaint

        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = 0xFFFF005C.toInt()
        paints += highlightPaint
        MethodCollector.o(4160)
    }

    /**
     * drawScaled receives the 48-unit side that every path here is authored in. It runs before
     * clipPath, so the clip and both fills share whatever canvas state it sets.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4272)
        drawScaled(canvas, 48f)
        canvas.clipPath(basePath.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
        MethodCollector.o(4272)
    }
}
