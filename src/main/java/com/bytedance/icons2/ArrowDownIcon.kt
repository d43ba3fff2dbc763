/*
 * Builds one filled outline at construction and redraws it on every draw call. Inline path
 * commands are mixed with IconPathDrawer calls that receive the same builder. Each relative
 * command after such a call continues from whatever current point that call leaves.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowDownIcon : PathDrawable() {
    init {
        MethodCollector.i(4484)
        pathBuilder.apply {
            moveTo(5.08f, 10.65f)
            relativeCubicTo(0.14f, -0.31f, 0.44f, -0.50f, 0.78f, -0.50f)
            IconPathDrawer.drawGlyph153(this)
            // Arcs of radius 0.86 join the straight edges and round the corners between them. The
            // long (-17.15, 30.0) edge runs between two of these arcs.
            relativeArcTo(0.86f, 0.86f, 0.0f, false, true, 0.75f, 1.28f)
            relativeLineTo(-17.15f, 30.0f)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, true, -1.56f, -0.17f)
            lineTo(17.10f, 25.14f)
            lineTo(5.21f, 11.56f)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, true, -0.13f, -0.91f)
            close()
            relativeMoveTo(13.80f, 14.44f)
            relativeLineTo(4.35f, 13.78f)
            relativeLineTo(15.44f, -27.01f)
            horizontalTo(7.75f)
            lineTo(18.03f, 23.60f)
            relativeLineTo(10.95f, -6.74f)
            IconPathDrawer.drawGlyph445(this)
            relativeLineTo(0.37f, 0.6f)
            IconPathDrawer.drawClosingNotch(this)
            relativeLineTo(-11.0f, 6.76f)
            close()
            // The fill rule is set once, after both contours are added, so it governs how the two
            // contours fill where they overlap.
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4484)
    }

    /**
     * drawScaled is called before drawPath, so whatever it does to the canvas affects the path.
     * The explicit coordinates above all lie between 0 and 48, matching the 48f passed here.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4544)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4544)
    }
}
