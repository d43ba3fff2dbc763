/*
 * Draws a round badge in a 48-unit square: a filled circle of radius 22 centred at 24,24, with one
 * accent shape from an IconPathDrawer helper painted on top in a second colour. The init block
 * sets up the inherited pathBuilder and paint plus a private accent pair, and drawContent paints
 * them in that fixed order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon9: PathDrawable() {

    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        MethodCollector.i(3354)
        // Add base circle oval
        pathBuilder.addCircle(24f, 24f, 22f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        // -1 is the ARGB int for opaque white, so the base circle is white.
        paint.color = -1
                
        // Add detail path 1
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            IconPathDrawer.drawIconPath414(this)
            this.setFillType(Path.FillType.WINDING)
        }
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -15998821
        paints.add(accentPaint)
        MethodCollector.o(3354)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3428)
        drawScaled(canvas, 48f)
        canvas.apply {
            // Draw base path
            drawPath(pathBuilder.path, paint)
            
            // Draw accent path
            drawPath(accentPath.path, accentPaint)
        }
        MethodCollector.o(3428)
    }
}
