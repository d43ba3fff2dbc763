/*
 * Builds a single closed contour in init, mixing relative segments with IconPathDrawer helpers,
 * and fills it with the inherited paint in drawContent. Nearly every step is relative, so each
 * segment's position depends on where the previous one, helper calls included, left the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon46 : PathDrawable() {

    init {
        MethodCollector.i(4288)
        // The first command is a relative move on an empty builder. The closing lineTo(18.56,
        // 11.6) lands 0.01 from these numbers, which is consistent with a start at the origin.
        pathBuilder.relativeMoveTo(18.56f, 11.59f)
        pathBuilder.relativeLineTo(-0.11f, 0.02f)
        pathBuilder.relativeCubicTo(-0.66f, 0.1f, -0.95f, 0.6f, -0.95f, 0.94f)
        IconPathDrawer.drawStemJoint(pathBuilder)
        IconPathDrawer.drawNickMinuteTwo(pathBuilder)
        pathBuilder.relativeLineTo(0.02f, 0.28f)
        // This run of three curves plus traceIconPath40 recurs below unchanged. The curves alone
        // move the pen by (-7.2, -2.31), so the same outline is drawn at two places.
        pathBuilder.relativeCubicTo(0f, 2.46f, -1.93f, 4.56f, -5.13f, 5.41f)
        pathBuilder.relativeCubicTo(-3.2f, 0.86f, -6.26f, -0.17f, -6.83f, -2.3f)
        pathBuilder.relativeCubicTo(-0.58f, -2.14f, 1.55f, -4.57f, 4.76f, -5.42f)
        IconPathDrawer.traceIconPath40(pathBuilder)
        pathBuilder.verticalTo(12.55f)
        pathBuilder.relativeArcTo(4.03f, 4.03f, 0f, false, true, 3.46f, -3.9f)
        pathBuilder.relativeLineTo(17.65f, -3.6f)
        pathBuilder.relativeArcTo(4.16f, 4.16f, 0f, false, true, 4.83f, 3.24f)
        pathBuilder.relativeCubicTo(0.04f, 0.22f, 0.06f, 0.45f, 0.06f, 0.68f)
        pathBuilder.relativeVerticalTo(21.56f)
        IconPathDrawer.drawNickLeft(pathBuilder)
        pathBuilder.relativeCubicTo(0.03f, 0.14f, 0.05f, 0.29f, 0.05f, 0.45f)
        pathBuilder.relativeCubicTo(0f, 2.46f, -1.93f, 4.56f, -5.13f, 5.41f)
        pathBuilder.relativeCubicTo(-3.2f, 0.86f, -6.26f, -0.17f, -6.83f, -2.3f)
        pathBuilder.relativeCubicTo(-0.58f, -2.14f, 1.55f, -4.57f, 4.76f, -5.42f)
        IconPathDrawer.traceIconPath40(pathBuilder)
        pathBuilder.verticalTo(8.97f)
        pathBuilder.relativeLineTo(-0.01f, -0.14f)
        pathBuilder.relativeCubicTo(-0.08f, -0.41f, -0.58f, -0.92f, -1.35f, -0.82f)
        pathBuilder.lineTo(18.56f, 11.6f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4288)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4516)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4516)
    }
}
