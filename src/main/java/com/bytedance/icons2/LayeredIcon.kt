/*
 * Paints three separately built paths onto one canvas, each with its own Paint. The inherited
 * pathBuilder is filled by drawLockIcon, followed by outlinePath and then accentPath. The two
 * extra paints are registered in the inherited paints list during init, and the draw order in
 * drawContent decides which layer lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/** 三条 Path 依次绘制，各用自己的 Paint。 */
class LayeredIcon : PathDrawable() {

    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder().apply {
        IconPathDrawer.drawGlyph754(this)
        fillType = Path.FillType.WINDING
    }

    // 第三层
    private val accentPaint = Paint()
    /**
     * Traces a band whose outer arc has radius 20.22 and ends at (24, 41), and whose inner arc has
     * radius 18.22 and ends at (24, 39), so the edges sit 2 apart in both radius and y. The outer
     * edge runs leftward and the inner edge returns rightward, which is why the two large arcs
     * have opposite isPositiveArc. The contour ends at (36.17, 36.4), its own start.
     */
    private val accentPath = PathBuilder().apply {
        moveTo(36.17f, 36.4f)
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -0.1f, dy1 = 0.7f)
        arcTo(20.22f, 20.22f, 0f, isMoreThanHalf = false, isPositiveArc = true, x1 = 24f, y1 = 41f)
        relativeCubicTo(
            dx1 = -4.9f, dy1 = 0f, dx2 = -8.92f, dy2 = -1.62f,
            dx3 = -12.07f, dy3 = -3.9f
        )
        IconPathDrawer.drawSegment09(this)
        relativeLineTo(0.6f, -0.8f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.71f, dy1 = -0.1f)
        arcTo(18.22f, 18.22f, 0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 24f, y1 = 39f)
        relativeCubicTo(
            dx1 = 4.41f, dy1 = 0f, dx2 = 8.01f, dy2 = -1.45f,
            dx3 = 10.86f, dy3 = -3.5f
        )
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.7f, dy1 = 0.1f)
        relativeLineTo(0.61f, 0.8f)
        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so outlinePaint and
     * accentPaint already exist when they are added below.
     */
    init {
        IconPathDrawer.drawLockIcon(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        // 依次登记另外两层的 Paint
        paints.add(outlinePaint)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
