/*
 * Builds one filled path, mostly from shared PathSegments pieces joined by straight, often
 * diagonal steps, with a circular segment as a separate run. drawContent calls drawScaled with 48f
 * and draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SettingsGearIcon6 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2516)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2516)
    }

    init {
        MethodCollector.i(2484)
        PathSegments.drawOpeningStroke(pathBuilder)
        pathBuilder.verticalTo(34.17f)
        // Equal x and y offsets make this a 45-degree step, as is the 3.48 step further down.
        pathBuilder.relativeLineTo(4.7f ,4.7f)
        PathSegments.drawOuterBend(pathBuilder)
        PathSegments.drawInnerBend(pathBuilder)
        pathBuilder.lineTo(8.29f, 7.12f)
        PathSegments.drawDiamondPoint(pathBuilder)
        pathBuilder.relativeLineTo(3.48f ,3.48f)
        PathSegments.drawClosingBend(pathBuilder)
        pathBuilder.relativeMoveTo(-22.28f ,7.7f)
        pathBuilder.lineTo(33.83f,27f)
        PathSegments.drawShortStrokeAlt(pathBuilder)
        PathSegments.dotMark(pathBuilder)
        pathBuilder.lineTo(18.72f,11.9f)
        pathBuilder.close()
        // The chord of 9.15 by 9.16 is about 12.9 long, and a radius-7 arc runs back to about the
        // start. Because the chord is shorter than the 14 diameter, the run bounds a circular
        // segment.
        pathBuilder.relativeMoveTo(8.82f ,19.41f)
        pathBuilder.relativeLineTo(9.15f ,9.16f)
        pathBuilder.relativeArcTo(7f,7f,0f,
                false,true,-9.15f,-9.15f)
        pathBuilder.close()
        // Absolute start; verticalTo rises 15.24 to y 21.77 before a 3.4 diagonal.
        pathBuilder.moveTo(18f,37.01f)
        pathBuilder.verticalTo(21.77f)
        pathBuilder.relativeLineTo(-3.4f,-3.4f)
        PathSegments.drawLowerBend(pathBuilder)
        PathSegments.drawBaseStroke(pathBuilder)
        PathSegments.drawReturnStroke(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2484)
    }
}
