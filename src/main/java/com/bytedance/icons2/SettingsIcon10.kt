/*
 * Builds one filled path once in the constructor on the inherited pathBuilder. It starts with a
 * shared framed helper, then adds a closed near-circle and a closed rounded shape below it. Closed
 * runs to the right are built from shared helpers. The path is filled with the WINDING rule and
 * drawn with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon10 : PathDrawable() {

    init {
        MethodCollector.i(2831)
        IconPathDrawer.drawFramedLetter(pathBuilder)
        pathBuilder.relativeMoveTo(4.97F, 10.34F)
        // Four radius-4.73 arcs with offsets (4.65, -4.82), (4.64, 4.82), (-4.64, 4.82), (-4.65,
        // -4.82) sum to zero; each 6.70 chord is about 4.73 times the square root of 2, so each is
        // a quarter circle.
        pathBuilder.relativeArcTo(4.73F, 4.73F, 0.0F, false, true, 4.65F, -4.82F)
        pathBuilder.relativeArcTo(4.73F, 4.73F, 0.0F, false, true, 4.64F, 4.82F)
        pathBuilder.relativeArcTo(4.73F, 4.73F, 0.0F, false, true, -4.64F, 4.82F)
        pathBuilder.relativeArcTo(4.73F, 4.73F, 0.0F, false, true, -4.65F, -4.82F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.18F, 11.7F)
        pathBuilder.relativeArcTo(7.21F, 7.21F, 0.0F, false, true, 6.83F, -5.13F)
        pathBuilder.relativeArcTo(7.21F, 7.21F, 0.0F, false, true, 6.82F, 5.13F)
        pathBuilder.relativeCubicTo(0.23F, 0.74F, -0.36F, 1.44F, -1.12F, 1.44F)
        IconPathDrawer.drawCircleStub(pathBuilder)
        pathBuilder.relativeCubicTo(-0.77F, 0.0F, -1.36F, -0.7F, -1.13F, -1.44F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(20.58F, -12.37F)
        pathBuilder.relativeHorizontalTo(10.99F)
        IconPathDrawer.drawIconPath415(pathBuilder)
        pathBuilder.horizontalTo(28.13F)
        // Arc of radius 1.38 over a 2.76 chord, exactly the diameter, so it is a half circle.
        pathBuilder.relativeArcTo(1.38F, 1.38F, 0.0F, true, true, 0.0F, -2.76F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.38F, 6.9F)
        IconPathDrawer.drawPath17(pathBuilder)
        IconPathDrawer.drawIconPath024(pathBuilder)
        IconPathDrawer.drawIconPath415(pathBuilder)
        IconPathDrawer.drawGlyph464(pathBuilder)
        IconPathDrawer.drawAltCurve2(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2831)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2833)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2833)
    }
}
