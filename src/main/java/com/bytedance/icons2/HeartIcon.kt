/*
 * Builds one closed outline at construction, made of heartSegment followed by inline arcs and
 * curves, and fills it with the inherited paint after drawScaled(canvas, 48f). The inline part
 * forms a thick curved band: an arc of radius 6 on one side and an arc of radius 10 on the other,
 * joined at the ends by short curves and lines.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon : PathDrawable() {
    init {
        MethodCollector.i(3216)
        pathBuilder.apply {
            PathSegments.INSTANCE.heartSegment(this)
            // Offset from wherever heartSegment leaves the current point.
            relativeMoveTo(-6.0f, 22.0f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 10.0f, -4.47f)
            relativeCurveTo(0.41f, 0.36f, 1.03f, 0.44f, 1.47f, 0.1f)
            relativeLineTo(1.56f, -1.26f)
            relativeCurveTo(0.43f, -0.34f, 0.5f, -0.97f, 0.11f, -1.37f)
            // The chord of 14 is shorter than the 20 diameter, so radius 10 fits without scaling;
            // the large-arc flag makes it take the long way round.
            relativeArcTo(10.0f, 10.0f, 0.0f, true, false, 0.0f, 14.0f)
            relativeCurveTo(0.39f, -0.4f, 0.32f, -1.03f, -0.11f, -1.37f)
            relativeLineTo(-1.56f, -1.26f)
            relativeCurveTo(-0.44f, -0.34f, -1.06f, -0.26f, -1.47f, 0.1f)
            arcTo(6.0f, 6.0f, 0.0f, false, true, 18.0f, 24.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3216)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3324)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3324)
    }
}
