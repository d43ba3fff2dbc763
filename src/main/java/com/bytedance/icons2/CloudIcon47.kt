/*
 * Builds one filled path from two contours and draws it with paint on each drawContent call. The
 * first contour starts at (37.7, 15) and runs straight down 19.7 units into a tip. The tip is made
 * of arm segments, a 2.3-radius point and 0.7-radius rounded corners. The second contour, from
 * (17.84, 17.34), repeats the same relative moves with every sign flipped, so it is the first
 * shape turned through 180 degrees.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon47 : PathDrawable(){
    init{
        MethodCollector.i(4322)
            pathBuilder.apply {
                moveTo(37.7f, 15.0f)
                relativeVerticalTo(19.7f)
                // This (3.48, -3.7) pairs with (-3.48, 3.7) in the second contour. Likewise
                // (-6.26, 6.66) pairs with (6.26, -6.67), and (-6.36, -6.66) pairs with (6.36,
                // 6.66). Any edit to one contour needs the sign-reversed edit in the other to keep
                // them symmetric.
                relativeLineTo(3.48f, -3.7f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, 0.99f, -0.03f)
                drawOvalBit()
                relativeCubicTo(0.28f, 0.26f, 0.3f, 0.7f, 0.03f, 0.99f)
                relativeLineTo(-6.26f, 6.66f)
                relativeArcTo(2.3f, 2.3f, 0.0f, false, true, -3.34f, 0.01f)
                relativeLineTo(-6.36f, -6.66f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, 0.02f, -0.99f)
                relativeLineTo(1.45f, -1.38f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, 0.99f, 0.02f)
                relativeLineTo(4.14f, 4.34f)
                drawRowFifteen()
                // This 4.3 arc and the 7.7 arc before close reappear in the second contour with
                // reversed signs.
                relativeArcTo(4.3f, 4.3f, 0.0f, false, false, -4.3f, -4.3f)
                traceArrowSweep()
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, -0.7f, -0.7f)
                traceArrowTail()
                relativeCubicTo(0.0f, -0.39f, 0.31f, -0.7f, 0.7f, -0.7f)
                traceCloudTop()
                relativeArcTo(7.7f, 7.7f, 0.0f, false, true, 7.7f, 7.7f)
                close()
                moveTo(17.84f, 17.34f)
                lineTo(13.7f, 13.0f)
                drawLineLong20()
                relativeArcTo(4.3f, 4.3f, 0.0f, false, false, 4.3f, 4.3f)
                traceCloudStep()
                relativeCubicTo(0.39f, 0.0f, 0.7f, 0.31f, 0.7f, 0.7f)
                traceCloudBottom()
                smallCurve()
                traceCloudEdge()
                relativeArcTo(7.7f, 7.7f, 0.0f, false, true, -7.7f, -7.7f)
                // verticalTo is absolute, so this edge always ends at y 13.63, wherever the
                // preceding helper calls leave the current point.
                verticalTo(13.63f)
                relativeLineTo(-3.48f, 3.7f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, -0.99f, 0.03f)
                lineTo(4.37f, 16.0f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, -0.03f, -0.98f)
                relativeLineTo(6.26f, -6.67f)
                relativeArcTo(2.3f, 2.3f, 0.0f, false, true, 3.34f, -0.01f)
                relativeLineTo(6.36f, 6.66f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, -0.02f, 0.99f)
                relativeLineTo(-1.45f, 1.38f)
                relativeArcTo(0.7f, 0.7f, 0.0f, false, true, -0.99f, -0.02f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(4322)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4366)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(4366)
}}
