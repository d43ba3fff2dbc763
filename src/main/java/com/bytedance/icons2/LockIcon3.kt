/*
 * Draws two separately filled outlines, both built once at construction. The inherited pathBuilder
 * holds a star-like outline with an inner contour and a long diagonal tail, drawn with the
 * inherited paint. A second PathBuilder holds a smaller shape made mostly from shared
 * IconPathDrawer steps, drawn afterwards with its own fillPaint. Kotlin runs the first init block,
 * then the two property initializers, then the second init block, which is why path already exists
 * when the second block fills it. MethodCollector.i(3131) in the first block pairs with o(3131) at
 * the end of the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LockIcon3 : PathDrawable() {
    init {
        MethodCollector.i(3131)
        pathBuilder.apply {
            moveTo(38.78f, 5.25f)
            relativeCubicTo(2.5f, -1.04f, 5.0f, 1.46f, 3.95f, 3.96f)
            relativeLineTo(-3.53f, 8.42f)
            relativeLineTo(5.83f, 6.85f)
            relativeCubicTo(1.77f, 2.08f, 0.09f, 5.18f, -2.54f, 5.0f)
            relativeLineTo(-9.06f, -0.64f)
            relativeLineTo(-4.83f, 7.79f)
            relativeCubicTo(-1.38f, 2.23f, -4.89f, 1.83f, -5.52f, -0.88f)
            relativeLineTo(-1.52f, -6.5f)
            // Absolute jump to the lower-left end of the tail; after the helpers, the 13.12,
            // -13.12 step climbs back up at 45 degrees.
            lineTo(8.43f, 42.39f)
            IconPathDrawer.appendArcLeftSmall(this)
            IconPathDrawer.drawPath57(this)
            relativeLineTo(13.12f, -13.12f)
            relativeLineTo(-6.5f, -1.53f)
            relativeCubicTo(-2.7f, -0.63f, -3.1f, -4.14f, -0.88f, -5.52f)
            relativeLineTo(7.8f, -4.83f)
            relativeLineTo(-0.64f, -9.05f)
            relativeCubicTo(-0.18f, -2.63f, 2.91f, -4.31f, 5.0f, -2.54f)
            relativeLineTo(6.85f, 5.82f)
            relativeLineTo(8.42f, -3.53f)
            close()
            // Starts the inner contour 0.66 left and 4.62 down from the closed outline; under
            // WINDING it cuts a hole only if it winds opposite to the outer contour.
            relativeMoveTo(-0.66f, 4.62f)
            relativeLineTo(-6.76f, 2.83f)
            relativeArcTo(3.02f, 3.02f, 0.0f, false, true, -3.13f, -0.48f)
            relativeLineTo(-5.57f, -4.73f)
            relativeLineTo(0.51f, 7.36f)
            relativeArcTo(3.05f, 3.05f, 0.0f, false, true, -1.43f, 2.8f)
            relativeLineTo(-6.3f, 3.9f)
            relativeLineTo(7.09f, 1.66f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 2.24f, 2.24f)
            relativeLineTo(1.66f, 7.09f)
            relativeLineTo(3.9f, -6.3f)
            relativeArcTo(3.05f, 3.05f, 0.0f, false, true, 2.8f, -1.43f)
            relativeLineTo(7.37f, 0.51f)
            relativeLineTo(-4.73f, -5.56f)
            relativeArcTo(3.02f, 3.02f, 0.0f, false, true, -0.49f, -3.13f)
            relativeLineTo(2.84f, -6.76f)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }
    
    private val fillPaint = Paint()
    private val path = PathBuilder()
    
    init {
        path.apply {
            IconPathDrawer.drawIconPath367(this)
            IconPathDrawer.drawFlagShape(this)
            relativeArcTo(2.2f, 2.2f, 0.0f, true, true, 0.3f, -4.28f)
            relativeLineTo(7.92f, 2.21f)
            close()
            IconPathDrawer.drawGlyphQv(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(3131)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3132)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the first path, so fillPaint covers it wherever the two overlap.
        canvas.drawPath(path.path, fillPaint)
        MethodCollector.o(3132)
    }
}
