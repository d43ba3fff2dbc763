/*
 * Builds one filled outline in the constructor, almost entirely from shared PathSegments helpers
 * with a few moves and straight steps between them. The path is drawn on each drawContent call
 * under the nonzero winding rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartIcon4 : PathDrawable() {
    init {
        // drawIconPath693 is also appended at the end of CloudIcon32, so changing it alters both
        // icons.
        PathSegments.drawIconPath693(pathBuilder)
        pathBuilder.moveTo(38.8f, 30.67f)
        PathSegments.drawPathPart38(pathBuilder)
        pathBuilder.relativeVerticalTo(-2.15f)
        PathSegments.drawDiagonalNub(pathBuilder)
        PathSegments.drawShape322(pathBuilder)
        // verticalTo sets an absolute y of 18.7 while keeping the current x.
        pathBuilder.verticalTo(18.7f)
        PathSegments.drawDiagonalNub(pathBuilder)
        PathSegments.drawStepCorner(pathBuilder)
        PathSegments.drawIconPath092(pathBuilder)
        PathSegments.drawIconPath35(pathBuilder)
        PathSegments.drawPath70(pathBuilder)
        PathSegments.drawIconPath092(pathBuilder)
        PathSegments.appendTipStep(pathBuilder)
        PathSegments.drawArcTo76(pathBuilder)
        PathSegments.drawIconPath35(pathBuilder)
        PathSegments.drawDiagonalCorner2(pathBuilder)
        PathSegments.drawMarkSizeB(pathBuilder)
        PathSegments.drawShape2(pathBuilder)
        pathBuilder.relativeVerticalTo(-7.82f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
