/*
 * Builds a one-path vector icon almost wholly from IconPathDrawer helpers called in a fixed order,
 * and fills it with the inherited paint on each draw. Literal segments appear only where one
 * helper hands over to the next: an absolute x of 13.95, two rounded ends built from paired
 * curves, and a relative move of (8, 14) that places the last group. Those relative steps start
 * from wherever the previous helper stopped, so helper order is part of the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WifiIcon: PathDrawable() {

    init {
        MethodCollector.i(3190)

        // ============================================================================================
        // Fill
        // ============================================================================================
        pathBuilder.apply {
            IconPathDrawer.drawWifiStart(pathBuilder)
            IconPathDrawer.drawWifiOuterArc(pathBuilder)
            IconPathDrawer.drawWifiOuterEnd(pathBuilder)
            IconPathDrawer.drawWifiMiddleStart(pathBuilder)
            IconPathDrawer.drawWifiMiddleArc(pathBuilder)
            IconPathDrawer.drawWifiMiddleEnd(pathBuilder)
            IconPathDrawer.drawWifiInnerStart(pathBuilder)
            IconPathDrawer.drawWifiInnerArc(pathBuilder)
            // This absolute x pins the point regardless of where the arc helper before it ended.
            horizontalTo(13.95f)
            IconPathDrawer.drawWifiInnerEnd(pathBuilder)
            IconPathDrawer.drawWifiDotStart(pathBuilder)
            IconPathDrawer.drawWifiDotTop(pathBuilder)
            IconPathDrawer.drawWifiDotSide(pathBuilder)
            IconPathDrawer.drawWifiDotBottom(pathBuilder)
            IconPathDrawer.drawWifiBarStart(pathBuilder)
            // The 3.04 run leads into a rounded end. The curves move (0.96, 1.21) and then (-0.96,
            // 1.21), so the end spans 2.42 in y plus anything drawRoundCapEdge adds, and it
            // returns to the x it started from.
            relativeHorizontalTo(3.04f)
            relativeCubicTo(0.53f, 0f, 0.96f, 0.54f, 0.96f, 1.21f)
            IconPathDrawer.drawRoundCapEdge(pathBuilder)
            relativeCubicTo(0f, 0.67f, -0.43f, 1.21f, -0.96f, 1.21f)
            IconPathDrawer.drawRoundCapReturn(pathBuilder)
            IconPathDrawer.drawSideNotch(pathBuilder)
            IconPathDrawer.drawWifiBarClose(pathBuilder)
            IconPathDrawer.drawWifiBarEnd(pathBuilder)
            // A relative move of (8, 14) places the last group from the point the previous helpers
            // reached.
            relativeMoveTo(8f, 14f)
            IconPathDrawer.drawWifiLowerStart(pathBuilder)
            IconPathDrawer.drawHorizontalStub(pathBuilder)
            // The same rounded end as above, but 1 wide and going upward: (1, -1.21) and then (-1,
            // -1.21).
            relativeCubicTo(0.55f, 0f, 1f, -0.54f, 1f, -1.21f)
            IconPathDrawer.drawWifiLowerSide(pathBuilder)
            relativeCubicTo(0f, -0.67f, -0.45f, -1.21f, -1f, -1.21f)
            IconPathDrawer.drawWifiLowerClose(pathBuilder)
        }

      // One fill type covers every contour in the path, so it is set after the last helper.
      pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3190)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3251)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3251)
    }
}
