/*
 * Builds a single-layer icon in the init block from the inherited pathBuilder. Most of the outline
 * comes from IconPathDrawer helper calls placed between direct commands. drawContent calls
 * drawScaled with 48 and fills the result with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class FlowerIcon2 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4452)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4452)
    }

    init {
        MethodCollector.i(4340)

        // The first contour is a bar. It starts at (18.03, 9), drops 2.32 and runs 11.94 right.
        // After the helper it returns to x 18.03 through the absolute horizontalTo and then
        // closes.
        pathBuilder.moveTo(18.03f, 9f)

        pathBuilder.relativeVerticalTo(2.32f)

        pathBuilder.relativeHorizontalTo(11.94f)

        IconPathDrawer.drawTopTabEdge(pathBuilder)

        pathBuilder.horizontalTo(18.03f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(14.94f, 2.32f)

        IconPathDrawer.drawShape632(pathBuilder)

        IconPathDrawer.drawUnderline(pathBuilder)
        IconPathDrawer.appendArcNeg177(pathBuilder)
        IconPathDrawer.drawMoveIcon(pathBuilder)
        IconPathDrawer.drawBoxSide(pathBuilder)

        IconPathDrawer.drawIconPath307(pathBuilder)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, -3.5f, -3.5f)

        IconPathDrawer.drawMidSweep(pathBuilder)

        IconPathDrawer.drawIcon482(pathBuilder)
        IconPathDrawer.drawArcWithLineUp(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.03f)

        IconPathDrawer.drawBarStub2(pathBuilder)
        IconPathDrawer.drawPart39(pathBuilder)
        pathBuilder.relativeHorizontalTo(12.94f)
        IconPathDrawer.drawPath78(pathBuilder)

        IconPathDrawer.drawPlainCurve(pathBuilder)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(1.26f, 3f)

        pathBuilder.horizontalTo(13.77f)
        IconPathDrawer.drawMoveIcon(pathBuilder)
        IconPathDrawer.drawSmallCurve4(pathBuilder)
        IconPathDrawer.appendLineNineteen46(pathBuilder)

        IconPathDrawer.drawIconPath674(pathBuilder)
        IconPathDrawer.drawMidSweep(pathBuilder)
        pathBuilder.close()
        // The two drawStarBurst2 calls receive the same builder from starting points 7.46 apart in
        // x, so any relative commands the helper issues repeat, shifted by that amount.
        pathBuilder.relativeMoveTo(-14.46f, 18.2f)

        IconPathDrawer.drawStarBurst2(pathBuilder)

        pathBuilder.relativeMoveTo(7.46f, 0.0f)

        IconPathDrawer.drawStarBurst2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4340)
    }
}
