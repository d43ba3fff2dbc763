/*
 * Builds one path of seven closed subpaths on the inherited pathBuilder and fills it with the
 * inherited paint after drawScaled with 72. The subpaths are a dot, five curved bands of different
 * radii, and a long diagonal bar with rounded ends. Each band ends in a short straight cut leaning
 * close to the bar's slope. WINDING fills every subpath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIcon06: PathDrawable() {
    init {
        // Two radius-3.8 half circles over a 7.6 chord, the full diameter, run down to (36.25,
        // 59.3) and back, making a full circle centred at (36.25, 63.1).
        pathBuilder.moveTo(x=36.25f,y=66.9f)
        pathBuilder.relativeArcTo(3.8f, 3.8f, 0f, true, false, 0f, -7.6f)
        pathBuilder.relativeArcTo(3.8f, 3.8f, 0f, false, false, 0f, 7.6f)
        pathBuilder.close()

        // Outermost band: a short cut to (41.86, 18.78), the radius-51.13 arc to (3.48, 30.15),
        // two radius-1.5 steps rounding the end, and the radius-54.14 arc back. 54.14 - 51.13
        // gives a band about 3 thick.
        pathBuilder.moveTo(x=44.1f,y=16.05f)
        pathBuilder.relativeLineTo(-2.24f, 2.73f)
        pathBuilder.arcTo(51.13f, 51.13f, 0f, false, false, 3.48f, 30.15f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -2.1f, -0.2f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 0.2f, -2.11f)
        pathBuilder.relativeArcTo(54.14f, 54.14f, 0f, false, true, 42.51f, -11.8f)
        pathBuilder.close()

        pathBuilder.moveTo(x=32.77f,y=29.92f)
        pathBuilder.relativeArcTo(39.25f, 39.25f, 0f, false, false, -21.13f, 8.24f)
        // The chord (1.85, 2.37) is about 3.0, the diameter of the radius-1.5 circle, so largeArc
        // makes no visible difference. The end caps in the next band and the fifth band work the
        // same way.
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,true,false,1.85f,2.37f)
        pathBuilder.relativeArcTo(36.27f,36.27f,0f,false,true,16.54f, -7.25f)
        // This cut, (2.74, -3.36), has a slope of about -1.23, near the bar's -1.32 from (14.49,
        // 61) to (56.4, 5.7), so the bands end along a line beside the bar.
        pathBuilder.relativeLineTo(2.74f,-3.36f)
        pathBuilder.close()

        pathBuilder.moveTo(x=50.2f,y=48.48f)
        pathBuilder.relativeArcTo(25.2f,25.2f,0f,false,false, -17.58f, -4.1f)
        pathBuilder.relativeLineTo(-3.03f,3.72f)
        pathBuilder.relativeArcTo(22.43f,22.43f,0f,false,true,18.93f,2.87f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,true,false,1.68f,-2.49f)
        pathBuilder.close()

        // After close the current point is back at (50.2, 48.48), so this lands at (60.42, 38.17).
        pathBuilder.relativeMoveTo(dx=10.22f, dy=-10.31f)
        pathBuilder.relativeArcTo(39.25f,39.25f,0f,false,false, -16.54f, -7.6f)
        pathBuilder.relativeLineTo(-2.17f, 2.67f)
        pathBuilder.relativeArcTo(36.27f,36.27f,0f,false,true,16.86f,7.3f)
        pathBuilder.relativeCubicTo(0.28f,0.2f,0.60f,0.3f,0.92f,0.3f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,false,false,0.93f,-2.67f)
        pathBuilder.close()

        // Taken from (60.42, 38.17), the start of the previous subpath, this gives (53.77, 18.44).
        pathBuilder.relativeMoveTo(-6.65f,-19.73f)
        pathBuilder.relativeArcTo(53.83f,53.83f,0f,false,true,16.66f, 9.34f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,true,true,-1.92f,2.32f)
        pathBuilder.relativeArcTo(51.02f,51.02f,0f,false,false,-16.77f,-9.17f)
        pathBuilder.relativeLineTo(2.03f,-2.49f)
        pathBuilder.close()

        // Bar: from (14.49, 61), round a radius-1.5 end onto the straight edge up to (56.4, 5.7),
        // round the far end, and back down the parallel edge to (15.65, 60.44).
        pathBuilder.moveTo(x=14.49f,y=61f)
        pathBuilder.relativeCubicTo(-0.34f,0f,-0.67f,-0.1f,-0.95f,-0.33f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,false,true,-0.21f,-2.12f)
        pathBuilder.lineTo(x=56.4f,y=5.7f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0f,false,true,2.33f,1.9f)
        pathBuilder.lineTo(x=15.65f,y=60.44f)
        pathBuilder.relativeCubicTo(-0.3f,0.37f,-0.73f,0.55f,-1.16f,0.55f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 72f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
