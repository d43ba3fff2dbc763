/*
 * Builds one outline at construction from many helper calls on pathBuilder, several of them
 * repeated, and draws it with the inherited paint after scale(canvas, 48f). With EVEN_ODD fill,
 * any region covered an even number of times stays empty, so inner subpaths cut holes whatever
 * direction they are traced in. Repeated helpers and relative steps depend on the point left by
 * the call before, so the call order is fixed.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PanelIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(5.0f,12.0f)
        drawCornerStart(pathBuilder)
        traceIconPath52(pathBuilder)
        drawLineLong24(pathBuilder)
        drawIcon48(pathBuilder)
        drawGlyph12(pathBuilder)
        drawShape256(pathBuilder)
        drawIconShape35(pathBuilder)
        longBar(pathBuilder)
        // This arc of radius 4.98 moves (-3.54, -1.47). The cubic further on moves (1.46, 3.54),
        // nearly the same two lengths swapped.
        pathBuilder.relativeArcTo(4.98f,4.98f,0.0f,false,true,-3.54f,-1.47f)
        drawPathStep11(pathBuilder)
        pathBuilder.lineTo(39.44f,8.57f)
        drawPathStep11(pathBuilder)
        pathBuilder.relativeCubicTo(0.9f,0.9f,1.46f,2.16f,1.46f,3.54f)
        drawBarAndCurve(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(3.3f,-18.999999999999996f)
        drawWingBase(pathBuilder)
        drawGlyph275(pathBuilder)
        drawSideStroke(pathBuilder)
        drawWingBase(pathBuilder)
        drawVerticalStep(pathBuilder)
        drawCurveTrio(pathBuilder)
        drawSmallDot4(pathBuilder)
        drawGlyph275(pathBuilder)
        drawCurveTrio(pathBuilder)
        drawLineFour(pathBuilder)
        drawCurvedStroke(pathBuilder)
        drawCornerPiece(pathBuilder)
        drawSmallDot4(pathBuilder)
        drawCurvedStroke(pathBuilder)
        drawTinyCurve22(pathBuilder)
        drawPath36(pathBuilder)
        drawSideStroke(pathBuilder)
        drawCornerPiece(pathBuilder)
        drawPath36(pathBuilder)
        pathBuilder.relativeHorizontalTo(-0.40000000000000036f)
        pathBuilder.close()
        // A small rounded square: each side is eased by a cubic that moves 0.53 along it and 0.05
        // across, and each corner turns by a cubic or a radius-0.5 arc of about 0.22 by 0.22.
        pathBuilder.relativeMoveTo(12.75f,8.27f)
        pathBuilder.relativeCubicTo(-0.050000000000000044f,0.11f,-0.050000000000000044f,0.25f,-0.050000000000000044f,0.53f)
        drawTinyCurve22(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f,0.28f,0.0f,0.42f,0.050000000000000044f,0.53f)
        pathBuilder.relativeCubicTo(0.050000000000000044f,0.1f,0.12999999999999995f,0.16999999999999998f,0.21999999999999994f,0.21999999999999997f)
        pathBuilder.relativeCubicTo(0.11000000000000001f,0.05f,0.25f,0.05f,0.53f,0.05f)
        drawIconShape60(pathBuilder)
        pathBuilder.relativeCubicTo(0.28f,0.0f,0.42f,0.0f,0.53f,-0.050000000000000044f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,false,0.22f,-0.21999999999999997f)
        pathBuilder.relativeCubicTo(0.050000000000000044f,-0.11f,0.050000000000000044f,-0.25f,0.050000000000000044f,-0.53f)
        drawVerticalStep(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f,-0.28f,0.0f,-0.42f,-0.050000000000000044f,-0.53f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,false,-0.22f,-0.21999999999999997f)
        pathBuilder.relativeCubicTo(-0.11f,-0.05f,-0.25f,-0.05f,-0.53f,-0.05f)
        drawPath84(pathBuilder)
        pathBuilder.relativeCubicTo(-0.28f,0.0f,-0.42f,0.0f,-0.53f,0.050000000000000044f)
        pathBuilder.relativeArcTo(0.5f,0.5f,0.0f,false,false,-0.22f,0.21999999999999997f)
        pathBuilder.close()
        // Switching to WINDING would fill an inner subpath traced in the same direction as the one
        // around it, instead of cutting it out.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }
}
