/*
 * Draws two layers. The first is the inherited pathBuilder, built from relative steps and five
 * IconPathDrawer sections. The second is a separate PathBuilder filled by drawDoubleRing2 and
 * drawn with its own Paint. Both are built once in init. drawContent draws the main path first, so
 * the second layer is drawn over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon033 : PathDrawable() {
    /**
     * Neither val has an initializer, so Kotlin requires init to assign each one exactly once.
     */
    private val strokePaint: Paint
    private val shapePath: PathBuilder
    init {
            MethodCollector.i(3784);

        pathBuilder.relativeMoveTo(31.41f, 22.59f)
        pathBuilder.relativeLineTo(-9.29f, -9.3f)
        IconPathDrawer.drawGlyph367(pathBuilder)
        pathBuilder.lineTo(27.17f, 24.0f)
        IconPathDrawer.drawSplitLine(pathBuilder)
        IconPathDrawer.drawDiamondEdge(pathBuilder)
        IconPathDrawer.drawGlyphPart41(pathBuilder)
        IconPathDrawer.drawEndCurve(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        strokePaint = Paint()
        shapePath = PathBuilder()
        // Inside apply, shapePath is the innermost receiver, so the unqualified setFillType
        // resolves to it before any outer receiver.
        shapePath.apply {
            IconPathDrawer.drawDoubleRing2(shapePath)
            setFillType(Path.FillType.WINDING)
        }
        // strokePaint keeps the defaults of Paint(), since nothing is set on it here. Adding it to
        // paints puts it in the list PathDrawable keeps beside paint.
        paints.add(strokePaint)
                MethodCollector.o(3784);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3890);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, strokePaint)
        MethodCollector.o(3890);
    }
}
