/*
 * Draws a badge body, built from one IconSegments helper, with the inherited paint. It then draws
 * a cross overlay, built in its own PathBuilder, with backPaint on top of the body. Both paths are
 * built once in the constructor, and drawContent calls drawScaled with 48 before drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualLayerDotIcon : PathDrawable() {

    private val backPaint: Paint
    private val path: PathBuilder

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1535)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This is the second draw, so the overlay covers the body where they overlap.
        canvas.drawPath(path.path, backPaint)
        MethodCollector.o(1535)
    }

    init {
        MethodCollector.i(1530)
        /**
         * Content
         */
        IconSegments.shared.dotBadgeBody(this.pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        backPaint = Paint()

        /**
         * Overlay
         */
        path = PathBuilder().apply {
            // On a new builder starting at the origin, this lands at (31.67, 35.5). Each arm then
            // goes out and back along diagonals of 4.38 units; the first line ends at (27.29,
            // 31.12).
            relativeMoveTo(31.67f, 35.5f)
            relativeLineTo(-4.38f, -4.38f)
            IconSegments.shared.diagonalArmCorner(this)
            relativeLineTo(4.38f, 4.38f)
            relativeLineTo(4.38f, -4.38f)
            IconSegments.shared.dotCrossUpperRightTip(this)
            relativeLineTo(-4.38f, 4.38f)
            relativeLineTo(4.38f, 4.38f)
            IconSegments.shared.dotCrossLowerRightTip(this)
            relativeLineTo(-4.38f, -4.38f)
            relativeLineTo(-4.38f, 4.38f)
            IconSegments.shared.dotCrossLowerLeftTip(this)
            IconSegments.shared.dotCrossLowerLeftReturn(this)
            close()
            // Called after close(), so whatever it adds lies outside the closed cross outline and
            // is filled under the same WINDING rule.
            IconSegments.shared.dotCrossRing(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(backPaint)
        MethodCollector.o(1530)
    }

}
