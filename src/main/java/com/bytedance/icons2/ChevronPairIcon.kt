/*
 * Builds two filled chevron outlines once at construction and paints them in a fixed order on
 * every draw. Each shape has its own Paint and PathBuilder, the shared IconPathDrawer helpers add
 * the repeated curve segments, and each Paint is also appended to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChevronPairIcon : PathDrawable() {

    private val firstChevronPaint: Paint
    private val firstChevronPath: PathBuilder
    private val secondChevronPaint: Paint
    private val secondChevronPath: PathBuilder

    init {
        firstChevronPaint = Paint()
        firstChevronPath = PathBuilder()
        firstChevronPath.moveTo(40.36f, 22.38f)
        IconPathDrawer.drawTwinArcs(firstChevronPath)
        firstChevronPath.lineTo(34f, 24.5f)
        firstChevronPath.lineTo(22.62f, 13.12f)
        IconPathDrawer.drawChevronTail(firstChevronPath)
        // EVEN_ODD fill: where contours of this path overlap, the overlap is left unfilled.
        firstChevronPath.fillType = Path.FillType.EVEN_ODD
        firstChevronPaint.style = Paint.Style.FILL
        firstChevronPaint.color = -15686971
        paints.add(firstChevronPaint)

        secondChevronPaint = Paint()
        secondChevronPath = PathBuilder()
        // The explicit points here are the first chevron's moved 13 units left: 40.36 becomes
        // 27.36, 34 becomes 21 and 22.62 becomes 9.62.
        secondChevronPath.moveTo(27.36f, 22.38f)
        IconPathDrawer.drawTwinArcs(secondChevronPath)
        secondChevronPath.lineTo(21f, 24.5f)
        secondChevronPath.lineTo(9.62f, 13.12f)
        IconPathDrawer.drawChevronTail(secondChevronPath)
        secondChevronPath.fillType = Path.FillType.EVEN_ODD
        secondChevronPaint.style = Paint.Style.FILL
        secondChevronPaint.color = -14625300
        paints.add(secondChevronPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The second chevron is drawn after the first, so it paints on top wherever the two
        // overlap.
        canvas.drawPath(firstChevronPath.path, firstChevronPaint)
        canvas.drawPath(secondChevronPath.path, secondChevronPaint)
    }
}
