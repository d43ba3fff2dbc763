/*
 * Builds one filled path from three runs, each ended by close(). The first run is an outline that
 * begins inside a PathSegments call, since no moveTo comes before it. The other two are
 * four-pointed outlines. drawContent calls drawScaled with 48f and then draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class LockIcon12 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2510)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2510)
    }

    init {
        MethodCollector.i(2397)
        PathSegments.drawWideBottomBar(pathBuilder)
        PathSegments.drawUpperEdge(pathBuilder)
        pathBuilder.relativeArcTo(0.8f ,0.8f ,0f ,false ,true ,-0.68f ,0.8f)
        pathBuilder.relativeLineTo(-8.65f,1f)
        PathSegments.drawTailArc(pathBuilder)
        pathBuilder.relativeVerticalTo(23.09f)
        // Radius 7.12 with the large-arc flag: the end is 7.12 back on both axes, a chord of about
        // 10.07, so the arc covers roughly three quarters of a circle.
        pathBuilder.relativeArcTo(7.12f ,7.12f ,0f ,true ,true ,-7.12f ,-7.12f)
        PathSegments.drawStemBottom(pathBuilder)
        pathBuilder.verticalTo(8.47f)
        pathBuilder.relativeArcTo(1f ,1f ,0f ,false ,true ,0.85f ,-1f)
        pathBuilder.relativeLineTo(11.76f, -1.46f)
        // Absolute arc ending at (44, 7), after the relative steps before it took y from 8.47 down
        // to 6.01.
        pathBuilder.arcTo(1f ,1f ,0f ,false ,true ,44f ,7f)
        pathBuilder.close()
        // The end offsets sum to zero, returning to (15, 9). The tips lie at (17.5, 3), (26,
        // 11.5), (17.5, 20) and (9, 11.5), each 8.5 from a centre at (17.5, 11.5).
        pathBuilder.moveTo(15f,9f)
        pathBuilder.relativeCubicTo(1.82f ,-1.82f ,1f ,-6f ,2.5f ,-6f)
        pathBuilder.relativeSmoothCubicTo(0.68f ,4.18f ,2.5f ,6f, true)
        pathBuilder.relativeCubicTo(1.82f ,1.82f ,6f ,1f ,6f ,2.5f)
        pathBuilder.relativeSmoothCubicTo(-4.18f ,0.68f ,-6f ,2.5f, true)
        pathBuilder.relativeCubicTo(-1.82f ,1.82f ,-1f ,6f ,-2.5f ,6f)
        pathBuilder.relativeSmoothCubicTo(-0.68f ,-4.18f ,-2.5f ,-6f, true)
        pathBuilder.relativeCubicTo(-1.82f ,-1.82f ,-6f ,-1f ,-6f ,-2.5f)
        pathBuilder.relativeSmoothCubicTo(4.18f ,-0.68f ,6f ,-2.5f, true)
        pathBuilder.close()
        // The absolute curves end at (16, 26), (9, 33), (2, 26) and (9, 19): four tips 7 from (9,
        // 26). Each shared piece between them continues from the tip just reached.
        pathBuilder.moveTo(11.19f,23.81f)
        pathBuilder.cubicTo(12.69f ,25.31f ,16f ,24.89f ,16f ,26f)
        PathSegments.drawCurveHookB(pathBuilder)
        pathBuilder.cubicTo(9.69f,29.69f,10.12f,33f,9f,33f)
        PathSegments.drawHookLeft2(pathBuilder)
        pathBuilder.cubicTo(5.31f ,26.69f ,2f ,27.12f ,2f ,26f)
        PathSegments.drawLeftHook(pathBuilder)
        pathBuilder.cubicTo(8.31f ,22.31f ,7.89f ,19f,9f ,19f)
        PathSegments.swoopStroke(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2397)
    }
}
