/*
 * Builds two WINDING-filled paths in init and draws them in order after drawScaled(canvas, 48f).
 * The inherited pathBuilder, drawn with the inherited paint, holds the drawDoubleBracket outline
 * plus a curved band drawn here. A second PathBuilder, drawn with pathPaint, takes its whole
 * outline from drawIconPath784.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon6 : PathDrawable() {
    private val pathPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3116)
        pathBuilder.apply {
            IconPathDrawer.drawDoubleBracket(this)
            moveTo(16.76f, 29.33f)
            relativeArcTo(
                .95f,
                .95f,
                0f,
                false,
                false,
                -.2f,
                1.34f
            )
            // Lower edge of the band: this curve and its smooth partner are near mirror images,
            // together spanning 14.88 across with a 3.96 drop. The SVG smooth rule puts the
            // partner's first control point at (3.2, 0).
            relativeCubicTo(1.79f, 2.3f, 4.24f, 3.96f, 7.44f, 3.96f)
            relativeSmoothCubicTo(5.66f, -1.68f, 7.44f, -3.96f, true)
            relativeArcTo(
                .95f,
                .95f,
                0f,
                false,
                false,
                -.2f,
                -1.34f
            )
            // From here the two cubics of -4.34 and -4.33 form the inner edge. All offsets from
            // 16.76, 29.33 sum to zero in x and y, so close() adds no segment.
            relativeLineTo(-1.48f, -1.12f)
            relativeArcTo(
                1.09f,
                1.09f,
                0f,
                false,
                false,
                -1.42f,
                .12f
            )
            relativeCubicTo(-.91f, .91f, -2.65f, 2.4f, -4.34f, 2.4f)
            relativeCubicTo(-1.8f, 0f, -3.45f, -1.43f, -4.33f, -2.35f)
            relativeArcTo(
                1.11f,
                1.11f,
                0f,
                false,
                false,
                -1.45f,
                -.15f
            )
            relativeLineTo(-1.46f, 1.1f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        pathPaint = Paint()
        path = PathBuilder()
        path.apply {
            IconPathDrawer.drawIconPath784(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pathPaint)
        MethodCollector.o(3116)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3228)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3228)
    }
}
