/*
 * Builds one closed outline in the constructor and fills it with the inherited paint after
 * drawScaled(canvas, 48). Most corners are short relative cubics between long straight runs. Four
 * IconPathDrawer calls are spliced into the sequence, and later relative steps continue from
 * wherever each one ends.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class LeafPlantIcon : PathDrawable() {
    init {
        MethodCollector.i(1743)
        pathBuilder.moveTo(45.7F, 24.05F)
        pathBuilder.lineTo(30.4F, 12.1F)
        // Trace from the start (45.7, 24.05): the line reaches (30.4, 12.1), this cubic (29.54,
        // 12.56), the vertical (29.54, 22.05) and the next cubic (28.17, 23.09).
        pathBuilder.relativeCubicTo(-0.36F, -0.28F, -0.86F, 0.0F, -0.86F, 0.46F)
        pathBuilder.relativeVerticalTo(9.49F)
        pathBuilder.relativeCubicTo(0.0F, 0.77F, -0.72F, 1.28F, -1.37F, 1.04F)
        // The control points lie close to the line between the ends, at slope about 0.77 like the
        // end offset (-14.26, -10.98). The cubic therefore draws an almost straight diagonal.
        pathBuilder.relativeCubicTo(-0.06F, -0.03F, -11.07F, -8.52F, -14.26F, -10.98F)
        pathBuilder.relativeCubicTo(-0.36F, -0.27F, -0.85F, 0.0F, -0.85F, 0.47F)
        pathBuilder.relativeVerticalTo(10.76F)
        pathBuilder.relativeCubicTo(0.0F, 0.6F, -0.46F, 1.1F, -1.04F, 1.1F)
        IconPathDrawer.drawIcon75(pathBuilder)
        pathBuilder.relativeCubicTo(-0.4F, 0.0F, -0.72F, 0.33F, -0.72F, 0.75F)
        pathBuilder.relativeVerticalTo(10.94F)
        pathBuilder.relativeCubicTo(0.0F, 0.55F, 0.43F, 1.0F, 0.95F, 1.0F)
        pathBuilder.relativeHorizontalTo(9.4F)
        pathBuilder.relativeCubicTo(0.4F, 0.0F, 0.71F, -0.34F, 0.71F, -0.75F)
        IconPathDrawer.drawIcon302(pathBuilder)
        pathBuilder.relativeCubicTo(0.0F, -0.65F, 0.5F, -1.1F, 1.05F, -1.1F)
        pathBuilder.relativeCubicTo(0.22F, 0.0F, 0.44F, 0.09F, 0.62F, 0.23F)
        // This line and the cubic after it repeat the pattern of lineTo(44.54, 36.4) and its
        // (1.47, -0.8) cubic further on.
        pathBuilder.relativeLineTo(13.3F, 10.32F)
        pathBuilder.relativeCubicTo(0.61F, 0.48F, 1.47F, 0.02F, 1.47F, -0.79F)
        IconPathDrawer.drawStrokeIcon(pathBuilder)
        pathBuilder.relativeCubicTo(0.0F, -0.6F, 0.4F, -1.03F, 0.89F, -1.09F)
        IconPathDrawer.drawLeafJoint(pathBuilder)
        pathBuilder.relativeCubicTo(0.16F, 0.01F, 0.32F, 0.06F, 0.47F, 0.17F)
        pathBuilder.lineTo(44.54F, 36.4F)
        pathBuilder.relativeCubicTo(0.6F, 0.47F, 1.47F, 0.01F, 1.47F, -0.8F)
        pathBuilder.verticalTo(24.85F)
        // This cubic ends at (45.71, 24.05), 0.01 right of the start, and close() joins that gap.
        pathBuilder.relativeCubicTo(0.0F, -0.5F, -0.2F, -0.67F, -0.3F, -0.8F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1743)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1748)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1748)
    }
}
