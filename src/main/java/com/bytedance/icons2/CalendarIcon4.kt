/*
 * Builds the path as three runs, each begun by moveTo and ended by close(): an outline mixing
 * local commands with shared PathSegments pieces, then two four-pointed outlines traced only from
 * relative curves. The winding fill rule is set once, after all three runs. drawContent calls
 * drawScaled with 48f and then draws the path with paint on each call; nothing alters the geometry
 * after construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CalendarIcon4 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2506)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2506)
    }

    init {
        MethodCollector.i(2491)
        pathBuilder.moveTo(36.0f ,3.96f)
        pathBuilder.relativeVerticalTo(15.8f)
        // Each relativeCubicTo takes two control offsets and an end offset, all measured from the
        // current point; this one moves from (36, 19.76) to (35.26, 20.64).
        pathBuilder.relativeCubicTo(0.0f, 0.43f, -0.31f, 0.8f, -0.74f, 0.88f)
        pathBuilder.relativeLineTo(-1.65f ,0.3f)
        pathBuilder.relativeArcTo(0.7f ,0.7f ,0f ,false,true,-0.83f, -0.69f)
        // Absolute y: after the arc leaves the point at (32.78, 20.25), the edge runs straight
        // back up to y 8.96.
        pathBuilder.verticalTo(8.96f)
        pathBuilder.lineTo(14.24f, 11.4f)
        pathBuilder.relativeVerticalTo(23.9f)
        // From (14.24, 35.3) this curve and the next two end at (7.62, 42), (1, 35.3) and (7.62,
        // 28.62), looping round a point near (7.62, 35.3) at about 6.6 units out.
        pathBuilder.relativeCubicTo(0f ,3.7f ,-2.96f ,6.7f ,-6.62f ,6.7f)
        pathBuilder.smoothCubicTo(1.0f,39.0f, 1.0f,35.3f, true)
        pathBuilder.relativeCubicTo(0f, -3.69f, 2.96f,-6.68f, 6.62f, -6.68f)
        // The shared pieces continue from (7.62, 28.62); the relative curve after them starts
        // wherever they leave the current point, so changing them shifts the rest of this run.
        PathSegments.drawStemLine(pathBuilder)
        PathSegments.drawStemCap(pathBuilder)
        pathBuilder.relativeCubicTo(0f,-0.48f,0.36f,-0.89f,0.83f,-0.95f)
        pathBuilder.relativeLineTo(23.08f,-3.04f)
        pathBuilder.relativeArcTo(0.95f,0.95f,0f,false,
        true,1.07f,0.95f)
        pathBuilder.close()
        // The sixteen relative curves below sum to zero on both axes, so the outline is back at
        // (36, 30) before close(). Its tips fall at (38.5, 24), (47, 32.5), (38.5, 41) and (30,
        // 32.5), around a centre at (38.5, 32.5).
        pathBuilder.moveTo(36f,30f)
        pathBuilder.relativeCubicTo(0.91f ,-0.91f ,1.16f ,-2.42f ,1.37f ,-3.7f)
        pathBuilder.relativeCubicTo(0.21f,-1.26f,0.38f,-2.3f,1.13f,-2.3f)
        pathBuilder.relativeCubicTo(0.75f,0f,0.92f,1.04f,1.13f,2.3f)
        pathBuilder.relativeCubicTo(0.2f ,1.28f,0.45f,2.79f,1.37f,3.7f)
        pathBuilder.relativeCubicTo(0.91f ,0.91f ,2.42f ,1.16f ,3.7f ,1.37f)
        pathBuilder.relativeCubicTo(1.26f ,0.21f ,2.3f ,0.38f ,2.3f ,1.13f)
        pathBuilder.relativeCubicTo(0f ,0.75f ,-1.04f ,0.92f ,-2.3f,1.13f)
        pathBuilder.relativeCubicTo(-1.28f,0.2f,-2.79f,0.45f,-3.7f,1.37f)
        pathBuilder.relativeCubicTo(-0.92f ,0.91f ,-1.16f ,2.42f ,-1.37f,3.7f)
        pathBuilder.relativeCubicTo(-0.21f ,1.26f ,-0.38f ,2.3f ,-1.13f,2.3f)
        pathBuilder.relativeCubicTo(-0.75f ,0f,-0.92f ,-1.04f,-1.13f,-2.3f)
        pathBuilder.relativeCubicTo(-0.2f,-1.28f,-0.45f,-2.79f,-1.37f,-3.7f)
        pathBuilder.relativeCubicTo(-0.91f,-0.91f,-2.42f,-1.16f,-3.7f,-1.37f)
        pathBuilder.relativeCubicTo(-1.26f,-0.21f,-2.3f,-0.38f,-2.3f,-1.13f)
        pathBuilder.relativeCubicTo(0f ,-0.75f ,1.04f ,-0.92f ,2.3f ,-1.13f)
        pathBuilder.relativeCubicTo(1.28f ,-0.2f ,2.79f, -0.46f ,3.7f, -1.37f)
        pathBuilder.close()
        // Built the same way at a smaller size: the end offsets again sum to zero, and the outline
        // spans x 19 to 32 and y 33 to 46.
        pathBuilder.moveTo(27.53f,37.47f)
        pathBuilder.relativeCubicTo(0.71f ,0.7f ,1.85f,0.95f,2.8f,1.16f)
        pathBuilder.relativeCubicTo(0.92f ,0.2f ,1.67f ,0.36f ,1.67f ,0.87f)
        pathBuilder.relativeCubicTo(0f ,0.5f ,-0.75f ,0.67f ,-1.67f ,0.87f)
        pathBuilder.relativeCubicTo(-0.95f,0.21f,-2.09f,0.46f,-2.8f,1.16f)
        pathBuilder.relativeCubicTo(-0.7f ,0.7f ,-0.95f ,1.84f ,-1.15f,2.8f)
        pathBuilder.relativeCubicTo(-0.2f ,0.92f ,-0.37f ,1.67f ,-0.88f,1.67f)
        // relativeSmoothCubicTo gives only the second control offset and the end offset, here
        // ending 0.88 left and 1.68 up; as with SVG smooth curves, the first control point follows
        // from the previous curve.
        pathBuilder.relativeSmoothCubicTo(-0.68f ,-0.75f ,-0.88f ,-1.68f, true)
        pathBuilder.relativeCubicTo(-0.2f ,-0.95f ,-0.45f ,-2.08f ,-1.15f ,-2.79f)
        pathBuilder.relativeCubicTo(-0.7f ,-0.7f ,-1.84f,-0.95f,-2.8f,-1.15f)
        pathBuilder.relativeCubicTo(-0.92f,-0.2f,-1.67f,-0.37f,-1.67f,-0.88f)
        pathBuilder.relativeSmoothCubicTo(0.75f ,-0.68f ,1.68f ,-0.88f, true)
        pathBuilder.relativeCubicTo(0.95f ,-0.2f ,2.08f ,-0.45f ,2.79f ,-1.15f)
        pathBuilder.relativeCubicTo(0.7f ,-0.71f ,0.95f ,-1.85f ,1.16f ,-2.8f)
        pathBuilder.relativeCubicTo(0.2f ,-0.92f ,0.36f ,-1.67f ,0.87f ,-1.67f)
        pathBuilder.relativeCubicTo(0.5f ,0f ,0.67f ,0.75f ,0.87f ,1.67f)
        pathBuilder.relativeCubicTo(0.2f ,0.95f ,0.46f ,2.09f ,1.16f ,2.8f)
        pathBuilder.close()
        // Under the winding rule, overlapping runs stay filled unless one is wound opposite to the
        // one around it.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2491)
    }
}
