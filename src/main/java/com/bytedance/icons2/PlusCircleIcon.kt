/*
 * Draws a helper-built outline and a four-armed cross in one filled path. The constructor builds
 * both into the inherited pathBuilder. drawContent calls drawScaled with 48 and draws the path
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PlusCircleIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1541)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1541)
    }

    init {
        MethodCollector.i(1528)
        /**
         * Content
         */
        IconSegments.shared.plusCircleOutline(this.pathBuilder)
        // This move is relative to wherever plusCircleOutline left the current point, so changing
        // that helper moves the start of the cross.
        pathBuilder.relativeMoveTo(-8.85f, -15.27f)
        // The points (21.88, 24), (24, 21.88), (26.12, 24) and (24, 26.12) each lie 2.12 units
        // from (24, 24). They form the inner corners where the arms meet.
        pathBuilder.lineTo(21.88f, 24f)
        IconSegments.shared.plusCrossLeftArmStart(this.pathBuilder)
        IconSegments.shared.plusCrossLeftArmTip(this.pathBuilder)
        IconSegments.shared.plusCrossLeftArmEnd(this.pathBuilder)
        IconSegments.shared.plusCrossArmCorner(this.pathBuilder)
        pathBuilder.lineTo(24f, 21.88f)
        // The arm runs 6.73 units each way along a 45-degree diagonal, from (24, 21.88) to (30.73,
        // 15.15).
        pathBuilder.relativeLineTo(6.73f, -6.73f)
        IconSegments.shared.plusCrossArmCorner(this.pathBuilder)
        IconSegments.shared.plusCrossRightArmTip(this.pathBuilder)
        pathBuilder.lineTo(26.12f, 24f)
        // (26.12, 24) plus (6.73, 6.73) gives (32.85, 30.73), the lower-right arm.
        pathBuilder.relativeLineTo(6.73f, 6.73f)
        IconSegments.shared.plusCrossLowerArmTip(this.pathBuilder)
        pathBuilder.lineTo(24f, 26.12f)
        IconSegments.shared.plusCrossLowerLeftArmTip(this.pathBuilder)
        IconSegments.shared.plusCrossLowerLeftArmEnd(this.pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1528)
    }

}
