/*
 * Draws two separately painted shapes. The inherited pathBuilder holds one outline, drawn with the
 * inherited paint, and a second PathBuilder holds a shape drawn with its own Paint. Both builders
 * are filled entirely from IconPathDrawer helpers and moves in the initializer. drawContent
 * applies drawScaled before either drawPath, then draws the second shape on top of the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIcon : PathDrawable() {

    /**
     * Paint for the second shape; it is created with default settings and is not configured
     * anywhere in this class.
     */
    private val paint13: Paint
    private val shape: PathBuilder

    init {
MethodCollector.i(3267)
        pathBuilder.moveTo(14f, 27f)
        IconPathDrawer.drawRoundedCornerPair(pathBuilder)
        // This moveTo starts a new subpath without a close. The part begun at 14,27 is closed only
        // if drawRoundedCornerPair closes it.
        pathBuilder.moveTo(15f, 34f)
        IconPathDrawer.drawSegment26(pathBuilder)
        IconPathDrawer.drawGlyphRM(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint13 = Paint()
        shape = PathBuilder()
        IconPathDrawer.drawPath22(shape)
        IconPathDrawer.drawGlyphSmallS(shape)
        IconPathDrawer.traceIconPath45(shape)
        IconPathDrawer.drawIconPath556(shape)
        IconPathDrawer.drawShapeRai(shape)
        IconPathDrawer.drawShape81(shape)
        IconPathDrawer.horizontalBar(shape)
        IconPathDrawer.drawDoubleCorner(shape)
        IconPathDrawer.drawSmallArcLeft2(shape)
        IconPathDrawer.drawIconPath703(shape)
        IconPathDrawer.drawSimpleBar(shape)
        shape.setFillType(Path.FillType.WINDING)

        // paint13 is added to the inherited paints collection so that whatever the base class does
        // with that collection reaches this paint as well as paint.
        paints.add(paint13)
MethodCollector.o(3267)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3291)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so wherever the two paths overlap, this one covers the first.
        canvas.drawPath(shape.path, paint13)
MethodCollector.o(3291)
    }
}
