/*
 * Draws two filled paths. pathBuilder is built from two matching helper sequences and drawn with
 * the inherited paint. uPath is built from arcs and helpers and drawn over it with paint176.
 * Initializers and init blocks run in declaration order, so pathBuilder is built first, then
 * uPath, then paint176 is added to the paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingArrowIcon : PathDrawable() {
    private val paint176 = Paint()

    init {
        pathBuilder.apply {
            IconPathDrawer.drawRect17x23(this)
            IconPathDrawer.drawShapeRay(this)
            smoothCubicTo(18.66f, 16f, 17f, 16f, true)
            IconPathDrawer.drawArcBridge(this, true)
            // Repeats the sequence above with x shifted by 13. The smooth cubics use 31.66 and 30
            // here against 18.66 and 17 there, with y staying at 16.
            moveTo(30f, 23f)
            IconPathDrawer.drawShapeRay(this)
            smoothCubicTo(31.66f, 16f, 30f, 16f, true)
            IconPathDrawer.drawArcBridge(this, true)
            setFillType(Path.FillType.WINDING)
        }
    }

    private val uPath = PathBuilder().apply {
        moveTo(45.01f, 29.46f)

        relativeCubicTo(.27f, -.26f, .45f, -.6f, .53f, -.96f)
        arcTo(22f, 22f, 0f, true, false, 28.5f, 45.54f)
        relativeCubicTo(0.36f, -.08f, .7f, -.26f, .96f, -.53f)
        lineTo(45f, 29.46f)
        close()
        relativeMoveTo(-5.2f, -0.46f)
        lineTo(29f, 39.82f)
        IconPathDrawer.drawGlyph594(this)
        IconPathDrawer.drawCircleSweep(this)
        IconPathDrawer.drawShortArcLeft(this)
        close()
        moveTo(25f, 41.97f)
        arcTo(18f, 18f, 0f, true, true, 41.97f, 25f)
        IconPathDrawer.drawGlyph39(this)
        // The (-14, 14) chord is 14√2 long, which on a radius-14 arc spans exactly a quarter
        // circle.
        relativeArcTo(14f, 14f, 0f, false, false, -14f, 14f)
        relativeVerticalTo(2.97f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += paint176
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(uPath.path, paint176)
    }
}
