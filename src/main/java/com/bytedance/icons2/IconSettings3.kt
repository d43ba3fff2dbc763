/*
 * Draws two paths: pathBuilder, filled with the inherited paint under WINDING, and a second
 * PathBuilder, filled with its own pathPaint under EVEN_ODD and drawn on top. Kotlin runs the two
 * init blocks and the property initializers in declaration order. So the MethodCollector.i call in
 * the first block and the .o call in the second bracket the building of both paths and the adding
 * of pathPaint to paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconSettings3 : PathDrawable() {

    init {
        // This is opened here and closed only at the end of the second init block, after both
        // paths exist.
        MethodCollector.i(2157)
        pathBuilder.apply {
            moveTo(17.00f, 8.00f)
            PathFragments.glyph473(this)
            PathFragments.slopeDownFifth(this)
            PathFragments.shape706(this)
            PathFragments.sideStroke(this)
            PathFragments.shape45(this)
            PathFragments.loopStroke(this)
            PathFragments.lineTiny(this)
            close()
            moveTo(44.00f, 17.00f)
            PathFragments.glyph533(this)
            PathFragments.shortLine(this)
            PathFragments.bellCurve(this)
            PathFragments.glyph644(this)
            PathFragments.notch(this)
            PathFragments.lineTiny(this)
            PathFragments.shape31(this)
            PathFragments.part58(this)
            close()
            PathFragments.bookmarkTail(this)
            moveTo(31.00f, 40.00f)
            PathFragments.traceIconPath21(this)
            PathFragments.shape84(this)
            PathFragments.shape596(this)
            PathFragments.glyph042(this)
            PathFragments.part58(this)
            PathFragments.glyphStem(this)
            // A 68-unit radius over a chord of about 4.92 bends only slightly.
            relativeArcTo(68.00f, 68.00f, 0f, false, true, -4.92f, 0.1f)
            PathFragments.shape352(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    /**
     * A Paint with default settings; it joins the drawable's paints list in the second init block.
     */
    private val pathPaint = Paint()
    private val path = PathBuilder().apply {
        moveTo(27.51f, 30.34f)
        // With radius 10 and a chord of √(2 · 2.83²) ≈ 4.0, the large-arc flag sweeps most of the
        // circle. The ±4.87 steps then go out and back along parallel 45° lines.
        relativeArcTo(10.0f, 10.0f, 0f, true, true, 2.83f, -2.83f)
        relativeLineTo(4.87f, 4.87f)
        PathFragments.handleEnd(this)
        relativeLineTo(-4.87f, -4.87f)
        close()
        moveTo(28.0f, 22.0f)
        PathFragments.ringArc(this)
        // Under EVEN_ODD, areas covered by both this loop and the ringArc subpath stay unfilled,
        // whatever their directions.
        setFillType(Path.FillType.EVEN_ODD)
    }

    init {
        paints.add(pathPaint)
        MethodCollector.o(2157)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2274)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This is drawn second, so pathPaint's result lies over the first path.
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(2274)
    }
}
