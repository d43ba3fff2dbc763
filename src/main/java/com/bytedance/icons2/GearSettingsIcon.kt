/*
 * Paints two layers built once in the constructor. The first is the inherited pathBuilder with a
 * WINDING fill, painted with the inherited paint. The second is a PathBuilder made only of
 * IconPathDrawer segments and drawn over it with overlayPaint. Its EVEN_ODD fill makes areas where
 * its own subpaths overlap alternate between painted and empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class GearSettingsIcon : PathDrawable() {
    private val overlayPaint: Paint

    /**
     * Overlay outline, drawn after pathBuilder and registered through overlayPaint in paints at
     * the end of init.
     */
    private val path: PathBuilder

    init {
        MethodCollector.i(1739)
        pathBuilder.apply {
            moveTo(27.94F, 14.0F)
            relativeCubicTo(0.0F, 2.76F, 2.26F, 5.0F, 5.06F, 5.0F)
            IconPathDrawer.drawGlyph752(this)
            relativeCubicTo(-1.9F, 0.0F, -3.65F, -0.62F, -5.06F, -1.66F)
            relativeVerticalTo(6.94F)
            relativeCubicTo(0.0F, 3.53F, -2.9F, 6.39F, -6.47F, 6.39F)
            // Absolute and relative commands mix here. arcTo lands on the fixed point (15, 27.61),
            // and the next relative arc is measured from there, ending at (22.31, 21.28).
            arcTo(6.43F, 6.43F, 0.0F, false, true, 15.0F, 27.61F)
            relativeArcTo(6.43F, 6.43F, 0.0F, false, true, 7.31F, -6.33F)
            IconPathDrawer.drawGlyph732(this)
            relativeArcTo(3.1F, 3.1F, 0.0F, false, false, -0.84F, -0.11F)
            // This cubic and the next two segments step by (-3.1, 3.05), (3.1, 3.06) and (3.1,
            // -3.06). Together they trace a loop about 6.2 units wide from the end of the
            // preceding small arc.
            relativeCubicTo(-1.71F, 0.0F, -3.1F, 1.36F, -3.1F, 3.05F)
            relativeArcTo(3.07F, 3.07F, 0.0F, false, false, 3.1F, 3.06F)
            relativeCubicTo(1.7F, 0.0F, 3.1F, -1.37F, 3.1F, -3.06F)
            IconPathDrawer.drawRowFourteen(this)
            IconPathDrawer.drawPathStep05(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        overlayPaint = Paint()
        path = PathBuilder().apply {
            moveTo(14.0F, 2.0F)
            IconPathDrawer.drawGlyph03(this)
            IconPathDrawer.traceIconPath44(this)
            IconPathDrawer.drawShape475(this)
            IconPathDrawer.traceSash(this)
            IconPathDrawer.drawBoxEdge(this)
            IconPathDrawer.drawFrameStep(this)
            IconPathDrawer.drawSquareCorner2(this)
            IconPathDrawer.drawFrameCorner(this)
            IconPathDrawer.drawFrameEdge(this)
            IconPathDrawer.drawStepArc(this)
            // traceIconPath44 runs a second time here, continuing from wherever drawStepArc leaves
            // the current point.
            IconPathDrawer.traceIconPath44(this)
            IconPathDrawer.drawFrameClosing(this)
            IconPathDrawer.drawFooterBar(this)
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(overlayPaint)
        MethodCollector.o(1739)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1843)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1843)
    }
}
