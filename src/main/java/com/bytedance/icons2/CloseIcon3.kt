/*
 * Draws a two-layer icon: the inherited pathBuilder filled with paint, then a private second path
 * filled with secondaryPaint. Kotlin runs property initializers and init blocks in source order,
 * so i(2024) opens the trace, secondaryPaint and path are built, and the last init block appends
 * to pathBuilder, registers secondaryPaint in paints and closes the trace with o(2024).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloseIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2024)
    }

    /**
     * Must stay above the init block that adds it to paints, because initialization follows source
     * order.
     */
    private val secondaryPaint = Paint()

    private val path: PathBuilder = PathBuilder().apply {
        moveTo(42.97F, 45.8F)
        IconPathDrawer.drawIconPart452(this)
        IconPathDrawer.drawIconShape482(this)
        // Each step of about 4.24 in both axes is a 45-degree edge roughly 6 units long (√(4.24² +
        // 4.24²) ≈ 6.0), and these pairs join the helper segments around the contour.
        relativeLineTo(-4.24F, -4.25F)
        relativeLineTo(4.24F, -4.24F)
        IconPathDrawer.drawLowerHook(this)
        IconPathDrawer.smallNotch(this)
        relativeLineTo(-4.25F, 4.24F)
        relativeLineTo(-4.24F, -4.24F)
        IconPathDrawer.drawIconPath373(this)
        relativeLineTo(4.24F, 4.24F)
        relativeLineTo(-4.24F, 4.24F)
        IconPathDrawer.drawCrossArm(this)
        IconPathDrawer.traceDial(this)
        relativeLineTo(4.24F, -4.24F)
        relativeLineTo(4.24F, 4.24F)
        close()
        IconPathDrawer.drawRingSegments(this)
        fillType = Path.FillType.WINDING
    }

    init {
        IconPathDrawer.drawHorizontalLine36x7(pathBuilder)
        IconPathDrawer.drawShape302(pathBuilder)
        IconPathDrawer.drawSmallCornerArc(pathBuilder)
        IconPathDrawer.drawGlyph232(pathBuilder)
        IconPathDrawer.drawIcon40(pathBuilder)
        IconPathDrawer.drawLineLong19(pathBuilder)
        IconPathDrawer.drawGlyph533(pathBuilder)
        IconPathDrawer.drawCornerTurn(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(secondaryPaint)
        MethodCollector.o(2024)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2102)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the main path, so secondaryPaint covers paint wherever the two shapes
        // overlap.
        canvas.drawPath(path.path, secondaryPaint)
        MethodCollector.o(2102)
    }
}
