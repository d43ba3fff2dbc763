/*
 * Draws two filled shapes in order. First comes a body built in the inherited pathBuilder from
 * IconSegments helpers, then an overlay built in its own PathBuilder. The overlay is drawn second
 * with its own backPaint, so it covers the body where they overlap. Both paths are built once in
 * the constructor; drawContent only calls drawScaled with 48 and draws.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualLayerCircleIcon : PathDrawable() {

    /**
     * Paint for the overlay; it is created in init and also added to the inherited paints
     * collection.
     */
    private val backPaint: Paint
    private val path: PathBuilder

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1629)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the body, so it sits on top of it.
        canvas.drawPath(path.path, backPaint)
        MethodCollector.o(1629)
    }

    init {
        MethodCollector.i(1524)
        /**
         * Content
         */
        IconSegments.shared.dualCircleBodyStart(this.pathBuilder)
        IconSegments.shared.dualCircleBodyUpper(this.pathBuilder)
        IconSegments.shared.dualCircleBodyLower(this.pathBuilder)
        IconSegments.shared.dualCircleBodyEnd(this.pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        backPaint = Paint()

        /**
         * Overlay
         */
        path = PathBuilder().apply {
            relativeMoveTo(21.59f, 24.41f)
            relativeLineTo(-6.24f, -6.23f)
            IconSegments.shared.smallCrossUpperLeftTip(this)
            IconSegments.shared.smallCrossUpperLeftReturn(this)
            relativeLineTo(6.23f, 6.24f)
            relativeLineTo(6.24f, -6.24f)
            IconSegments.shared.smallCrossUpperRightTip(this)
            IconSegments.shared.smallCrossUpperRightTurn(this)
            IconSegments.shared.smallCrossUpperRightReturn(this)
            relativeLineTo(-6.23f, 6.23f)
            relativeLineTo(6.23f, 6.24f)
            IconSegments.shared.smallCrossLowerRightTip(this)
            IconSegments.shared.smallCrossLowerRightTurn(this)
            IconSegments.shared.smallCrossLowerRightReturn(this)
            relativeLineTo(-6.24f, -6.23f)
            relativeLineTo(-6.23f, 6.23f)
            IconSegments.shared.smallCrossLowerLeftTip(this)
            IconSegments.shared.smallCrossLowerLeftTurn(this)
            IconSegments.shared.smallCrossLowerLeftReturn(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        // Only backPaint is added here; the body uses the inherited paint.
        paints.add(backPaint)
        MethodCollector.o(1524)
    }

}
