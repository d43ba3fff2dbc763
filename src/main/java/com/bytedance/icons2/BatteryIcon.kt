/*
 * Builds one closed outline in pathBuilder once, in init, and sets the winding fill rule on it;
 * drawContent then calls drawScaled with 48f and draws that same unchanged path with paint on
 * every call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BatteryIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2594)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2594)
    }

    init {
        MethodCollector.i(2481)
        pathBuilder.moveTo(39.87f, 2.97f)
        PathSegments.drawTopCorner(pathBuilder)
        pathBuilder.relativeVerticalTo(29.78f)
        PathSegments.drawSideCorner(pathBuilder)
        pathBuilder.verticalTo(11.87f)
        pathBuilder.lineTo(18f, 14.26f)
        pathBuilder.relativeVerticalTo(22.49f)
        PathSegments.drawSideCorner(pathBuilder)
        pathBuilder.verticalTo(7.31f)
        pathBuilder.relativeArcTo(1f,1f,0f,
                false,true,0.87f,-0.99f)
        // Lands on y 2.97 (7.31 − 0.99 − 3.35), which is the y of the opening moveTo, so close()
        // joins back at the same height.
        pathBuilder.relativeLineTo(25.7f,-3.35f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2481)
    }
}
