/*
 * Draws a green badge with a white glyph layer and green detail over it. drawContent calls
 * drawScaled with 48, clips to the drawPath10 outline, and paints four layers in field order: the
 * 0xFF20C430 circle, the near-white barPath, the green dotPath and the small green ringPath disc.
 * Every path is built once when the object is created, and each paint is also added to the
 * inherited paints list. Later layers cover earlier ones, so reordering the draw calls changes
 * which colour shows where shapes overlap.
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
class MultiLayerIcon2(): PathDrawable() {

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().also {
        IconPaths.drawPath10(it)
    }.apply {
        setFillType(Path.FillType.WINDING)
    }

    private val circlePaint = Paint()
    private val circlePath = PathBuilder().apply {
        addCircle(24.0f,24.0f,24.0f, Path.Direction.CW)
    }.apply {
        circlePaint.apply {
            style = Paint.Style.FILL
            // The alpha byte FF makes the fill opaque, and toInt keeps the 32 ARGB bits of a Long
            // literal that is too large for Int.
            color = 0xFF20C430.toInt()
        }
        paints.add(circlePaint)
    }

    private val barPaint = Paint()
    private val barPath = PathBuilder().apply {
        moveTo(21.57f,15.92f)
        relativeVerticalTo(1.03f)
        relativeCubicTo(0.00f,0.13f,0.03f,0.14f,0.14f,0.11f)
        relativeArcTo(9.66f,9.66f,0.00f,false,true,3.16f,-0.23f)
        relativeCubicTo(1.95f,0.17f,3.70f,0.86f,5.22f,2.08f)
        // With the large-arc flag true, the path takes the longer of the two radius-9.80 arcs to
        // the point 15.90 left and 7.65 down.
        relativeArcTo(9.80f,9.80f,0.00f,true,true,-15.90f,7.65f)
        verticalTo(15.34f)
        relativeArcTo(3.70f,3.70f,0.00f,false,true,7.34f,-0.53f)
        relativeCubicTo(0.05f,0.38f,0.02f,0.78f,0.04f,1.10f)
        close()
        // The offset is measured from the pen after close: if close returns the pen to the subpath
        // start (21.57, 15.92), as android.graphics.Path does, this contour begins at (21.57,
        // 23.51), next to dotPath's start at (21.57, 23.5).
        relativeMoveTo(0.00f,7.59f)
        IconPaths.drawGlyphJoin(this)
        relativeLineTo(0.13f,-0.10f)
        relativeArcTo(3.90f,3.90f,0.00f,false,true,6.15f,3.72f)
        relativeArcTo(3.91f,3.91f,0.00f,false,true,-7.79f,-0.56f)
        IconPaths.drawDropTwelveTwo(this)
        relativeArcTo(2.21f,2.21f,0.00f,true,false,-4.42f,-0.08f)
        relativeVerticalTo(11.39f)
        relativeArcTo(8.33f,8.33f,0.00f,true,false,16.62f,-1.02f)
        relativeArcTo(8.09f,8.09f,0.00f,false,false,-3.30f,-5.73f)
        relativeArcTo(8.18f,8.18f,0.00f,false,false,-7.28f,-1.34f)
        relativeCubicTo(-0.11f,0.03f,-0.15f,0.07f,-0.15f,0.20f)
        IconPaths.drawGlyphPart10(this)
        relativeCubicTo(0.00f,0.16f,0.02f,0.20f,0.18f,0.14f)
        relativeArcTo(6.87f,6.87f,0.00f,true,true,-4.59f,6.60f)
        verticalTo(15.21f)
        relativeArcTo(0.73f,0.73f,0.00f,false,true,0.87f,-0.65f)
        relativeCubicTo(0.38f,0.08f,0.60f,0.37f,0.60f,0.80f)
        verticalTo(26.60f)
        relativeArcTo(5.40f,5.40f,0.00f,false,false,6.19f,5.34f)
        arcTo(5.36f,5.36f,0.00f,false,false,29.00f,24.60f)
        relativeArcTo(5.22f,5.22f,0.00f,false,false,-4.60f,-3.38f)
        relativeCubicTo(-0.94f,-0.09f,-1.85f,0.10f,-2.70f,0.50f)
        relativeCubicTo(-0.08f,0.04f,-0.14f,0.07f,-0.14f,0.18f)
        IconPaths.drawTabClose(this)
        // Starts a separate contour whose two arcs go 4.87 left and back, closing a small disc of
        // radius about 2.43.
        relativeMoveTo(4.87f,3.1f)
        relativeArcTo(2.43f,2.43f,0.00f,true,false,-4.87f,-0.02f)
        relativeArcTo(2.44f,2.44f,0.00f,false,false,4.87f,0.02f)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        barPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFDFEFD.toInt()
        }
        paints.add(barPaint)
    }

    private val dotPaint = Paint()
    private val dotPath = PathBuilder().apply {
        moveTo(21.57f,23.5f)
        IconPaths.drawLineNeg16(this)
        relativeCubicTo(0.00f,-0.1f,0.05f,-0.13f,0.12f,-0.16f)
        relativeCubicTo(0.86f,-0.41f,1.77f,-0.60f,2.72f,-0.50f)
        // Ends at the same absolute point (29.00, 24.60) that barPath reaches with a similar
        // radius, so this green outline runs along the white layer's edge and shows on top because
        // it is drawn later.
        arcTo(5.22f,5.22f,0.00f,false,true,29.00f,24.60f)
        relativeArcTo(5.38f,5.38f,0.00f,true,true,-10.38f,1.98f)
        verticalTo(15.37f)
        relativeCubicTo(0.00f,-0.43f,-0.22f,-0.72f,-0.60f,-0.80f)
        relativeArcTo(0.74f,0.74f,0.00f,false,false,-0.87f,0.65f)
        IconPaths.drawIconShape13(this)
        relativeCubicTo(0.00f,3.80f,-0.02f,7.60f,0.00f,11.40f)
        relativeArcTo(6.85f,6.85f,0.00f,false,false,13.55f,1.39f)
        relativeArcTo(6.87f,6.87f,0.00f,false,false,-8.96f,-8.00f)
        relativeCubicTo(-0.16f,0.06f,-0.18f,0.03f,-0.18f,-0.12f)
        relativeVerticalTo(-1.22f)
        relativeCubicTo(0.00f,-0.12f,0.04f,-0.17f,0.15f,-0.20f)
        arcTo(8.18f,8.18f,0.00f,false,true,29.00f,19.93f)
        relativeArcTo(8.33f,8.33f,0.00f,true,true,-13.32f,6.75f)
        verticalTo(15.30f)
        relativeArcTo(2.20f,2.20f,0.00f,true,true,4.42f,0.08f)
        relativeVerticalTo(11.19f)
        relativeArcTo(3.90f,3.90f,0.00f,false,false,7.79f,0.56f)
        relativeArcTo(3.90f,3.90f,0.00f,false,false,-6.15f,-3.71f)
        relativeLineTo(-0.13f,0.08f)
        IconPaths.drawNickTiny(this)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        dotPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF21C431.toInt()
        }
        paints.add(dotPaint)
    }

    private val ringPaint = Paint()
    private val ringPath = PathBuilder().apply {
        // The arcs go 4.87 left and back from (26.44, 26.61), closing a disc of radius 2.43
        // centred near (24.0, 26.6). Because it is drawn last, it covers whatever barPath and
        // dotPath leave at that spot.
        moveTo(26.44f,26.61f)
        relativeArcTo(2.43f,2.43f,0.00f,true,true,-4.87f,-0.02f)
        relativeArcTo(2.43f,2.43f,0.00f,false,true,4.87f,0.02f)
        close()
    }.apply {
        setFillType(Path.FillType.WINDING)
        ringPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF21C431.toInt()
        }
        paints.add(ringPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(barPath.path, barPaint)
        canvas.drawPath(dotPath.path, dotPaint)
        canvas.drawPath(ringPath.path, ringPaint)
    }
}
