/*
 * Draws a multi-colour emblem clipped to the drawPath10 outline: red, yellow and green shapes, a
 * faint black layer over them, then a white disc with a blue disc inside it. drawContent calls
 * drawScaled with 48, sets the clip, and paints the six paths in field order, so each later layer
 * covers the earlier ones. All paths and paints are set up once when the object is built, and each
 * paint is also added to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/*
  Viewbox: 48x48
 */
class SmileyIcon(): PathDrawable() {

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().also {
        IconPaths.drawPath10(it)
    }.apply {
        setFillType(Path.FillType.WINDING)
    }

    private val bodyPaint = Paint()
    private val bodyPath = PathBuilder().apply {
        moveTo(23.94f,0.00f)
        relativeSmoothCubicTo(14.15f,-0.63f,21.65f,13.54f,false)
        horizontalTo(22.74f)
        relativeSmoothCubicTo(-4.32f,-0.14f,-8.00f,5.07f,false)
        relativeCubicTo(-1.06f,2.20f,-2.20f,4.45f,-0.92f,8.89f)
        relativeCubicTo(-1.84f,-3.10f,-9.76f,-16.85f,-9.76f,-16.85f)
        smoothCubicTo(9.65f,0.56f,23.94f,0.00f,true)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        bodyPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFDD5144.toInt()
        }
        paints.add(bodyPaint)
    }

    private val cheekPaint = Paint()
    private val cheekPath = PathBuilder().apply {
        moveTo(44.85f,35.97f)
        smoothCubicTo(38.32f,48.50f,22.27f,47.88f,false)
        relativeLineTo(11.42f,-19.72f)
        relativeSmoothCubicTo(2.29f,-3.65f,-0.40f,-9.43f,false)
        relativeCubicTo(-1.37f,-2.01f,-3.83f,-4.12f,-8.33f,-5.24f)
        relativeCubicTo(3.62f,-0.03f,20.59f,0.00f,20.59f,0.00f)
        relativeSmoothCubicTo(5.96f,9.87f,-0.70f,22.48f,true)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        cheekPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFCD46.toInt()
        }
        paints.add(cheekPaint)
    }

    private val hairPaint = Paint()
    private val hairPath = PathBuilder().apply {
        moveTo(3.13f,36.07f)
        relativeSmoothCubicTo(-7.63f,-11.90f,0.94f,-25.44f,false)
        lineTo(15.50f,30.35f)
        relativeSmoothCubicTo(2.04f,3.80f,8.40f,4.36f,false)
        relativeCubicTo(2.44f,-0.18f,4.96f,-0.33f,8.20f,-3.65f)
        relativeCubicTo(-1.79f,3.14f,-9.77f,16.85f,-9.77f,16.85f)
        relativeSmoothCubicTo(-11.56f,0.20f,-19.20f,-11.84f,true)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        hairPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF1DA462.toInt()
        }
        paints.add(hairPaint)
    }

    private val shadowPaint = Paint()
    private val shadowPath = PathBuilder().apply {
        // A relative move on an empty builder starts from wherever PathBuilder puts the pen before
        // any command. The first contour then closes back at the absolute point (22.26, 48.00)
        // through the final cubicTo.
        relativeMoveTo(22.26f,48.00f)
        relativeLineTo(3.21f,-13.36f)
        relativeSmoothCubicTo(3.54f,-0.28f,6.50f,-3.52f,false)
        cubicTo(30.13f,34.35f,22.26f,48.00f,22.26f,48.00f)
        close()
        // Each moveTo starts a new closed contour, so the three dark areas of this layer are not
        // joined by edges.
        moveTo(45.54f,13.50f)
        relativeLineTo(-13.23f,3.87f)
        relativeSmoothCubicTo(-3.00f,-2.92f,-7.30f,-3.87f,false)
        relativeCubicTo(3.72f,-0.02f,20.53f,0.00f,20.53f,0.00f)
        close()
        moveTo(13.56f,27.01f)
        relativeLineTo(-9.50f,-16.36f)
        relativeLineTo(9.80f,9.66f)
        relativeSmoothCubicTo(-1.0f,2.06f,-0.63f,5.01f,false)
        relativeLineTo(0.33f,1.70f)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        shadowPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF000000.toInt()
            // Set after color, because setting the colour resets the alpha; 25 of 255 is about 10
            // percent, which darkens the colours below without hiding them.
            alpha = 25
        }
        paints.add(shadowPaint)
    }

    private val eyeWhitePaint = Paint()
    private val eyeWhitePath = PathBuilder().apply {
        // The three cubics and the closing arc trace a near-circle of radius about 10.7 around
        // (23.88, 24.15): 13.17 + 10.71 = 23.88, and the top sits at 24.15 - 10.67 = 13.48.
        moveTo(13.17f,24.15f)
        relativeCubicTo(0.00f,-5.90f,4.80f,-10.67f,10.71f,-10.67f)
        relativeCubicTo(5.91f,0.00f,10.70f,4.78f,10.70f,10.67f)
        relativeCubicTo(0.00f,5.90f,-4.79f,10.67f,-10.70f,10.67f)
        relativeArcTo(10.7f,10.7f,0.00f,false,true,-10.70f,-10.67f)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        eyeWhitePaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(eyeWhitePaint)
    }

    private val pupilPaint = Paint()
    private val pupilPath = PathBuilder().apply {
        // Four arcs of radius 8.9 around the same centre (14.96 + 8.92 = 23.88). Drawn over the
        // white disc, they leave a white band about 1.8 units wide around this one.
        moveTo(14.96f,24.15f)
        relativeArcTo(8.90f,8.90f,0.00f,false,true,8.92f,-8.88f)
        relativeArcTo(8.9f,8.9f,0.00f,false,true,8.92f,8.88f)
        relativeArcTo(8.9f,8.9f,0.00f,false,true,-8.92f,8.88f)
        relativeArcTo(8.9f,8.9f,0.00f,false,true,-8.92f,-8.88f)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        pupilPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF4C8BF5.toInt()
        }
        paints.add(pupilPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(cheekPath.path, cheekPaint)
        canvas.drawPath(hairPath.path, hairPaint)
        canvas.drawPath(shadowPath.path, shadowPaint)
        canvas.drawPath(eyeWhitePath.path, eyeWhitePaint)
        canvas.drawPath(pupilPath.path, pupilPaint)
    }
}
