/*
 * Builds two closed subpaths on pathBuilder at construction and draws them with the inherited
 * paint after scale(canvas, 48f). The first subpath runs through the helpers; the second is a
 * strip of straight runs joined by short arcs.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LineChartIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(6.5f,40.0f)
        drawIconPath126(pathBuilder)
        drawGlyph912(pathBuilder)
        traceIconPath46(pathBuilder)
        drawIconPath447(pathBuilder)
        appendHip(pathBuilder)
        drawGlyph084(pathBuilder)
        // The arc ends exactly on the start point (6.5, 40.0), so the move below starts there:
        // (6.5 + 33.6, 40.0 - 26.38) = (40.1, 13.62).
        pathBuilder.arcTo(1.5f,1.5f,0.0f,false,true,6.5f,40.0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(33.6f,-26.379999999999995f)
        appendLobe(pathBuilder)
        pathBuilder.relativeLineTo(-9.28f,14.340000000000002f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0.0f,false,true,-2.14f,0.39999999999999997f)
        // This run (-8.23, -5.99) and the later run (8.27, 6.02) are nearly opposite
        // displacements, so editing one without the other changes the strip's width along that
        // stretch.
        pathBuilder.relativeLineTo(-8.23f,-5.99f)
        pathBuilder.relativeLineTo(-6.71f,11.200000000000003f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,true,-0.69f,0.17f)
        pathBuilder.relativeLineTo(-1.72f,-1.0299999999999998f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,true,-0.17f,-0.69f)
        pathBuilder.relativeLineTo(7.5600000000000005f,-12.600000000000001f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0.0f,false,true,2.17f,-0.43999999999999995f)
        pathBuilder.relativeLineTo(8.27f,6.02f)
        pathBuilder.relativeLineTo(8.42f,-13.02f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,true,0.7f,-0.14f)
        pathBuilder.relativeLineTo(1.67f,1.08f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
