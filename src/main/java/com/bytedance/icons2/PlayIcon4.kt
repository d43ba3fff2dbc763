/*
 * Paints a clipped opaque background, two white shapes, and then a third shape in the background's
 * own color. Because the third shape is drawn over the white ones, it reads as a cutout in them.
 * Every path is built once in init; drawContent only sets the clip and draws in a fixed order.
 * That order matters because each later fill covers the earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PlayIcon4 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val backgroundPaint: Paint
    private val backgroundPath: PathBuilder
    private val firstPaint: Paint
    private val firstPath: PathBuilder
    private val secondPaint: Paint
    private val secondPath: PathBuilder
    private val thirdPaint: Paint
    private val thirdPath: PathBuilder

    init {
        MethodCollector.i(4212)
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            fillType = Path.FillType.WINDING
        }

        backgroundPaint = Paint()
        backgroundPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
            fillType = Path.FillType.WINDING
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFF9B71B.toInt()
        }
        paints.add(backgroundPaint)

        firstPaint = Paint()
        firstPath = PathBuilder().apply {
            IconPathDrawer.drawRectangleLoop(this)
            IconPathDrawer.drawPath49(this)
            IconPathDrawer.drawShape603(this)
            // Moves 22 units along x, so the second drawPath49 call repeats that segment further
            // right. The helpers after it differ from those in the first group.
            relativeMoveTo(22.0f, 0.0f)
            IconPathDrawer.drawPath49(this)
            IconPathDrawer.drawLineLong18(this)
            IconPathDrawer.traceFin(this)
            IconPathDrawer.drawShape793(this)
            // EVEN_ODD lets overlapping contours of this path cancel instead of adding up.
            fillType = Path.FillType.EVEN_ODD
        }
        firstPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(firstPaint)

        secondPaint = Paint()
        secondPath = PathBuilder().apply {
            IconPathDrawer.drawPath18(this)
            IconPathDrawer.drawGlyph453(this)
            IconPathDrawer.drawSegment08(this)
            close()
            fillType = Path.FillType.WINDING
        }
        secondPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(secondPaint)

        thirdPaint = Paint()
        thirdPath = PathBuilder().apply {
            // The left edge runs up from (16, 32.66) to (16, 23.34). A 1-radius corner arc then
            // reaches (17.55, 22.5), and the edge climbs +7.16, +4.66 to (24.71, 27.16). The later
            // -7.16, +4.66 edge mirrors it, so the shape narrows toward +x.
            moveTo(16.00f, 32.66f)
            relativeVerticalTo(-9.32f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.55f, -0.84f)
            relativeLineTo(7.16f, 4.66f)
            IconPathDrawer.drawArcTail168(this)
            relativeLineTo(-7.16f, 4.66f)
            IconPathDrawer.drawPathPart59(this)
            close()
            fillType = Path.FillType.WINDING
        }
        thirdPaint.apply {
            style = Paint.Style.FILL
            // Same color as the background, so this shape shows as background color over the white
            // paths beneath it.
            color = 0xFFF9B71B.toInt()
        }
        paints.add(thirdPaint)
        MethodCollector.o(4212)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4324)
        drawScaled(canvas, 48.0f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
        // Drawn last so it covers the white paths where they overlap.
        canvas.drawPath(thirdPath.path, thirdPaint)
        MethodCollector.o(4324)
    }
}
