package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconSearch : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(1944)
        // On an empty path this relative move is taken from the origin, so the outline starts at
        // (12.51, 23.44).
        path.relativeMoveTo(12.51F, 23.44F)
        path.relativeLineTo(2.37F, -2.02F)
        // The radius-1 arcs round each corner between the short straight runs.
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.41F, 0.11F)
        path.relativeLineTo(0.65F, 0.76F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.11F, 1.41F)
        path.relativeLineTo(-4.62F, 3.94F)
        path.relativeArcTo(1.5F, 1.5F, 0.0F, false, true, -1.9F, 0.03F)
        path.relativeLineTo(-5.11F, -4.1F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.16F, -1.4F)
        path.relativeLineTo(0.63F, -0.78F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.4F, -0.15F)
        path.relativeLineTo(2.45F, 1.96F)
        // The 14.5 and 11.5 arcs are the outer and inner edges of a band 3 units thick; changing
        // one radius alone changes that width.
        path.relativeArcTo(14.5F, 14.5F, 0.0F, true, true, 4.73F, 11.54F)
        path.relativeCubicTo(-0.4F, -0.38F, -0.39F, -1.01F, 0.0F, -1.4F)
        path.relativeLineTo(0.73F, -0.69F)
        path.relativeCubicTo(0.4F, -0.38F, 1.03F, -0.36F, 1.44F, 0.0F)
        path.relativeArcTo(11.5F, 11.5F, 0.0F, true, false, -3.91F, -9.21F)
        path.close()
        // EVEN_ODD makes overlapping contours cut holes instead of adding.
        path.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(1944)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2058)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(2058)
    }
}
