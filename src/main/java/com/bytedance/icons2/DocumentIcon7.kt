/*
 * Builds two paths: the inherited pathBuilder, drawn with the inherited paint, and
 * extraPathBuilder, drawn second with its own extraPaint so it lands on top and can have its own
 * colour. TextIcon calls several of the same helpers into one path with one paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DocumentIcon7 : PathDrawable() {
    init {
        pathBuilder.drawIconPart42()
        pathBuilder.relativeMoveTo(36f, 4f)
        pathBuilder.traceIconPath35()
        pathBuilder.drawSideRail()
        pathBuilder.drawGlyph245()
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

    }

    private val extraPaint = Paint()

    /**
     * Its second subpath, from (28.21, 31.84), is a V: 4.78 by 15.68 outward, about 3.4 by 13.4
     * into a 0.14-wide point and back, then 4.79 by 15.7 down to close.
     */
    private val extraPathBuilder = PathBuilder().apply {
        moveTo(14.54f, 31.84f)
        drawLine3_4()
        drawLongBottomLine()
        relativeHorizontalTo(4.23f)
        drawNotchSix()
        horizontalTo(10.29f)
        drawEdgeCurve2()
        relativeHorizontalTo(4.25f)
        drawShape506()
        moveTo(28.21f, 31.84f)
        drawIconPart592()
        relativeLineTo(4.78f, -15.68f)
        drawPeakJoin()
        relativeLineTo(-3.37f, 13.39f)
        relativeHorizontalTo(-0.14f)
        relativeLineTo(-3.38f, -13.4f)
        drawBaseJoin()
        relativeLineTo(4.79f, 15.7f)
        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * Must stay below the extraPaint declaration, because Kotlin runs initializers and init blocks
     * top to bottom; placed earlier, extraPaint would still be null here.
     */
    init {
        paints.add(extraPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(extraPathBuilder.path, extraPaint)
    }
}
