/*
 * Builds a fixed icon once, at construction, and redraws it from those cached paths on each
 * drawContent call. The init block creates two radial gradients and gives each to a paint that
 * fills the same ring shape. It then adds a white zigzag band and a white rounded outline with a
 * tail on top, and puts the paints into the inherited paints list. drawContent clips to one
 * outline and then paints the layers in a fixed order: first gradient, second gradient over it,
 * then the two white shapes.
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

class PersonGradientIcon : PathDrawable() {

    private val basePaint: Paint
    /**
     * Region that limits every later draw. WINDING makes overlapping contours from drawPath10 add
     * to the clip instead of cutting holes in it.
     */
    private val clipPath: PathBuilder
    private val gradientPaint1: Paint
    /**
     * Built by the same helper and with the same fill type as gradientPath2, so both gradient
     * layers cover exactly the same area and differ only in shader.
     */
    private val gradientPath1: PathBuilder
    private val gradientPaint2: Paint
    private val gradientPath2: PathBuilder
    private val whitePaint1: Paint
    private val whitePath1: PathBuilder
    private val whitePaint2: Paint
    private val whitePath2: PathBuilder

    init {
        // Paired with MethodCollector.o(3453) at the end of init, so the ids must match. An
        // exception thrown between the two calls leaves the closing call unreached.
        MethodCollector.i(3453)
        // Defined on a unit circle at the origin, so its size and place come wholly from the local
        // matrix below. The four colors pair with the four stops by index, and the first two are
        // equal, so the centre stays flat out to 10% of the radius.
        val radialGradient1 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-8875, -8875, -43970, -3655765),
            floatArrayOf(0.00f, 0.10f, 0.50f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // setValues reads the array row-major, giving x' = 44.2453·y + 12.75 and y' =
            // -47.5715·x + 51.7. The centre 0,0 lands at 12.75,51.7, point 1,0 at 12.75,4.13 and
            // point 0,1 at 57.0,51.7. The gradient therefore becomes an ellipse about 47.6 tall
            // and 44.2 wide.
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
        // The first two colors match, so the core stays one color out to 13% of the radius before
        // it blends to the last color.
        val radialGradient2 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-13143608, -13143608, 6684927),
            floatArrayOf(0.00f, 0.13f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // preRotate and then preScale multiply on the right, so points are scaled first and
            // rotated second. The unit circle becomes an ellipse with semi-axes 21.26 and 87.65,
            // then turns 78.68° about -6.13,-3.18, which moves its centre to about -8.05,3.46.
            // Swapping the two calls would give a different ellipse.
            matrix.preRotate(78.6800f, -6.1300f, -3.1800f)
            matrix.preScale(21.2647f, 87.6539f)
            radialGradient2.setLocalMatrix(matrix)
            matrix
        }

        basePaint = Paint()

        clipPath = PathBuilder()
            .apply {
                IconPathDrawer.drawPath10(this);
            }
            .apply {
                fillType = Path.FillType.WINDING;
            }

        gradientPaint1 = Paint()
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

        whitePaint1 = Paint()
        whitePath1 = PathBuilder()
            .apply {
                // A single closed contour made of short lines joined by 0.73-radius turns and
                // small curves. It starts with a leg 3.38 left and 4.99 down and forms a zigzag
                // band.
                relativeMoveTo(20.4700f, 21.2300f)
                relativeLineTo(-3.3800f, 4.9900f)
                relativeCubicTo(-0.3300f, 0.4800f, 0.3000f, 1.0100f, 0.7900f, 0.6700f)
                relativeLineTo(3.6300f, -2.5600f)
                relativeArcTo(0.7300f, 0.7300f, 0.0000f, false, true, 0.8300f, 0.0000f)
                relativeLineTo(2.7000f, 1.8700f)
                relativeCubicTo(0.8000f, 0.5600f, 1.9500f, 0.3700f, 2.4900f, -0.4300f)
                relativeLineTo(3.3800f, -4.9800f)
                relativeCubicTo(0.3200f, -0.4800f, -0.3000f, -1.0200f, -0.8000f, -0.6800f)
                relativeLineTo(-3.6200f, 2.5600f)
                relativeArcTo(0.7300f, 0.7300f, 0.0000f, false, true, -0.8300f, 0.0000f)
                relativeLineTo(-2.7000f, -1.8700f)
                relativeArcTo(1.8000f, 1.8000f, 0.0000f, false, false, -2.5000f, 0.4300f)
                close()
            }
            .apply {
                fillType = Path.FillType.WINDING
            }
        whitePaint1.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(whitePaint1)

        whitePaint2 = Paint()
        whitePath2 = PathBuilder()
            .apply {
                // EVEN_ODD is used here: the outer contour spans x 11 to 37 and the inner one
                // spans x 13 to 35, so only the 2-unit band between them is filled and the middle
                // stays clear.
                relativeMoveTo(19.5400f, 35.7700f)
                relativeLineTo(-2.5800f, 1.1400f)
                relativeCubicTo(-0.6800f, 0.3000f, -1.4400f, -0.1800f, -1.4600f, -0.9200f)
                relativeLineTo(-0.0700f, -2.3100f)
                relativeCubicTo(0.0000f, -0.2900f, -0.1400f, -0.5600f, -0.3500f, -0.7400f)
                // arcTo and cubicTo take absolute points: this arc ends on the left edge at
                // 11,23.6, and the next curve reaches the top at 24,11.
                arcTo(12.3400f, 12.3400f, 0.0000f, false, true, 11.0000f, 23.6000f)
                cubicTo(11.0000f, 16.3600f, 16.6800f, 11.0000f, 24.0000f, 11.0000f)
                relativeSmoothCubicTo(13.0000f, 5.3700f, 13.0000f, 12.6100f, true)
                relativeCubicTo(0.0000f, 7.2500f, -5.6800f, 12.6100f, -13.0000f, 12.6100f)
                relativeCubicTo(-1.3200f, 0.0000f, -2.5800f, -0.1700f, -3.7600f, -0.5000f)
                relativeArcTo(1.0400f, 1.0400f, 0.0000f, false, false, -0.7000f, 0.0500f)
                close()
                // The inner contour sits 2 units inside the outer one, with its left edge at
                // 13,23.6, top at 24,13 and right at 35,23.61.
                relativeMoveTo(-2.0800f, -1.2600f)
                relativeLineTo(-0.0300f, -0.8900f)
                relativeArcTo(3.0300f, 3.0300f, 0.0000f, false, false, -1.0200f, -2.1700f)
                arcTo(10.3400f, 10.3400f, 0.0000f, false, true, 13.0000f, 23.6000f)
                cubicTo(13.0000f, 17.5400f, 17.7000f, 13.0000f, 24.0000f, 13.0000f)
                relativeCubicTo(6.2900f, 0.0000f, 11.0000f, 4.5400f, 11.0000f, 10.6100f)
                relativeCubicTo(0.0000f, 6.0700f, -4.7000f, 10.6100f, -11.0000f, 10.6100f)
                relativeCubicTo(-1.1400f, 0.0000f, -2.2200f, -0.1500f, -3.2300f, -0.4300f)
                IconPathDrawer.drawBubbleTailCurve(this);
                relativeArcTo(3.0400f, 3.0400f, 0.0000f, false, false, -2.0200f, 0.1600f)
                relativeLineTo(-1.2700f, 0.5600f)
                close()
                relativeMoveTo(-1.0500f, -3.0600f)
                relativeLineTo(-1.3300f, 1.4900f)
                relativeLineTo(1.3300f, -1.5000f)
                close()
            }
            .apply {
                fillType = Path.FillType.EVEN_ODD
            }
        whitePaint2.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(whitePaint2)
        MethodCollector.o(3453)
    }

    /**
     * The clip comes first because it only limits draws made after it. The second gradient is
     * drawn over the first, and the white shapes come last so they cover both.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3550)
        // Runs before the clip and the draws, with 48f, the size of the square the path
        // coordinates above are laid out in.
        drawScaled(canvas, 48f)
        // 1
        canvas.clipPath(clipPath.path)

        // 2
        canvas.drawPath(gradientPath1.path, gradientPaint1)

        // 3
        canvas.drawPath(gradientPath2.path, gradientPaint2)

        // 4
        canvas.drawPath(whitePath1.path, whitePaint1)

        // 5
        canvas.drawPath(whitePath2.path, whitePaint2)

        MethodCollector.o(3550)
    }
}
