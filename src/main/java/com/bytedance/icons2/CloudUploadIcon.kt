/*
 * Builds two filled paths once, in init: a long outline in the inherited pathBuilder that goes out
 * along one edge and turns back along a parallel inner edge, and a second path in
 * overlayPathBuilder that starts at (38, 9) and is shaped by a PathSegments call. drawContent
 * calls drawScaled with 48f, draws the main path with paint and then the second with overlayPaint.
 * overlayPaint is also registered in the inherited paints collection, so it is both drawn here and
 * reachable through that collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class CloudUploadIcon : PathDrawable() {
    // Second path, drawn with its own paint on top of the main one
    private val overlayPathBuilder: PathBuilder
    /**
     * Assigned once in init, after the main path is built; as a val it cannot be swapped later, so
     * any change to its settings must be made on this same object.
     */
    private val overlayPaint: Paint

    init {
        MethodCollector.i(4668)
        // apply makes pathBuilder the receiver, so each bare call below appends to the main path;
        // the PathSegments call inside still has to be handed pathBuilder explicitly.
        pathBuilder.apply {
            moveTo(31f, 9.1f)
            relativeCubicTo(0f, -0.3f, -0.26f ,-0.54f ,-0.55f ,-0.49f)
            relativeCubicTo(-1.37f ,0.23f ,-2.7f ,0.76f ,-3.79f ,1.28f)
            // Absolute arc ending at (24, 11.43); every relative step after it is measured from
            // here, so moving this end point shifts the rest of the run.
            arcTo(22.93f ,22.93f ,0f ,false,false,24f,11.43f)
            relativeArcTo(21.8f,21.8f,0f,false,false,-2.66f,-1.54f)
            relativeCubicTo(-1.81f ,-0.88f ,-4.35f ,-1.78f ,-6.58f ,-1.22f)
            relativeCubicTo(-3.32f ,0.84f ,-5.93f ,3.1f ,-6.74f ,6.76f)
            relativeCubicTo(-0.56f ,2.54f ,0.08f ,4.9f ,0.89f ,6.85f)
            relativeCubicTo(0.36f ,0.88f ,0.78f ,1.71f ,1.14f ,2.45f)
            relativeLineTo(0.11f ,0.22f)
            relativeCubicTo(0.4f ,0.81f ,0.72f ,1.46f ,0.89f ,2f)
            relativeArcTo(55.39f,55.39f,0f,false,true,1.38f,5.4f)
            relativeCubicTo(0.23f ,1.05f ,0.46f ,2.07f ,0.7f ,2.98f)
            relativeCubicTo(0.33f ,1.2f ,0.7f ,2.33f ,1.23f ,3.23f)
            relativeArcTo(4.28f,4.28f,0f,false,false,2.32f,2.03f)
            relativeCubicTo(0.85f ,0.29f ,1.6f ,-0.07f ,2.14f ,-0.5f)
            relativeArcTo(7.08f,7.08f,0f,false,false,1.44f,-1.77f)
            relativeCubicTo(0.87f ,-1.4f ,1.69f ,-3.32f ,2.39f ,-5.18f)
            // This curve and the smooth one after it make a small bump: 0.8 toward smaller y over
            // 1.35, then 0.8 back over another 1.35, for a total width of 2.7.
            relativeCubicTo(0.17f ,-0.47f ,0.68f ,-0.8f ,1.35f ,-0.8f)
            relativeSmoothCubicTo(1.18f ,0.33f ,1.35f ,0.8f, true)
            relativeCubicTo(0.7f ,1.86f ,1.52f ,3.78f ,2.39f ,5.18f)
            relativeCubicTo(0.43f ,0.7f ,0.9f ,1.33f ,1.44f ,1.77f)
            relativeCubicTo(0.53f ,0.43f ,1.29f ,0.79f ,2.14f ,0.5f)
            relativeCubicTo(2.06f ,-0.68f ,2.81f ,-2.68f ,3.38f ,-4.87f)
            relativeCubicTo(0.2f ,-0.75f ,0.37f ,-1.55f ,0.57f ,-2.4f)
            relativeCubicTo(0.4f ,-1.84f ,0.88f ,-3.93f ,1.68f ,-6.36f)
            relativeCubicTo(0.3f ,-0.92f ,0.72f ,-1.78f ,1.16f ,-2.65f)
            relativeLineTo(0.34f ,-0.65f)
            relativeLineTo(0.5f ,-0.95f)
            // A small arc, a step of -1.14 in x and a second arc make a U-turn, so the steps that
            // follow run back alongside the edge just drawn.
            relativeArcTo(0.49f,0.49f,0f,false, false,-0.44f,-0.71f)
            relativeHorizontalTo(-1.14f)
            relativeArcTo(0.5f ,0.5f ,0f ,false, false ,-0.44f ,0.27f)
            relativeLineTo(-0.22f ,0.41f)
            relativeLineTo(-0.37f ,0.71f)
            relativeCubicTo(-0.46f ,0.9f ,-0.93f ,1.87f ,-1.29f ,2.94f)
            relativeArcTo(68.17f,68.17f,0f,false,false,-1.77f,6.68f)
            relativeCubicTo(-0.18f ,0.82f ,-0.35f ,1.56f ,-0.51f ,2.2f)
            relativeCubicTo(-0.59f ,2.26f ,-1.14f ,3.16f ,-2.07f ,3.48f)
            relativeArcTo(0.73f,0.73f,0f,false,true,-0.26f,-0.16f)
            relativeArcTo(5.2f,5.2f,0f,false,true,-1f,-1.26f)
            relativeCubicTo(-0.76f ,-1.23f ,-1.53f ,-3f ,-2.22f ,-4.84f)
            // Absolute end at (24, 30.35), the same x as the earlier absolute arc, so the inner
            // edge reaches the same centre line as the outer one.
            arcTo(3.36f,3.36f, 0f,false,false,24f,30.35f)
            relativeCubicTo(-1.26f ,0f ,-2.68f ,0.63f ,-3.22f ,2.08f)
            relativeArcTo(29.46f,29.46f,0f,false,true,-2.22f,4.84f)
            relativeArcTo(5.2f,5.2f,0f,false,true,-1f,1.26f)
            relativeArcTo(0.73f,0.73f,0f,false,true,-0.26f,0.16f)
            relativeCubicTo(-0.44f ,-0.15f ,-0.83f ,-0.5f ,-1.21f ,-1.14f)
            relativeCubicTo(-0.39f ,-0.67f ,-0.71f ,-1.58f ,-1.02f ,-2.74f)
            relativeCubicTo(-0.24f ,-0.87f ,-0.45f ,-1.82f ,-0.68f ,-2.87f)
            relativeLineTo(-0.24f,-1.04f)
            relativeCubicTo(-0.33f ,-1.43f ,-0.7f ,-2.98f ,-1.2f ,-4.56f)
            relativeCubicTo(-0.22f ,-0.7f ,-0.6f ,-1.5f ,-1.0f ,-2.28f)
            relativeLineTo(-0.1f,-0.22f)
            relativeCubicTo(-0.38f ,-0.74f ,-0.76f ,-1.51f ,-1.1f ,-2.33f)
            relativeCubicTo(-0.74f ,-1.8f ,-1.2f ,-3.7f ,-0.77f ,-5.65f)
            relativeCubicTo(0.62f ,-2.82f ,2.58f ,-4.57f ,5.26f ,-5.25f)
            relativeCubicTo(1.5f ,-0.37f ,3.46f ,0.23f ,5.22f ,1.08f)
            relativeArcTo(20.92f,20.92f,0f,false,true,2.9f,1.72f)
            relativeLineTo(0.03f,0.03f)
            // Shared piece placed mid-run; the 0.02 line after it starts from wherever the piece
            // leaves the current point.
            PathSegments.drawCloudNotch(pathBuilder)
            relativeLineTo(0.02f,0.02f)
            relativeLineTo(2.6f,1.74f)
            relativeCubicTo(0.24f ,0.15f ,0.55f ,0.09f ,0.7f ,-0.14f)
            relativeLineTo(0.56f,-0.83f)
            relativeArcTo(0.5f,0.5f,0f,false,false,-0.14f,-0.7f)
            relativeLineTo(-1.34f,-0.88f)
            relativeCubicTo(0.48f ,-0.3f ,1.08f ,-0.64f ,1.74f ,-0.96f)
            relativeArcTo(12.6f,12.6f,0f,false,true,3.03f,-1.07f)
            relativeArcTo(0.53f,0.53f,0f,false,false,0.43f,-0.5f)
            // Absolute y 9.08 brings the edge back near the starting y of 9.1; close() then joins
            // to the opening point.
            verticalTo(9.08f)
            close()
            // Each of the next two runs steps 0.02 along x and straight back before closing, so it
            // encloses no area. The second one starts 13.44 to the left of the first.
            relativeMoveTo(-0.28f ,29.6f)
            relativeHorizontalTo(-0.02f)
            relativeHorizontalTo(0.02f)
            close()
            relativeMoveTo(-13.44f ,0f)
            relativeHorizontalTo(0.02f)
            relativeHorizontalTo(-0.02f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        // The overlay objects are created here rather than at their declaration; Kotlin requires
        // both vals to be assigned once in init before anything reads them.
        overlayPaint = Paint()
        overlayPathBuilder = PathBuilder()
        overlayPathBuilder.moveTo(38f, 9f)
        PathSegments.drawRoundedRing(overlayPathBuilder)
        overlayPathBuilder.setFillType(Path.FillType.WINDING)
        // Adds overlayPaint to the inherited paints collection, so any code working over that
        // collection reaches it as well.
        paints.add(overlayPaint)
        MethodCollector.o(4668)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4760)
        drawScaled(canvas, 48f)
        // The main path is drawn first and the overlay after it, so overlayPaint is painted over
        // paint wherever both shapes cover the same pixels.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPathBuilder.path, overlayPaint)
        MethodCollector.o(4760)
    }
}
