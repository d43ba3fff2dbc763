/*
 * Builds one closed outline in pathBuilder once, in init, from local commands and shared
 * PathSegments pieces, then sets the winding fill rule; drawContent calls drawScaled with 48f and
 * draws that path with paint each time.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BellIcon12 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2514)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2514)
    }

    init {
        MethodCollector.i(2399)
        pathBuilder.moveTo(37f, 5.9f)
        pathBuilder.relativeArcTo(1f,1f,0f,
                false, false, -1.15f, -1f)
        pathBuilder.lineTo(24.1f, 6.37f)
        pathBuilder.relativeArcTo(1f,1f,0f,
                false,false,-0.85f,0.98f)
        pathBuilder.relativeVerticalTo(22.4f)
        PathSegments.drawArrowShaft(pathBuilder)
        // Radius 7.12 with the large-arc flag and an end offset of about 7.12 on each axis: the
        // chord is about 10.07, shorter than the 14.24 diameter, so the arc sweeps roughly three
        // quarters of a circle.
        pathBuilder.relativeArcTo(7.12f,7.12f,0f,
                true,false,7.12f,7.13f)
        pathBuilder.relativeVerticalTo(-23.1f)
        PathSegments.drawStemTop(pathBuilder)
        pathBuilder.relativeLineTo(8.65f,-0.99f)
        PathSegments.drawShortArcTwo(pathBuilder)
        // Absolute y 5.9 is the start's y, so close() only has to bridge any x gap left by the
        // shared pieces.
        pathBuilder.verticalTo(5.9f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2399)
    }
}
