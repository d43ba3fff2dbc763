/*
 * Builds one outline in init and draws it with the inherited paint after scale(canvas, 48f). The
 * helper calls continue the same contour, so their position among the other commands matters.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(8.700000000000003f,11.559999999999999f)
        // The two top cubics meet at (24.0, 12.19): 8.7 + 15.3 = 24.0, then 24.0 + 15.29 = 39.29,
        // nearly mirroring the start about x = 24.
        pathBuilder.relativeCubicTo(4.25f,-4.2f,10.94f,-4.149999999999999f,15.300000000000002f,0.63f)
        pathBuilder.relativeCubicTo(4.359999999999999f,-4.78f,11.05f,-4.84f,15.29f,-0.63f)
        pathBuilder.relativeArcTo(10.82f,10.82f,0.0f,false,true,1.16f,14.030000000000001f)
        pathBuilder.horizontalTo(37.5f)
        pathBuilder.relativeArcTo(10.32f,10.32f,0.0f,false,false,-9.97f,13.020000000000001f)
        pathBuilder.relativeLineTo(-2.4699999999999998f,2.45f)
        appendShoulder(pathBuilder)
        pathBuilder.lineTo(8.71f,26.94f)
        drawArcStub2(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
