/*
 * Builds three closed subpaths on pathBuilder at construction and draws them with the inherited
 * paint after scale(canvas, 48f). The first subpath runs through several helpers, so its relative
 * steps rely on where those helpers end.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MegaphoneIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(37.330000000000005f,8.75f)
        drawIconPath133(pathBuilder)
        traceIconPath35(pathBuilder)
        pathBuilder.relativeArcTo(1.5f,1.5f,0.0f,false,true,-2.04f,1.4f)
        pathBuilder.relativeLineTo(-6.02f,-2.32f)
        pathBuilder.relativeArcTo(7.49f,7.49f,0.0f,false,true,-13.42f,-5.16f)
        pathBuilder.lineTo(12.0f,28.18f)
        drawLongStem2(pathBuilder)
        drawIcon252(pathBuilder)
        drawUpperTick(pathBuilder)
        drawPathPart19(pathBuilder)
        drawSmallArc9(pathBuilder)
        pathBuilder.lineTo(35.92f,8.62f)
        pathBuilder.relativeCubicTo(0.46f,-0.2f,0.99f,-0.15f,1.4f,0.13f)
        pathBuilder.close()
        pathBuilder.moveTo(12.0f,21.99f)
        drawUpperCurve(pathBuilder)
        pathBuilder.relativeLineTo(23.0f,8.85f)
        pathBuilder.verticalTo(12.26f)
        pathBuilder.lineTo(12.0f,22.0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.54f,9.1f)
        // The arc has radius 4.5 across a chord of (7.38, 2.83), about 7.9 long. That is shorter
        // than the 9.0 diameter, so the small-arc flag picks the shorter side, and the straight
        // line back closes the piece at its start.
        pathBuilder.relativeArcTo(4.5f,4.5f,0.0f,false,false,7.38f,2.83f)
        pathBuilder.relativeLineTo(-7.38f,-2.84f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
