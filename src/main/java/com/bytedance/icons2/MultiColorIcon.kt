/*
 * Draws a layered icon in a 48-unit coordinate space, clipped to an outline from drawPath10. The
 * layers are a filled circle of radius 24 at (24, 24), a band across it, several small near-white
 * contours, a large white shape and a final colored shape. The init block builds each layer once
 * as its own Paint and PathBuilder pair and appends each drawing paint to the inherited paints
 * list. drawContent sets the clip first and then draws the layers in the order they were built, so
 * later layers cover earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class MultiColorIcon : PathDrawable() {

    private val clipPaint: Paint
    private val clipPath: PathBuilder

    /**
     * There is one Paint and PathBuilder pair per drawn layer, declared in draw order.
     */
    private val circlePaint: Paint
    private val circlePath: PathBuilder
    private val shadowPaint: Paint
    private val shadowPath: PathBuilder
    private val bodyPaint: Paint
    private val bodyPath: PathBuilder
    private val linePaint: Paint
    private val linePath: PathBuilder
    private val arrowPaint: Paint
    private val arrowPath: PathBuilder
    private val tailPaint: Paint
    private val tailPath: PathBuilder
    private val dotPaint: Paint
    private val dotPath: PathBuilder
    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        // MethodCollector.i and .o bracket the block with the same id, 3551, so any early exit
        // added in between would skip the closing .o call.
        MethodCollector.i(3551)
        clipPaint = Paint()
        clipPath = PathBuilder()
        // This path is never drawn; drawContent only passes it to canvas.clipPath, so it bounds
        // every layer.
        IconPathDrawer.drawPath10(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        circlePaint = Paint()
        circlePath = PathBuilder()
        // A circle of radius 24 at (24, 24) reaches all four edges of the 0..48 square, and it is
        // the background every later layer is drawn over.
        circlePath.addCircle(24f,24f,24f,Path.Direction.CW)
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = 0xff00bb66.toInt()
        paints.add(circlePaint)

        shadowPaint = Paint()
        shadowPath = PathBuilder()
        // With the opening relative move taken from the origin, the band starts at (0.03, 22.88).
        // Its lines visit (12.46, 10.45), (37.55, 35.55) and (25.12, 47.97). The closing arc has
        // radius 24, the circle's own, and both of its ends lie on the circle's rim, so this edge
        // follows the rim back to about (0.02, 22.87).
        shadowPath.relativeMoveTo(0.03f,22.88f)
        shadowPath.relativeLineTo(12.43f,-12.43f)
        shadowPath.relativeLineTo(25.09f,25.1f)
        shadowPath.relativeLineTo(-12.43f,12.42f)
        shadowPath.relativeArcTo(24.0f,24.0f,0.0f,false,true,-25.1f,-25.1f)
        shadowPath.close()
        shadowPath.fillType = Path.FillType.WINDING
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = 0xff100551.toInt()
        paints.add(shadowPaint)

        bodyPaint = Paint()
        bodyPath = PathBuilder()
        // This builds two small closed contours, starting at (8.62, 24.35) and (26.52, 38.87). The
        // absolute arcTo in the first lands at (2.6, 24.6) mid-contour, so moving that contour
        // means changing this point as well as its start.
        bodyPath.moveTo(8.62f,24.35f)
        bodyPath.relativeArcTo(0.24f,0.24f,0.0f,false,true,-0.19f,0.19f)
        bodyPath.relativeLineTo(-0.32f,0.08f)
        bodyPath.relativeCubicTo(-1.3f,0.2f,-2.1f,0.97f,-2.46f,2.22f)
        bodyPath.relativeCubicTo(-0.06f,0.19f,-0.07f,0.48f,-0.3f,0.48f)
        bodyPath.relativeCubicTo(-0.25f,0.0f,-0.26f,-0.3f,-0.32f,-0.48f)
        bodyPath.arcTo(2.88f,2.88f,0.0f,false,false,2.6f,24.6f)
        bodyPath.relativeCubicTo(-0.16f,-0.03f,-0.39f,-0.02f,-0.42f,-0.22f)
        bodyPath.relativeCubicTo(-0.04f,-0.25f,0.23f,-0.27f,0.38f,-0.32f)
        bodyPath.relativeArcTo(3.57f,3.57f,0.0f,false,false,2.5f,-2.65f)
        bodyPath.relativeCubicTo(0.04f,-0.17f,0.05f,-0.42f,0.28f,-0.42f)
        bodyPath.relativeCubicTo(0.23f,0.0f,0.24f,0.26f,0.29f,0.43f)
        bodyPath.relativeArcTo(3.56f,3.56f,0.0f,false,false,2.57f,2.63f)
        bodyPath.relativeCubicTo(0.37f,0.1f,0.42f,0.19f,0.42f,0.3f)
        bodyPath.close()
        bodyPath.moveTo(26.52f,38.87f)
        bodyPath.relativeCubicTo(0.16f,0.01f,0.21f,0.15f,0.24f,0.27f)
        bodyPath.relativeCubicTo(0.27f,1.0f,0.9f,1.65f,1.88f,1.96f)
        bodyPath.relativeCubicTo(0.12f,0.04f,0.27f,0.09f,0.24f,0.26f)
        bodyPath.relativeCubicTo(-0.02f,0.13f,-0.14f,0.16f,-0.26f,0.18f)
        bodyPath.relativeCubicTo(-0.97f,0.18f,-1.6f,0.74f,-1.86f,1.7f)
        bodyPath.relativeCubicTo(-0.03f,0.12f,-0.08f,0.27f,-0.24f,0.27f)
        bodyPath.relativeCubicTo(-0.13f,0.0f,-0.18f,-0.13f,-0.21f,-0.24f)
        bodyPath.relativeCubicTo(-0.26f,-0.95f,-0.83f,-1.56f,-1.82f,-1.74f)
        bodyPath.relativeCubicTo(-0.12f,-0.02f,-0.23f,-0.06f,-0.25f,-0.2f)
        bodyPath.relativeArcTo(0.2f,0.2f,0.0f,false,true,0.17f,-0.2f)
        bodyPath.relativeArcTo(2.79f,2.79f,0.0f,false,false,1.92f,-2.07f)
        bodyPath.relativeArcTo(0.25f,0.25f,0.0f,false,true,0.19f,-0.19f)
        bodyPath.close()
        bodyPath.fillType = Path.FillType.WINDING
        bodyPaint.style = Paint.Style.FILL
        // The near-white layers differ only slightly in color (0xfffefefe, 0xfffdfdfe, 0xfffdfdfd,
        // 0xfffcfcfd), and each keeps its own Paint, so any one can be recolored without touching
        // the others.
        bodyPaint.color = 0xfffefefe.toInt()
        paints.add(bodyPaint)

        linePaint = Paint()
        linePath = PathBuilder()
        // These are two small contours from (13.57, 41.86) and (11.07, 20.78). Every step after
        // each moveTo is relative, so shifting either start point moves its whole contour.
        linePath.moveTo(13.57f,41.86f)
        linePath.relativeCubicTo(-0.03f,0.14f,-0.14f,0.18f,-0.25f,0.2f)
        linePath.relativeCubicTo(-0.77f,0.14f,-1.26f,0.6f,-1.5f,1.34f)
        linePath.relativeCubicTo(-0.03f,0.12f,-0.07f,0.28f,-0.23f,0.28f)
        linePath.relativeSmoothCubicTo(-0.21f,-0.14f,-0.25f,-0.26f,true)
        linePath.relativeArcTo(1.78f,1.78f,0.0f,false,false,-1.41f,-1.35f)
        linePath.relativeCubicTo(-0.13f,-0.03f,-0.28f,-0.06f,-0.27f,-0.22f)
        linePath.relativeCubicTo(0.0f,-0.13f,0.12f,-0.18f,0.22f,-0.22f)
        linePath.relativeArcTo(2.22f,2.22f,0.0f,false,false,1.46f,-1.57f)
        linePath.relativeCubicTo(0.04f,-0.12f,0.1f,-0.27f,0.25f,-0.26f)
        linePath.relativeCubicTo(0.16f,0.0f,0.2f,0.16f,0.22f,0.28f)
        linePath.relativeArcTo(2.22f,2.22f,0.0f,false,false,1.5f,1.54f)
        linePath.relativeCubicTo(0.13f,0.03f,0.26f,0.08f,0.26f,0.24f)
        linePath.close()
        linePath.moveTo(11.07f,20.78f)
        linePath.relativeCubicTo(-0.17f,0.0f,-0.21f,-0.14f,-0.25f,-0.26f)
        linePath.relativeArcTo(1.81f,1.81f,0.0f,false,false,-1.47f,-1.36f)
        linePath.relativeCubicTo(-0.1f,-0.02f,-0.22f,-0.07f,-0.22f,-0.21f)
        linePath.relativeCubicTo(0.0f,-0.14f,0.11f,-0.19f,0.22f,-0.23f)
        linePath.relativeArcTo(2.26f,2.26f,0.0f,false,false,1.5f,-1.6f)
        linePath.relativeCubicTo(0.03f,-0.12f,0.08f,-0.23f,0.21f,-0.23f)
        linePath.relativeSmoothCubicTo(0.19f,0.11f,0.22f,0.23f,true)
        linePath.relativeCubicTo(0.23f,0.8f,0.75f,1.35f,1.55f,1.61f)
        linePath.relativeCubicTo(0.12f,0.04f,0.21f,0.1f,0.2f,0.23f)
        linePath.relativeArcTo(0.2f,0.2f,0.0f,false,true,-0.17f,0.19f)
        linePath.relativeCubicTo(-0.84f,0.14f,-1.35f,0.65f,-1.6f,1.46f)
        linePath.relativeArcTo(0.23f,0.23f,0.0f,false,true,-0.19f,0.17f)
        linePath.close()
        linePath.fillType = Path.FillType.WINDING
        linePaint.style = Paint.Style.FILL
        linePaint.color = 0xfffdfdfe.toInt()
        paints.add(linePaint)

        arrowPaint = Paint()
        arrowPath = PathBuilder()
        // These are two small contours from (20.37, 45.1) and (6.76, 35.0), each ended by its own
        // close(). As with linePath, only the moveTo points are absolute.
        arrowPath.moveTo(20.37f,45.1f)
        arrowPath.relativeArcTo(0.25f,0.25f,0.0f,false,true,-0.21f,0.25f)
        arrowPath.relativeArcTo(1.42f,1.42f,0.0f,false,false,-0.95f,0.87f)
        arrowPath.relativeCubicTo(-0.14f,0.35f,-0.32f,0.28f,-0.43f,0.0f)
        arrowPath.relativeArcTo(1.42f,1.42f,0.0f,false,false,-0.9f,-0.87f)
        arrowPath.relativeCubicTo(-0.35f,-0.12f,-0.28f,-0.29f,0.0f,-0.42f)
        arrowPath.relativeArcTo(1.65f,1.65f,0.0f,false,false,0.88f,-0.96f)
        arrowPath.relativeCubicTo(0.08f,-0.24f,0.26f,-0.4f,0.4f,-0.08f)
        arrowPath.relativeCubicTo(0.23f,0.5f,0.54f,0.88f,1.06f,1.08f)
        arrowPath.relativeCubicTo(0.07f,0.03f,0.12f,0.1f,0.15f,0.14f)
        arrowPath.close()
        arrowPath.moveTo(6.76f,35.0f)
        arrowPath.relativeCubicTo(0.01f,0.26f,-0.08f,0.31f,-0.2f,0.34f)
        arrowPath.relativeArcTo(1.33f,1.33f,0.0f,false,false,-0.93f,0.87f)
        arrowPath.relativeCubicTo(-0.04f,0.12f,-0.1f,0.22f,-0.23f,0.22f)
        arrowPath.relativeSmoothCubicTo(-0.18f,-0.12f,-0.21f,-0.23f,true)
        arrowPath.relativeArcTo(1.35f,1.35f,0.0f,false,false,-0.89f,-0.86f)
        arrowPath.relativeCubicTo(-0.36f,-0.13f,-0.29f,-0.3f,0.0f,-0.43f)
        arrowPath.relativeArcTo(1.66f,1.66f,0.0f,false,false,0.88f,-0.95f)
        arrowPath.relativeCubicTo(0.08f,-0.22f,0.27f,-0.4f,0.4f,-0.1f)
        arrowPath.relativeCubicTo(0.23f,0.51f,0.54f,0.89f,1.05f,1.09f)
        arrowPath.relativeLineTo(0.13f,0.06f)
        arrowPath.close()
        arrowPath.fillType = Path.FillType.WINDING
        arrowPaint.style = Paint.Style.FILL
        arrowPaint.color = 0xfffdfdfd.toInt()
        paints.add(arrowPaint)

        tailPaint = Paint()
        tailPath = PathBuilder()
        // This is a single small contour from (28.95, 36.48), drawn in its own paint over the
        // earlier white layers.
        tailPath.moveTo(28.95f,36.48f)
        tailPath.relativeCubicTo(-0.07f,-0.07f,-0.13f,-0.11f,-0.16f,-0.17f)
        tailPath.relativeArcTo(1.37f,1.37f,0.0f,false,false,-0.81f,-0.79f)
        tailPath.relativeCubicTo(-0.19f,-0.07f,-0.2f,-0.23f,-0.02f,-0.33f)
        tailPath.relativeCubicTo(0.36f,-0.19f,0.65f,-0.5f,0.81f,-0.88f)
        tailPath.relativeCubicTo(0.12f,-0.24f,0.28f,-0.23f,0.4f,0.02f)
        tailPath.relativeCubicTo(0.14f,0.36f,0.42f,0.66f,0.78f,0.82f)
        tailPath.relativeCubicTo(0.18f,0.09f,0.27f,0.27f,0.03f,0.36f)
        tailPath.relativeArcTo(1.43f,1.43f,0.0f,false,false,-0.85f,0.82f)
        tailPath.relativeCubicTo(-0.02f,0.06f,-0.1f,0.1f,-0.18f,0.15f)
        tailPath.close()
        tailPath.fillType = Path.FillType.WINDING
        tailPaint.style = Paint.Style.FILL
        tailPaint.color = 0xfffcfcfd.toInt()
        paints.add(tailPaint)

        dotPaint = Paint()
        dotPath = PathBuilder()
        // The largest white shape is one contour starting at (33.4, 35.64), with corner arcs of
        // radius about 3. Its straight runs such as (+4.15, +4.18) and (-9.18, +9.16) lie at about
        // 45 degrees, the same slope as the band's lines.
        dotPath.moveTo(33.4f,35.64f)
        dotPath.relativeArcTo(3.03f,3.03f,0.0f,false,false,5.07f,-1.7f)
        dotPath.relativeSmoothCubicTo(0.5f,-3.34f,0.92f,-7.99f,false)
        dotPath.relativeCubicTo(0.41f,-4.48f,0.75f,-10.22f,0.35f,-14.8f)
        dotPath.relativeArcTo(3.0f,3.0f,0.0f,false,false,-2.77f,-2.73f)
        dotPath.relativeCubicTo(-7.69f,-0.55f,-15.5f,-0.42f,-23.06f,1.2f)
        dotPath.relativeArcTo(3.03f,3.03f,0.0f,false,false,-1.5f,5.05f)
        dotPath.relativeLineTo(4.15f,4.18f)
        dotPath.relativeLineTo(-9.18f,9.16f)
        dotPath.relativeArcTo(3.0f,3.0f,0.0f,false,false,-0.27f,3.93f)
        dotPath.relativeCubicTo(3.16f,4.17f,5.03f,6.2f,9.0f,9.08f)
        dotPath.relativeArcTo(3.0f,3.0f,0.0f,false,false,3.88f,-0.3f)
        dotPath.relativeLineTo(9.22f,-9.18f)
        dotPath.relativeLineTo(4.2f,4.1f)
        dotPath.close()
        // With a single contour, EVEN_ODD gives the same fill as WINDING except where the outline
        // crosses itself.
        dotPath.fillType = Path.FillType.EVEN_ODD
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = 0xffffffff.toInt()
        paints.add(dotPaint)

        accentPaint = Paint()
        accentPath = PathBuilder()
        // On the empty path this starts at (35.5, 33.5). The relative steps reach (29.19, 27.33),
        // (17.87, 38.59), (9.5, 30.13), (20.8, 18.86) and (14.55, 12.56). The absolute cubicTo
        // then ends back at (35.5, 33.5), the start.
        accentPath.relativeMoveTo(35.5f,33.5f)
        accentPath.relativeLineTo(-6.31f,-6.17f)
        accentPath.relativeLineTo(-11.32f,11.26f)
        accentPath.relativeCubicTo(-3.66f,-2.65f,-5.33f,-4.45f,-8.37f,-8.46f)
        accentPath.relativeLineTo(11.3f,-11.27f)
        accentPath.relativeLineTo(-6.25f,-6.3f)
        // The coordinates are absolute from here on, so shifting the relative part above without
        // changing these points would distort the shape.
        accentPath.smoothCubicTo(24.0f,10.5f,36.75f,11.4f,false)
        accentPath.cubicTo(37.5f,20.0f,35.5f,33.5f,35.5f,33.5f)
        accentPath.close()
        accentPath.fillType = Path.FillType.WINDING
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xff00e9a7.toInt()
        // This layer is drawn last, so its color covers every layer beneath it wherever they
        // overlap.
        paints.add(accentPaint)
        MethodCollector.o(3551)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3562)
        // drawScaled gets 48, the extent of the coordinate space the paths use; the background
        // circle spans 0 to 48.
        drawScaled(canvas, 48.0f)
        // The clip is set before the first drawPath, so every layer, including the background
        // circle, is cut to the drawPath10 outline. Moving it below any draw would leave that
        // layer unclipped.
        canvas.clipPath(clipPath.path)
        // The layers are drawn back to front in build order, so swapping two calls changes which
        // shape covers the other.
        canvas.drawPath(circlePath.path,circlePaint)
        canvas.drawPath(shadowPath.path,shadowPaint)
        canvas.drawPath(bodyPath.path,bodyPaint)
        canvas.drawPath(linePath.path,linePaint)
        canvas.drawPath(arrowPath.path,arrowPaint)
        canvas.drawPath(tailPath.path,tailPaint)
        canvas.drawPath(dotPath.path,dotPaint)
        canvas.drawPath(accentPath.path,accentPaint)
        MethodCollector.o(3562)
    }

}
