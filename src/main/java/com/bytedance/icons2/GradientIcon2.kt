/*
 * Draws an icon in three stacked layers, with a size of 48 passed to drawScaled. The bottom layer
 * fills an outline with a four-stop radial gradient. The middle layer fills the same outline again
 * with a second radial gradient that fades to transparent. The top layer is a white shape made of
 * outlines and rings. The init block builds every path, shader and paint once, and drawContent
 * only replays them in a fixed order, so the white layer always sits over both gradients. The base
 * layer uses the inherited pathBuilder and paint, while the two extra layers own their Paint and
 * PathBuilder pairs.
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

class GradientIcon2 : PathDrawable() {

    /**
     * Paint and path pairs for the two layers drawn over the inherited base layer; both are
     * assigned only in init.
     */
    private val gradientPaint: Paint
    private val gradientPath: PathBuilder

    private val whitePaint: Paint
    private val whitePath: PathBuilder

    init {
        // MethodCollector.i and .o bracket the block with the same id, 3450, so any early exit
        // added in between would skip the closing .o call.
        MethodCollector.i(3450)
        // The gradient is defined on the unit circle at the origin, and the local matrix below
        // places and stretches it. The first two stops share one color, so the center is solid out
        // to 10% of the radius before it blends through the other two colors. CLAMP keeps the last
        // color beyond radius 1. Each 0xff... literal exceeds the Int range, which is why it needs
        // toInt().
        val shader1: RadialGradient = RadialGradient(
                0f,
                0f,
                1f,
                intArrayOf(0xffffdd55.toInt(), 0xffffdd55.toInt(), 0xffff543e.toInt(), 0xffc837ab.toInt()),
                floatArrayOf(0f, 0.1f, 0.5f, 1f),
                Shader.TileMode.CLAMP
        )

        val paintShaderMatrix1 = Matrix()
        // setValues takes a row-major 3x3 matrix, so a gradient point (x, y) lands at (36.8711y +
        // 14.63, -39.643x + 47.08). The center goes to (14.63, 47.08), (1, 0) goes to about
        // (14.63, 7.44) and (0, 1) goes to about (51.50, 47.08). The zero diagonal swaps the axes,
        // and the unequal factors turn the circle into an ellipse.
        paintShaderMatrix1.setValues(floatArrayOf(0f, 36.8711f, 14.63f, -39.643f, 0f, 47.08f, 0f, 0f, 1f))
        shader1.setLocalMatrix(paintShaderMatrix1)

        // The gradient is solid up to 13% of the radius and then fades out. 0x006600ff has alpha
        // 00, so the rim is fully transparent, and through CLAMP so is everything beyond it. That
        // literal fits in an Int and needs no toInt().
        val shader2: RadialGradient = RadialGradient(
                0f,
                0f,
                1f,
                intArrayOf(0xff3771c8.toInt(), 0xff3771c8.toInt(), 0x006600ff),
                floatArrayOf(0f, 0.13f, 1f),
                Shader.TileMode.CLAMP
        )

        val paintShaderMatrix2 = Matrix()
        // preScale after preRotate applies the scale to points first. Radius 1 becomes 17.72 by
        // 73.04 units, and that ellipse is then rotated 78.68 degrees about (-5.55, 1.8), which
        // moves the center (0, 0) to about (-2.70, 6.89).
        paintShaderMatrix2.preRotate(78.68f, -5.55f, 1.8f)
        paintShaderMatrix2.preScale(17.7206f, 73.0449f)
        shader2.setLocalMatrix(paintShaderMatrix2)


        // The base layer is the drawIconPath01 outline filled through the inherited paint with
        // shader1.
        IconPathDrawer.drawIconPath01(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        paint.shader = shader1


        gradientPaint = Paint()
        gradientPath = PathBuilder()
        // This uses the same drawIconPath01 outline as the base layer, so the second gradient
        // covers exactly the base shape and, being transparent at its rim, only tints the area
        // near its center.
        IconPathDrawer.drawIconPath01(gradientPath)
        gradientPath.fillType = Path.FillType.WINDING
        gradientPaint.style = Paint.Style.FILL
        gradientPaint.shader = shader2
        paints.add(gradientPaint)


        whitePaint = Paint()
        whitePath = PathBuilder()
        // The first contour starts at (24, 9.23) and traces a rounded square with relative cubics
        // and corner arcs, all with sweep flag false.
        whitePath.moveTo(24f,9.23f)
        whitePath.relativeCubicTo(-4.01f,0.0f,-4.52f,0.02f,-6.09f,0.09f)
        whitePath.relativeCubicTo(-1.57f,0.07f,-2.65f,0.32f,-3.58f,0.69f)
        whitePath.relativeCubicTo(-0.98f,0.37f,-1.8f,0.88f,-2.62f,1.7f)
        whitePath.relativeArcTo(7.25f,7.25f,0.0f,false,false,-1.7f,2.62f)
        whitePath.relativeArcTo(10.8f,10.8f,0.0f,false,false,-0.69f,3.58f)
        whitePath.relativeCubicTo(-0.07f,1.58f,-0.09f,2.08f,-0.09f,6.1f)
        whitePath.relativeCubicTo(0.0f,4.0f,0.02f,4.5f,0.09f,6.08f)
        whitePath.relativeCubicTo(0.07f,1.57f,0.32f,2.65f,0.69f,3.59f)
        whitePath.relativeCubicTo(0.37f,0.97f,0.88f,1.8f,1.7f,2.61f)
        whitePath.relativeArcTo(7.23f,7.23f,0.0f,false,false,2.61f,1.7f)
        whitePath.relativeCubicTo(0.94f,0.37f,2.02f,0.62f,3.59f,0.7f)
        whitePath.relativeCubicTo(1.57f,0.06f,2.08f,0.08f,6.09f,0.08f)
        whitePath.relativeCubicTo(4.0f,0.0f,4.5f,-0.02f,6.08f,-0.09f)
        whitePath.relativeCubicTo(1.58f,-0.07f,2.65f,-0.32f,3.59f,-0.68f)
        whitePath.relativeCubicTo(0.97f,-0.38f,1.8f,-0.89f,2.61f,-1.7f)
        whitePath.relativeArcTo(7.25f,7.25f,0.0f,false,false,1.7f,-2.62f)
        whitePath.relativeCubicTo(0.37f,-0.94f,0.62f,-2.02f,0.7f,-3.59f)
        whitePath.relativeCubicTo(0.06f,-1.57f,0.08f,-2.08f,0.08f,-6.09f)
        whitePath.relativeSmoothCubicTo(-0.02f,-4.51f,-0.09f,-6.09f,true)
        whitePath.relativeArcTo(10.95f,10.95f,0.0f,false,false,-0.68f,-3.58f)
        whitePath.relativeArcTo(7.25f,7.25f,0.0f,false,false,-1.7f,-2.62f)
        whitePath.relativeArcTo(7.22f,7.22f,0.0f,false,false,-2.62f,-1.7f)
        whitePath.relativeCubicTo(-0.94f,-0.37f,-2.02f,-0.62f,-3.59f,-0.69f)
        whitePath.relativeCubicTo(-1.57f,-0.07f,-2.07f,-0.09f,-6.09f,-0.09f)
        whitePath.close()
        // The corner arcs of the following contour use sweep flag true, the opposite of the outer
        // contour, so the two wind opposite ways. Under WINDING fill this leaves only the band
        // between them painted.
        whitePath.relativeMoveTo(-1.33f,2.66f)
        IconPathDrawer.drawPath68(whitePath)
        whitePath.relativeCubicTo(3.94f,0.0f,4.4f,0.02f,5.97f,0.09f)
        whitePath.relativeCubicTo(1.44f,0.06f,2.22f,0.3f,2.74f,0.5f)
        whitePath.relativeCubicTo(0.69f,0.27f,1.18f,0.6f,1.7f,1.11f)
        whitePath.relativeCubicTo(0.51f,0.52f,0.83f,1.01f,1.1f,1.7f)
        whitePath.relativeCubicTo(0.2f,0.52f,0.44f,1.3f,0.5f,2.74f)
        whitePath.relativeCubicTo(0.08f,1.56f,0.1f,2.03f,0.1f,5.97f)
        whitePath.relativeSmoothCubicTo(-0.02f,4.4f,-0.1f,5.97f,true)
        whitePath.relativeArcTo(8.17f,8.17f,0.0f,false,true,-0.5f,2.74f)
        whitePath.relativeArcTo(4.57f,4.57f,0.0f,false,true,-1.1f,1.7f)
        whitePath.relativeCubicTo(-0.52f,0.51f,-1.01f,0.83f,-1.7f,1.1f)
        whitePath.relativeCubicTo(-0.52f,0.2f,-1.3f,0.44f,-2.74f,0.5f)
        whitePath.relativeCubicTo(-1.56f,0.08f,-2.03f,0.1f,-5.97f,0.1f)
        whitePath.relativeSmoothCubicTo(-4.41f,-0.02f,-5.97f,-0.1f,true)
        whitePath.relativeArcTo(8.19f,8.19f,0.0f,false,true,-2.74f,-0.5f)
        whitePath.relativeArcTo(4.57f,4.57f,0.0f,false,true,-1.7f,-1.1f)
        whitePath.relativeCubicTo(-0.52f,-0.52f,-0.84f,-1.01f,-1.1f,-1.7f)
        whitePath.relativeCubicTo(-0.2f,-0.52f,-0.45f,-1.3f,-0.51f,-2.75f)
        whitePath.relativeCubicTo(-0.07f,-1.55f,-0.09f,-2.02f,-0.09f,-5.97f)
        whitePath.relativeCubicTo(0.0f,-3.94f,0.02f,-4.4f,0.09f,-5.96f)
        whitePath.relativeCubicTo(0.06f,-1.44f,0.3f,-2.22f,0.5f,-2.74f)
        whitePath.relativeCubicTo(0.27f,-0.7f,0.6f,-1.19f,1.11f,-1.7f)
        whitePath.relativeCubicTo(0.52f,-0.52f,1.01f,-0.84f,1.7f,-1.1f)
        whitePath.relativeCubicTo(0.52f,-0.21f,1.3f,-0.45f,2.74f,-0.52f)
        whitePath.relativeCubicTo(1.36f,-0.06f,1.9f,-0.08f,4.64f,-0.08f)
        whitePath.close()
        whitePath.relativeMoveTo(9.21f,2.46f)
        // These are two half arcs of radius 1.77, each spanning the full 3.54 diameter, which
        // together form a small closed disc.
        whitePath.relativeArcTo(1.77f,1.77f,0.0f,true,false,0.0f,3.54f)
        whitePath.relativeArcTo(1.77f,1.77f,0.0f,false,false,0.0f,-3.54f)
        whitePath.close()
        // This is an absolute move back to (24, 16.42). Arcs of radius 7.58 spanning 15.16 make a
        // circle centered at (24, 24), the middle of the 48-unit space.
        whitePath.moveTo(24f,16.42f)
        whitePath.relativeArcTo(7.58f,7.58f,0.0f,true,false,0.0f,15.16f)
        whitePath.relativeArcTo(7.58f,7.58f,0.0f,false,false,0.0f,-15.16f)
        whitePath.close()
        whitePath.relativeMoveTo(0.0f,2.66f)
        // The inner circle of radius 4.92 has sweep flag true, opposite to the outer circle's
        // false, so under WINDING it cuts a hole and leaves a ring 7.58 - 4.92 = 2.66 units wide.
        whitePath.relativeArcTo(4.92f,4.92f,0.0f,true,true,0.0f,9.84f)
        whitePath.relativeArcTo(4.92f,4.92f,0.0f,false,true,0.0f,-9.84f)
        whitePath.close()
        whitePath.fillType = Path.FillType.WINDING
        whitePaint.style = Paint.Style.FILL
        whitePaint.color = 0xffffffff.toInt()
        paints.add(whitePaint)
        MethodCollector.o(3450)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3557)
        // drawScaled gets 48, the extent the path coordinates are written in. The three drawPath
        // calls run back to front, so reordering them changes which layer covers which.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(gradientPath.path,gradientPaint)
        canvas.drawPath(whitePath.path,whitePaint)
        MethodCollector.o(3557)
    }
}
