/*
 * Builds one filled path from three runs: an outline mixing local commands and shared PathSegments
 * pieces, then two four-pointed outlines drawn with relative curves. The winding fill rule is set
 * after all three. drawContent calls drawScaled with 48f and draws the path with paint each time;
 * the geometry does not change after init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SunIcon3 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2508)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2508)
    }

    init {
        MethodCollector.i(2395)
        pathBuilder.moveTo(33.3f,11.87f)
        pathBuilder.relativeVerticalTo(7.27f)
        // Ends at (34.15, 19.82), starting from (33.3, 19.14) after the 7.27 drop.
        pathBuilder.relativeCubicTo(0f ,0.44f ,0.41f ,0.77f ,0.85f ,0.68f)
        pathBuilder.relativeLineTo(3.14f, -0.67f)
        pathBuilder.relativeArcTo(0.9f,0.9f, 0f ,false , false, 0.71f, -0.88f)
        pathBuilder.verticalTo(3.97f)
        // From (38, 18.27) the edge has risen to y 3.97. This arc ends at (36.87, 2.97), and the
        // line below ends at (11.17, 6.32).
        pathBuilder.relativeArcTo(1f, 1f,0f,false,false, -1.13f,-1f)
        pathBuilder.relativeLineTo(-25.7f,3.35f)
        PathSegments.drawSlantArc(pathBuilder)
        PathSegments.drawSideEdge(pathBuilder)
        PathSegments.drawLongLine(pathBuilder)
        // The end is 14 straight down with radius 7, so the endpoints are a diameter apart and the
        // arc is a half circle whichever way the large-arc flag is set.
        pathBuilder.relativeArcTo(7f,7f,0f,true,false,0f,14f)
        PathSegments.drawQuarterArc2(pathBuilder)
        pathBuilder.relativeCubicTo(4f,0f,7.25f,-3.25f,7.25f,-7.25f)
        PathSegments.drawWideSweep2(pathBuilder)
        pathBuilder.relativeLineTo(18.3f,-2.39f)
        pathBuilder.close()
        // Starts at the top tip, (39, 23); the first four curves reach the right tip at (48, 32).
        pathBuilder.moveTo(39f,23f)
        pathBuilder.relativeCubicTo(0.6f ,0f ,0.84f ,1.03f ,1.14f ,2.3f)
        pathBuilder.relativeCubicTo(0.32f ,1.36f ,0.7f ,2.98f ,1.64f ,3.93f)
        pathBuilder.relativeCubicTo(0.94f ,0.93f ,2.56f ,1.31f ,3.92f ,1.63f)
        pathBuilder.relativeCubicTo(1.27f ,0.3f ,2.3f ,0.55f ,2.3f ,1.14f)
        pathBuilder.relativeCubicTo(0f ,0.6f ,-1.03f ,0.84f ,-2.3f ,1.14f)
        pathBuilder.relativeCubicTo(-1.35f,0.32f,-2.98f,0.7f,-3.92f,1.64f)
        // The curve after this shared piece starts wherever the piece leaves the current point.
        PathSegments.drawSwirlFlagged(pathBuilder, true)
        pathBuilder.relativeCubicTo(-0.3f, 1.27f,-0.55f ,2.3f ,-1.14f ,2.3f)
        pathBuilder.relativeCubicTo(-0.6f, 0f ,-0.84f ,-1.03f ,-1.13f ,-2.3f)
        pathBuilder.relativeCubicTo(-0.32f ,-1.35f,-0.7f,-2.98f,-1.64f,-3.92f)
        pathBuilder.relativeCubicTo(-0.95f ,-0.94f,-2.57f,-1.32f,-3.93f,-1.64f)
        pathBuilder.relativeCubicTo(-1.27f,-0.3f,-2.3f,-0.55f,-2.3f,-1.14f)
        pathBuilder.relativeCubicTo(0f ,-0.6f, 1.03f, -0.84f, 2.3f, -1.14f)
        pathBuilder.relativeCubicTo(1.36f, -0.32f,2.99f, -0.7f,  3.93f, -1.63f)
        pathBuilder.relativeCubicTo(0.93f,-0.94f,1.31f,-2.57f,1.63f,-3.92f)
        pathBuilder.relativeCubicTo(0.3f,-1.28f,0.55f,-2.31f,1.14f,-2.31f)
        pathBuilder.close()
        // The end offsets sum to zero, returning to (26, 34). The tips fall at (26, 34), (32, 40),
        // (26, 46) and (20, 40), each 6 from the centre at (26, 40).
        pathBuilder.moveTo(26f,34f)
        pathBuilder.relativeCubicTo(0.4f,0f,0.56f,0.69f,0.76f,1.54f)
        pathBuilder.relativeCubicTo(0.21f ,0.9f ,0.47f ,1.98f ,1.1f ,2.61f)
        pathBuilder.relativeCubicTo(0.62f ,0.62f ,1.7f ,0.88f ,2.6f ,1.1f)
        pathBuilder.relativeCubicTo(0.85f ,0.2f ,1.54f ,0.35f ,1.54f ,0.75f)
        // Only the second control offset and the end offset are given; the curve ends at (-1.53,
        // 0.76) from the right tip at (32, 40).
        pathBuilder.relativeSmoothCubicTo(-0.69f ,0.56f ,-1.53f ,0.76f, true)
        pathBuilder.relativeCubicTo(-0.9f ,0.21f ,-1.99f ,0.47f ,-2.62f ,1.1f)
        pathBuilder.relativeCubicTo(-0.62f ,0.62f ,-0.88f ,1.7f ,-1.1f ,2.6f)
        pathBuilder.relativeCubicTo(-0.2f ,0.85f,-0.35f,1.54f,-0.75f,1.54f)
        pathBuilder.relativeSmoothCubicTo(-0.56f ,-0.69f ,-0.76f ,-1.53f, true)
        pathBuilder.relativeCubicTo(-0.2f,-0.9f,-0.46f,-1.99f,-1.09f,-2.62f)
        pathBuilder.relativeCubicTo(-0.63f,-0.62f,-1.71f,-0.88f,-2.61f,-1.1f)
        pathBuilder.relativeCubicTo(-0.85f,-0.2f,-1.54f,-0.35f,-1.54f,-0.75f)
        pathBuilder.relativeSmoothCubicTo(0.69f ,-0.56f ,1.54f ,-0.76f, true)
        pathBuilder.relativeCubicTo(0.9f ,-0.21f ,1.98f ,-0.47f ,2.61f ,-1.09f)
        pathBuilder.relativeCubicTo(0.62f ,-0.63f ,0.88f ,-1.7f ,1.1f ,-2.61f)
        pathBuilder.relativeCubicTo(0.2f ,-0.85f ,0.35f ,-1.54f ,0.75f ,-1.54f)
        pathBuilder.close()
        // The winding rule applies to all three runs together, so any overlap between them stays
        // filled unless their directions oppose.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2395)
    }
}
