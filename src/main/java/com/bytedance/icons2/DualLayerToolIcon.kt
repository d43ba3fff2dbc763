/*
 * Draws two separately painted paths that are built once in the constructor and only redrawn
 * afterwards. The inherited pathBuilder holds three subpaths and is filled with the inherited
 * paint. A second PathBuilder is then filled with overlayPaint on top of it. overlayPaint joins
 * the inherited paints list once both are built.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class DualLayerToolIcon : PathDrawable() {
    /**
     * Fills only the second path.
     */
    private val overlayPaint: Paint

    /**
     * Second outline, drawn after pathBuilder, so it covers the first wherever they overlap.
     */
    private val path: PathBuilder

    init {
        MethodCollector.i(1725)
        pathBuilder.moveTo(8.63F, 2.0F)
        IconPathDrawer.drawGlyph424(pathBuilder)
        IconPathDrawer.traceIconPath47(pathBuilder)
        IconPathDrawer.drawCorner(pathBuilder)
        pathBuilder.relativeHorizontalTo(12.83F)
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, false, 0.71F, -1.7F)
        pathBuilder.relativeLineTo(-2.78F, -2.79F)
        pathBuilder.relativeArcTo(2.0F, 2.0F, 0.0F, false, true, 0.0F, -2.83F)
        pathBuilder.relativeLineTo(6.36F, -6.36F)
        IconPathDrawer.drawLidCurve(pathBuilder)
        pathBuilder.relativeLineTo(2.14F, 2.13F)
        IconPathDrawer.drawToolNotch(pathBuilder)
        pathBuilder.relativeLineTo(8.29F, -8.28F)
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, false, 0.29F, -0.7F)
        IconPathDrawer.drawToolCorner(pathBuilder)
        IconPathDrawer.drawToolBase(pathBuilder)
        // Brings x back to 8.63, the starting x, before close() ends the first subpath.
        pathBuilder.horizontalTo(8.63F)
        pathBuilder.close()
        // This subpath and the one at (21, 28.6) are made entirely of IconPathDrawer segments.
        // Their shape and any closing come from those helpers.
        pathBuilder.moveTo(31.0F, 17.0F)
        IconPathDrawer.drawIcon39(pathBuilder)
        IconPathDrawer.drawPathStep23(pathBuilder)
        IconPathDrawer.drawTwoSegmentArc(pathBuilder)
        IconPathDrawer.drawLineShortClose(pathBuilder)
        pathBuilder.moveTo(21.0F, 28.6F)
        IconPathDrawer.drawStub(pathBuilder)
        IconPathDrawer.drawRowTwentyFive(pathBuilder)
        IconPathDrawer.appendArcSeven(pathBuilder)
        IconPathDrawer.drawInnerStep(pathBuilder)
        IconPathDrawer.drawCornerArc5(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        overlayPaint = Paint()
        path = PathBuilder()
        path.apply {
            moveTo(45.42F, 30.41F)
            IconPathDrawer.drawIconPath424(this)
            relativeLineTo(-12.93F, 13.0F)
            relativeArcTo(2.0F, 2.0F, 0.0F, false, true, -2.83F, 0.01F)
            // This step and the later (3.16, 3.16) step are both 45-degree diagonals, because x
            // and y change by equal amounts.
            relativeLineTo(-6.0F, -6.0F)
            IconPathDrawer.drawIconPath09(this)
            IconPathDrawer.drawGlyphDiagLine(this)
            IconPathDrawer.drawSmallArcSweep(this)
            relativeLineTo(3.16F, 3.16F)
            relativeLineTo(10.1F, -10.16F)
            // drawSmallArcSweep runs a second time here, continuing from the end of the (10.1,
            // -10.16) line.
            IconPathDrawer.drawSmallArcSweep(this)
            relativeLineTo(2.84F, 2.82F)
            close()
            setFillType(Path.FillType.WINDING)
        }
        // This call has to follow the assignment above, because a Kotlin val must be initialised
        // before it is read.
        paints.add(overlayPaint)
        MethodCollector.o(1725)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1827)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1827)
    }
}
