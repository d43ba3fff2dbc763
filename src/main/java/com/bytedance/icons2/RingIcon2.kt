/*
 * Draws a four-armed cross as one closed, filled outline in the inherited pathBuilder. Direct
 * lines alternate with IconSegments helpers that shape each arm's tip. drawContent calls
 * drawScaled with 48 and draws the outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class RingIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1534)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1534)
    }

    init {
        MethodCollector.i(1531)
        /**
         * Content
         */
        pathBuilder.relativeMoveTo(20.46f, 24f)
        // If the builder starts at the origin, the outline begins at (20.46, 24) and this arm runs
        // to (12.94, 16.47).
        pathBuilder.relativeLineTo(-7.52f, -7.53f)
        IconSegments.shared.ringCrossUpperLeftTip(this.pathBuilder)
        IconSegments.shared.ringCrossUpperLeftTurn(this.pathBuilder)
        IconSegments.shared.ringCrossUpperLeftReturn(this.pathBuilder)
        // The inner corners (20.46, 24), (24, 20.46), (27.54, 24) and (24, 27.54) each lie 3.54
        // units from (24, 24).
        pathBuilder.lineTo(24f, 20.46f)
        pathBuilder.relativeLineTo(7.53f, -7.52f)
        IconSegments.shared.ringCrossUpperRightTip(this.pathBuilder)
        pathBuilder.lineTo(27.54f, 24f)
        pathBuilder.relativeLineTo(7.52f, 7.53f)
        IconSegments.shared.ringCrossLowerRightTip(this.pathBuilder)
        pathBuilder.relativeLineTo(-2.12f, 2.13f)
        IconSegments.shared.ringCrossLowerRightReturn(this.pathBuilder)
        pathBuilder.lineTo(24f, 27.54f)
        pathBuilder.relativeLineTo(-7.53f, 7.52f)
        IconSegments.shared.ringCrossLowerLeftTip(this.pathBuilder)
        IconSegments.shared.ringCrossLowerLeftTurn(this.pathBuilder)
        IconSegments.shared.ringCrossLowerLeftReturn(this.pathBuilder)
        // This line returns exactly to the start point, so close() adds no further edge.
        pathBuilder.lineTo(20.46f, 24f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1531)
    }

}
