/*
 * Builds a two-layer icon. The init block builds the main shape on the inherited pathBuilder
 * almost entirely through IconPathDrawer helper calls, while the path property holds a small
 * closed contour for the second layer. drawContent calls drawScaled with 48, fills the main path
 * with paint, then draws path with strokePaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PinIcon8 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4453)
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, strokePaint)
        MethodCollector.o(4453)
    }

    // Second layer, drawn with its own paint registered in paints.
    private val strokePaint = Paint()

    /**
     * One closed contour with three 0.6-radius rounded corners. It is made of an edge rising 7.84
     * from (15.81, 27.93), a slanted edge to (23, 23.5), a 1.02 drop and a slanted edge back.
     */
    private val path =
        PathBuilder().apply {
            moveTo(15.81f, 27.93f)
            relativeVerticalTo(-7.84f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.92f, -0.5f)
            lineTo(23.0f, 23.5f)

            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.0f, 1.02f)
            relativeLineTo(-6.27f, 3.92f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, -0.92f, -0.51f)
            close()
            setFillType(Path.FillType.WINDING)
        }

    init {
        MethodCollector.i(4233)

        IconPathDrawer.drawMoveMarker(pathBuilder)
        IconPathDrawer.drawGlyph035(pathBuilder)
        IconPathDrawer.drawRoundedTurn(pathBuilder)

        IconPathDrawer.drawGlyph544(pathBuilder)
        IconPathDrawer.drawSemiCircleBottom(pathBuilder)
        IconPathDrawer.drawGlyph084(pathBuilder)
        pathBuilder.arcTo(4.5f, 4.5f, 0.0f, false, true, 3.5f, 33f)

        IconPathDrawer.drawRowFifteen(pathBuilder)
        pathBuilder.arcTo(4.5f, 4.5f, 0.0f, false, true, 8.0f, 10.5f)
        pathBuilder.close()

        IconPathDrawer.traceSeam(pathBuilder)
        IconPathDrawer.drawDownStroke2(pathBuilder)

        IconPathDrawer.drawGlyph084(pathBuilder)
        IconPathDrawer.appendRearSwoop(pathBuilder)
        IconPathDrawer.drawLineLong18(pathBuilder)
        IconPathDrawer.drawShape35(pathBuilder)
        IconPathDrawer.drawGlyph035(pathBuilder)
        IconPathDrawer.drawCurveTail15(pathBuilder)

        IconPathDrawer.drawIconShape48(pathBuilder)
        IconPathDrawer.drawDiagonalPair11(pathBuilder)
        IconPathDrawer.drawIconPath545(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // This runs last in init, after strokePaint and path are initialised above; Kotlin runs
        // property initialisers and init blocks in textual order.
        paints += strokePaint
        MethodCollector.o(4233)
    }
}
