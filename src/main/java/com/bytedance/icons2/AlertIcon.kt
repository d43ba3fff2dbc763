/*
 * Draws two layers, both built once in init: pathBuilder with the inherited paint, then a separate
 * PathBuilder with paint229. paint229 is a new Paint that is also added to paints. Because the
 * second layer is drawn last, it covers the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AlertIcon : PathDrawable() {
    private val paint229: Paint
    private val path: PathBuilder

    init {
        pathBuilder.drawIconPartAlh()
        pathBuilder.fillType = Path.FillType.WINDING
        paint229 = Paint()

        // Second layer, drawn with its own paint
        path = PathBuilder().apply {
            // This builder is separate, so this relative move does not continue from where
            // pathBuilder ends. The eight ±4.64 diagonal steps below sum to zero on both axes.
            this.relativeMoveTo(29.75f, 31.16f)
            this.relativeLineTo(4.64f, 4.64f)
            this.relativeLineTo(-4.64f, 4.64f)
            this.drawChipCut()
            this.relativeLineTo(4.64f, -4.64f)
            this.relativeLineTo(4.64f, 4.64f)
            this.drawIconPath206()
            this.relativeLineTo(-4.64f, -4.64f)
            this.relativeLineTo(4.64f, -4.64f)
            this.drawCornerTick2()
            this.relativeLineTo(-4.64f, 4.64f)
            this.relativeLineTo(-4.64f, -4.64f)
            this.drawSegment53()
            this.close()
            this.drawIcon51()
            this.fillType = Path.FillType.WINDING
        }

        paints.add(paint229)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint229)
    }
}
