/*
 * Draws a two-layer icon. The init block fills the inherited pathBuilder with three subpaths, many
 * of whose segments come from IconPathDrawer.INSTANCE helpers, and builds a separate outlinePath
 * through padlockBody. drawContent calls drawScaled(canvas, 48f), then draws pathBuilder with the
 * inherited paint and outlinePath with strokePaint, so the second layer lands on top of the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class CartIcon3 : PathDrawable() {
    /**
     * Created in init with default Paint settings and added to paints; nothing in this class sets
     * its color or style.
     */
    private val strokePaint: Paint
    private val outlinePath: PathBuilder
    init {
        MethodCollector.i(4613)
        pathBuilder.moveTo(15.17f, 9.12f)

        IconPathDrawer.INSTANCE.drawCurveTail2(pathBuilder)
        IconPathDrawer.INSTANCE.appendBasketLowerCurve(pathBuilder)
        // This edge ends at (24, 36) and continues on a radius-19 arc, while the returning edge
        // ends at (24, 38) and uses a radius-21 arc, so the two edges stay about 2 units apart;
        // their sweep flags differ because they are traced in opposite directions.
        pathBuilder.cubicTo(17.84f, 34.2f, 20.82f, 36f, 24f, 36f)
        IconPathDrawer.INSTANCE.appendBasketBottomCurve(pathBuilder)
        pathBuilder.arcTo(19f, 19f, 0f, false, false, 36f, 20f)
        IconPathDrawer.INSTANCE.appendBasketRightEdge(pathBuilder)
        IconPathDrawer.INSTANCE.appendBasketRightCorner(pathBuilder)

        IconPathDrawer.INSTANCE.appendBasketInnerCurve(pathBuilder)
        pathBuilder.cubicTo(31.5f, 35.73f, 28f, 38f, 24f, 38f)
        IconPathDrawer.INSTANCE.drawArcWithFlag(pathBuilder, true)
        pathBuilder.arcTo(21f, 21f, 0f, false, true, 10f, 20f)
        IconPathDrawer.INSTANCE.drawCurveRise(pathBuilder)


        // This subpath and the next both end with a 45-degree step of 6.94 units, down and to the
        // right here and down and to the left in the next one, before closing.
        pathBuilder.moveTo(12.94f, 42.35f)
        IconPathDrawer.INSTANCE.appendLeftWheelStart(pathBuilder)
        pathBuilder.lineTo(7.41f, 34f)
        IconPathDrawer.INSTANCE.appendLeftWheelBend(pathBuilder)
        IconPathDrawer.INSTANCE.appendLeftWheelRound(pathBuilder)
        IconPathDrawer.INSTANCE.appendLeftWheelArc(pathBuilder)
        IconPathDrawer.INSTANCE.appendLeftWheelEnd(pathBuilder)
        pathBuilder.relativeVerticalTo(-3.09f)
        pathBuilder.relativeLineTo(6.94f, 6.94f)

        pathBuilder.close()

        pathBuilder.moveTo(33.65f, 40.94f)
        IconPathDrawer.INSTANCE.drawChipCut(pathBuilder)
        pathBuilder.lineTo(42f, 35.41f)
        IconPathDrawer.INSTANCE.appendRightWheelRound(pathBuilder)
        pathBuilder.relativeLineTo(-6.94f, 6.94f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second path, drawn with its own paint.
        strokePaint = Paint()
        outlinePath = PathBuilder()
        IconPathDrawer.INSTANCE.padlockBody(outlinePath)

        outlinePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4613)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4640)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
        MethodCollector.o(4640)
    }
}
