/*
 * Builds a fixed icon once, at construction, and redraws it from cached paths on every drawContent
 * call. The clip outline, both radial gradients and the two gradient-filled ring layers are set up
 * exactly as in PersonGradientIcon; only the single white layer differs. That white layer is one
 * EVEN_ODD path. It is made of a thick open arc around 24,24, four short closed dashes and a last
 * contour built from small arcs and helper calls. drawContent clips, paints the two gradient
 * layers in order and draws the white path last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SparkGradientIcon : PathDrawable() {

    private val basePaint: Paint
    private val clipPath: PathBuilder
    private val gradientPaint1: Paint
    private val gradientPath1: PathBuilder
    private val gradientPaint2: Paint
    private val gradientPath2: PathBuilder
    private val whitePaint: Paint
    private val whitePath: PathBuilder

    init {
        // Paired with MethodCollector.o(3456) at the end of init, so the two ids must stay equal.
        MethodCollector.i(3456)
        // A unit circle at the origin, so the local matrix alone places and sizes it. Stops 0 and
        // 0.10 share one color, then the gradient blends through the third color at 0.5 to the
        // last at the edge.
        val radialGradient1 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-8875, -8875, -43970, -3655765),
            floatArrayOf(0.00f, 0.10f, 0.50f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // Row-major values give x' = 44.2453·y + 12.75 and y' = -47.5715·x + 51.7. The centre
            // maps to 12.75,51.7, and the edge reaches up to y 4.13, stretching the gradient
            // across the whole 48 grid.
            matrix.setValues(
                floatArrayOf(
                    0.0f, 44.2453f, 12.7500f,
                    -47.5715f, 0.0f, 51.7000f,
                    0.0f, 0.0f, 1.0f,
                ),
            )
            radialGradient1.setLocalMatrix(matrix)
            matrix
        }
        val radialGradient2 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-13143608, -13143608, 6684927),
            floatArrayOf(0.00f, 0.13f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // Because both calls pre-multiply, points are scaled to semi-axes 21.26 by 87.65 first
            // and then rotated 78.68° about -6.13,-3.18. The centre ends near -8.05,3.46.
            matrix.preRotate(78.6800f, -6.1300f, -3.1800f)
            matrix.preScale(21.2647f, 87.6539f)
            radialGradient2.setLocalMatrix(matrix)
            matrix
        }

        basePaint = Paint()


        // WINDING, so overlapping contours widen the clip rather than cut holes in it.
        clipPath = PathBuilder()
            .apply {
                IconPathDrawer.drawPath10(this);
            }
            .apply {
                fillType = Path.FillType.WINDING;
            }

        gradientPaint1 = Paint()
        // Same helper and fill type as gradientPath2, so the two gradient layers cover the same
        // area.
        gradientPath1 = PathBuilder()
            .apply {
                IconPathDrawer.drawRingWithBar(this);
            }
            .apply {
                fillType = Path.FillType.EVEN_ODD;
            }
        gradientPaint1.apply {
            style = Paint.Style.FILL
            shader = radialGradient1
        }
        paints.add(gradientPaint1)

        gradientPaint2 = Paint()
        gradientPath2 = PathBuilder()
            .apply {
                IconPathDrawer.drawRingWithBar(this);
            }
            .apply {
                fillType = Path.FillType.EVEN_ODD;
            }
        gradientPaint2.apply {
            style = Paint.Style.FILL
            shader = radialGradient2
        }
        paints.add(gradientPaint2)

        whitePaint = Paint()
        whitePath = PathBuilder()
            .apply {
                // The first contour is a 2.4-wide band around 24,24. From 24,10.8 a 1.2-radius
                // half circle rounds the end down to 24,13.2. The inner edge then curves to
                // 34.8,24.19, which is 10.8 from the centre, and on to the lower right. Another
                // half circle caps that end, and the outer edge returns through 37.2,24.19 on a
                // 13.3 arc.
                moveTo(24.0000f, 10.8000f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, true, false, 0.0000f, 2.4000f)
                relativeCubicTo(5.9500f, 0.0000f, 10.8000f, 4.9000f, 10.8000f, 10.9900f)
                relativeCubicTo(0.0000f, 3.9700f, -2.0700f, 7.4500f, -5.1800f, 9.3800f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, false, false, 1.2700f, 2.0400f)
                relativeCubicTo(3.7900f, -2.3600f, 6.3100f, -6.6000f, 6.3100f, -11.4200f)
                arcTo(13.3000f, 13.3000f, 0.0000f, false, false, 24.0000f, 10.8000f)
                close()
                // Each of the next four contours is a short closed segment. Two 1.2-radius arcs
                // form its rounded ends, and its long sides are arcs of radius 10.98 to 15.9 or,
                // once, a cubic.
                relativeMoveTo(-6.8800f, 4.9200f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, false, false, -1.5500f, -1.8300f)
                relativeArcTo(13.3400f, 13.3400f, 0.0000f, false, false, -1.8400f, 1.8900f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, false, false, 1.8800f, 1.5000f)
                relativeArcTo(10.9800f, 10.9800f, 0.0000f, false, true, 1.5000f, -1.5600f)
                close()
                relativeMoveTo(-3.3200f, 4.8300f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, false, false, -2.2700f, -0.7800f)
                relativeArcTo(13.4800f, 13.4800f, 0.0000f, false, false, -0.7300f, 4.4200f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, true, false, 2.4000f, 0.0000f)
                relativeArcTo(11.3200f, 11.3200f, 0.0000f, false, true, 0.6000f, -3.6400f)
                close()
                relativeMoveTo(0.0300f, 7.2600f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, true, false, -2.2500f, 0.8500f)
                relativeArcTo(12.6300f, 12.6300f, 0.0000f, false, false, 3.1200f, 4.6800f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, false, false, 1.6600f, -1.7400f)
                relativeCubicTo(-1.1200f, -1.0700f, -2.0000f, -2.3600f, -2.5300f, -3.7900f)
                close()
                relativeMoveTo(6.3000f, 6.3400f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, true, false, -0.7400f, 2.2900f)
                relativeArcTo(15.9000f, 15.9000f, 0.0000f, false, false, 6.8700f, 0.6400f)
                relativeArcTo(1.2000f, 1.2000f, 0.0000f, true, false, -0.2900f, -2.3800f)
                relativeArcTo(14.0000f, 14.0000f, 0.0000f, false, true, -5.8300f, -0.5500f)
                close()
                // The last contour alternates helper calls with 1.06-radius arcs whose chords step
                // +2.12 in x, +2.12 in y, -2.12 in x and -2.12 in y. Each of the four helpers is
                // called twice here.
                relativeMoveTo(2.8100f, -14.0300f)
                relativeArcTo(1.0600f, 1.0600f, 0.0000f, false, true, 2.1200f, 0.0000f)
                IconPathDrawer.drawPlainCurve(this);
                IconPathDrawer.traceIconPath74(this);
                relativeArcTo(1.0600f, 1.0600f, 0.0000f, true, true, 0.0000f, 2.1200f)
                IconPathDrawer.drawGlyph563(this);
                IconPathDrawer.drawPlainCurve(this);
                relativeArcTo(1.0600f, 1.0600f, 0.0000f, false, true, -2.1200f, 0.0000f)
                IconPathDrawer.drawNotchThree(this);
                IconPathDrawer.drawGlyph563(this);
                relativeArcTo(1.0600f, 1.0600f, 0.0000f, false, true, 0.0000f, -2.1200f)
                IconPathDrawer.traceIconPath74(this);
                IconPathDrawer.drawNotchThree(this);
                close()
            }
            .apply {
                fillType = Path.FillType.EVEN_ODD
            }
        // 0xffffffff is a Long literal in Kotlin because it exceeds Int.MAX_VALUE, so toInt() is
        // needed to get the opaque white ARGB int.
        whitePaint.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(whitePaint)
        MethodCollector.o(3456)
    }

    /**
     * The clip must come first to limit the three draws after it. The white path is drawn last so
     * it covers both gradient layers.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3547)
        // Called before the clip with 48f, the size of the square the coordinates above are laid
        // out in.
        drawScaled(canvas, 48f)
        // 1
        canvas.clipPath(clipPath.path)

        // 2
        canvas.drawPath(gradientPath1.path, gradientPaint1)

        // 3
        canvas.drawPath(gradientPath2.path, gradientPaint2)

        // 4
        canvas.drawPath(whitePath.path, whitePaint)

        MethodCollector.o(3547)
    }
}
