/*
 * Builds a fixed icon once, at construction, and redraws it from cached paths on each drawContent
 * call. The clip outline, both radial gradients and the two gradient ring layers match the other
 * icons in this package, and two white EVEN_ODD layers sit on top. The first white path is a
 * rounded-square frame: an outer contour with 6.65-radius corners and an inner one with
 * 4.24-radius corners. The second is a ring of radii 4.2 and about 6.5 around 24,24, plus a small
 * dot above and to its right. drawContent clips first, then paints the gradients and the white
 * layers in order.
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

class WaveGradientIcon : PathDrawable() {

    private val basePaint: Paint
    private val clipPath: PathBuilder
    private val gradientPaint1: Paint
    private val gradientPath1: PathBuilder
    private val gradientPaint2: Paint
    private val gradientPath2: PathBuilder
    private val whitePaint1: Paint
    /**
     * Both white paths are drawn after the gradients, so wherever they overlap the gradient layers
     * they cover them.
     */
    private val whitePath1: PathBuilder
    private val whitePaint2: Paint
    private val whitePath2: PathBuilder

    init {
        // Opens the trace pair closed by MethodCollector.o(3443) at the end of init, so the two
        // ids must match.
        MethodCollector.i(3443)
        // A unit circle at the origin, sized and placed only by the local matrix. The four colors
        // pair with the four stops by index, and CLAMP repeats the edge color beyond radius 1.
        val radialGradient1 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-8875, -8875, -43970, -3655765),
            floatArrayOf(0.00f, 0.10f, 0.50f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // Row-major: x' = 44.2453·y + 12.75 and y' = -47.5715·x + 51.7. Point 0,0 maps to
            // 12.75,51.7, point 1,0 to 12.75,4.13 and point 0,1 to 57.0,51.7, giving an ellipse
            // about 44.2 wide and 47.6 tall.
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
        // The first two colors are equal, so the core is flat out to 13% of the radius.
        val radialGradient2 = RadialGradient(
            0f, 0f, 1.0f,
            intArrayOf(-13143608, -13143608, 6684927),
            floatArrayOf(0.00f, 0.13f, 1.00f),
            Shader.TileMode.CLAMP,
        )
        run {
            val matrix = Matrix()
            // preRotate and then preScale mean points are scaled first, to semi-axes 21.26 and
            // 87.65, and rotated second by 78.68° about -6.13,-3.18. This moves the centre to
            // about -8.05,3.46.
            matrix.preRotate(78.6800f, -6.1300f, -3.1800f)
            matrix.preScale(21.2647f, 87.6539f)
            radialGradient2.setLocalMatrix(matrix)
            matrix
        }

        basePaint = Paint()


        // WINDING keeps overlapping contours inside the clip instead of punching holes.
        clipPath = PathBuilder()
            .apply {
                IconPathDrawer.drawPath10(this);
            }
            .apply {
                fillType = Path.FillType.WINDING;
            }

        gradientPaint1 = Paint()
        // Same helper and fill type as gradientPath2, so both gradient fills cover the same region
        // and differ only in shader.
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
        // Two apply blocks feed the same builder, so both contours end up in one path, and the
        // fillType set after them covers both.
        whitePath1 = PathBuilder()
            .apply {
                // The outer contour starts on the left edge at 11.06,29.09. The first curve runs
                // to 11.76,32.69, and the 6.65-radius corner arc reaches 16.49,36.64 at the bottom
                // left.
                moveTo(11.0600f, 29.0900f)
                relativeCubicTo(0.0500f, 1.2400f, 0.2000f, 2.4500f, 0.7000f, 3.6000f)
                relativeArcTo(6.6500f, 6.6500f, 0.0000f, false, false, 4.7300f, 3.9500f)
                relativeCubicTo(0.9800f, 0.2400f, 1.9900f, 0.3000f, 3.0000f, 0.3200f)
                relativeLineTo(0.1800f, 0.0300f)
                relativeLineTo(0.0500f, 0.0100f)
                IconPathDrawer.drawGlyph80(this);
                relativeLineTo(0.8100f, -0.0600f)
                relativeArcTo(9.9800f, 9.9800f, 0.0000f, false, false, 3.6000f, -0.7000f)
                relativeArcTo(6.6500f, 6.6500f, 0.0000f, false, false, 3.9500f, -4.7300f)
                relativeCubicTo(0.2400f, -0.9800f, 0.3000f, -1.9900f, 0.3200f, -3.0000f)
                relativeLineTo(0.0300f, -0.1800f)
                relativeLineTo(0.0100f, -0.0500f)
                IconPathDrawer.appendHorizontalNeg856(this);
                relativeLineTo(-0.0600f, -0.8100f)
                relativeArcTo(9.9800f, 9.9800f, 0.0000f, false, false, -0.7000f, -3.6000f)
                relativeArcTo(6.6500f, 6.6500f, 0.0000f, false, false, -4.7300f, -3.9500f)
                relativeCubicTo(-0.9800f, -0.2400f, -1.9900f, -0.3000f, -3.0000f, -0.3200f)
                relativeLineTo(-0.1800f, -0.0300f)
                relativeLineTo(-0.0500f, -0.0100f)
                relativeHorizontalTo(-8.5600f)
                relativeLineTo(-0.8100f, 0.0600f)
                relativeCubicTo(-1.2400f, 0.0500f, -2.4500f, 0.2000f, -3.6000f, 0.7000f)
                relativeArcTo(6.6500f, 6.6500f, 0.0000f, false, false, -3.9500f, 4.7300f)
                relativeCubicTo(-0.2400f, 0.9800f, -0.3000f, 1.9900f, -0.3200f, 3.0000f)
                relativeLineTo(-0.0300f, 0.1800f)
                relativeLineTo(-0.0100f, 0.0500f)
                IconPathDrawer.drawBarRightLow(this);
                relativeCubicTo(0.0000f, 0.1400f, 0.0200f, 0.2700f, 0.0300f, 0.4000f)
                relativeLineTo(0.0300f, 0.4100f)
                close()
            }
            .apply {
                // The inner contour has 4.24-radius corners and straight runs of 8.19. Under
                // EVEN_ODD the area inside it stays clear, so only the frame between the two
                // contours is filled.
                relativeMoveTo(2.3600f, -0.8900f)
                relativeLineTo(0.0200f, 0.3000f)
                relativeLineTo(0.0300f, 0.4300f)
                IconPathDrawer.drawRowTwentyNine(this);
                relativeCubicTo(0.0500f, 1.1300f, 0.1900f, 2.0000f, 0.5000f, 2.7300f)
                relativeArcTo(4.2400f, 4.2400f, 0.0000f, false, false, 3.1000f, 2.5700f)
                relativeCubicTo(0.7000f, 0.1700f, 1.4800f, 0.2200f, 2.4600f, 0.2500f)
                relativeCubicTo(0.1800f, 0.0000f, 0.3400f, 0.0200f, 0.4500f, 0.0400f)
                relativeHorizontalTo(8.1900f)
                relativeCubicTo(0.2300f, -0.0200f, 0.5300f, -0.0500f, 0.8300f, -0.0600f)
                relativeArcTo(7.6200f, 7.6200f, 0.0000f, false, false, 2.7200f, -0.5000f)
                relativeArcTo(4.2400f, 4.2400f, 0.0000f, false, false, 2.5700f, -3.1000f)
                relativeCubicTo(0.1700f, -0.7000f, 0.2200f, -1.4700f, 0.2500f, -2.4500f)
                relativeCubicTo(0.0000f, -0.1800f, 0.0200f, -0.3400f, 0.0400f, -0.4500f)
                relativeVerticalTo(-8.1900f)
                relativeArcTo(13.6000f, 13.6000f, 0.0000f, false, true, -0.0600f, -0.8300f)
                relativeArcTo(7.6200f, 7.6200f, 0.0000f, false, false, -0.5000f, -2.7200f)
                relativeArcTo(4.2400f, 4.2400f, 0.0000f, false, false, -3.1000f, -2.5700f)
                relativeCubicTo(-0.7000f, -0.1700f, -1.4700f, -0.2200f, -2.4500f, -0.2500f)
                relativeCubicTo(-0.1800f, 0.0000f, -0.3400f, -0.0200f, -0.4500f, -0.0400f)
                relativeHorizontalTo(-8.1900f)
                relativeCubicTo(-0.2300f, 0.0200f, -0.5300f, 0.0500f, -0.8300f, 0.0600f)
                relativeArcTo(7.6300f, 7.6300f, 0.0000f, false, false, -2.7200f, 0.5000f)
                relativeArcTo(4.2400f, 4.2400f, 0.0000f, false, false, -2.5700f, 3.1000f)
                relativeCubicTo(-0.1700f, 0.7000f, -0.2200f, 1.4700f, -0.2500f, 2.4500f)
                relativeCubicTo(0.0000f, 0.1800f, -0.0200f, 0.3400f, -0.0400f, 0.4500f)
                IconPathDrawer.drawInnerFrameEdge(this);
                close()
            }
            .apply {
                fillType = Path.FillType.EVEN_ODD
            }
        // Opaque white from a Long literal, converted with toInt() because 0xffffffff is beyond
        // Int.MAX_VALUE.
        whitePaint1.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(whitePaint1)

        whitePaint2 = Paint()
        whitePath2 = PathBuilder()
            .apply {
                // A disc of radius 4.2 centred on 24,24. The first arc goes up 8.4 to 24,19.8, and
                // the second comes back down, ending 0.02 below the start before close() joins
                // them.
                moveTo(24.0000f, 28.2000f)
                relativeArcTo(4.2000f, 4.2000f, 0.0000f, true, false, 0.0000f, -8.4000f)
                relativeArcTo(4.2000f, 4.2000f, 0.0000f, false, false, 0.0000f, 8.4200f)
                close()
            }
            .apply {
                // A full circle through 30.5,24 and 17.5,24 with radius about 6.5. Under EVEN_ODD
                // the 4.2 disc inside it counts twice and stays clear, so only a ring about 2.3
                // wide is filled.
                relativeMoveTo(6.5000f, -4.2000f)
                relativeArcTo(6.4900f, 6.4900f, 0.0000f, true, true, -13.0000f, 0.0000f)
                relativeArcTo(6.4900f, 6.4900f, 0.0000f, true, true, 13.0000f, 0.0000f)
                close()
                // A small closed curve starting at 30.5,15.33. Four cubics of about 1.44 go around
                // a centre near 30.5,16.77, and since the curve overlaps no other contour it fills
                // as a solid dot.
                moveTo(30.5000f, 15.3300f)
                relativeCubicTo(0.8000f, 0.0000f, 1.4400f, 0.6400f, 1.4400f, 1.4400f)
                relativeCubicTo(0.0000f, 0.8000f, -0.6400f, 1.4500f, -1.4400f, 1.4500f)
                relativeCubicTo(-0.7900f, 0.0000f, -1.4400f, -0.6500f, -1.4400f, -1.4500f)
                relativeCubicTo(0.0000f, -0.8000f, 0.6500f, -1.4400f, 1.4300f, -1.4400f)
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
        MethodCollector.o(3443)
    }

    /**
     * The clip must be applied before the four draws it should limit. The white layers come after
     * both gradients so they end up on top.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3449)
        // Called first with 48f, the side of the square that the path coordinates above use.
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

        MethodCollector.o(3449)
    }
}
