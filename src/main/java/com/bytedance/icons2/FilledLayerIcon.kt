/*
 * Draws two paths: pathBuilder holds three closed subpaths drawn with the inherited paint, and
 * path holds one closed shape drawn second with paint279. The subpaths mix absolute commands with
 * helper calls. Each helper therefore has to run exactly where it is called for the outline to
 * stay connected.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FilledLayerIcon : PathDrawable() {

    private val paint279: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3789)
        IconPathDrawer.drawWideLine2(pathBuilder)
        // From here the curves end at (27, 10.5), (37.5, 21), (48, 10.5) and then (37.5, 0). That
        // gives four tips, each 10.5 from (37.5, 10.5).
        pathBuilder.relativeCubicTo(-1.43f, 0f, -1.12f, 5.14f, -3.24f, 7.26f)
        pathBuilder.smoothCubicTo(27f, 9.06f, 27f, 10.5f, true)
        pathBuilder.relativeCubicTo(0f, 1.43f, 5.14f, 1.12f, 7.26f, 3.25f)
        pathBuilder.cubicTo(36.4f, 15.87f, 36.06f, 21f, 37.5f, 21f)
        pathBuilder.relativeCubicTo(1.43f, 0f, 1.12f, -5.13f, 3.25f, -7.25f)
        pathBuilder.cubicTo(42.87f, 11.62f, 48f, 11.93f, 48f, 10.5f)
        pathBuilder.relativeSmoothCubicTo(-5.13f, -1.12f, -7.25f, -3.24f, true)
        pathBuilder.cubicTo(38.62f, 5.14f, 38.93f, 0f, 37.5f, 0f)
        pathBuilder.close()

        pathBuilder.moveTo(2.65f, 23.24f)
        pathBuilder.relativeCubicTo(0f, -11.56f, 9f, -21.04f, 20.35f, -21.57f)
        pathBuilder.relativeArcTo(0.97f, 0.97f, 0f, false, true, 1f, 0.98f)
        IconPathDrawer.drawIconPartAly(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.55f, -0.45f, 1f, -1f, 1.03f)
        pathBuilder.arcTo(16.79f, 16.79f, 0f, false, false, 7.35f, 23.24f)
        IconPathDrawer.drawLongArcBar(pathBuilder)
        IconPathDrawer.appendArcPairA(pathBuilder)
        // The two middle subpaths both end with appendArcPairA and then a vertical step back to
        // their starting y before close(): 23.24 here and 24.24 below.
        pathBuilder.verticalTo(23.24f)
        pathBuilder.close()

        pathBuilder.moveTo(40.65f, 24.24f)
        IconPathDrawer.drawIconPart272(pathBuilder)
        IconPathDrawer.drawSmallDot4(pathBuilder)
        IconPathDrawer.drawSmallArc7(pathBuilder)
        IconPathDrawer.drawGlyph224(pathBuilder)
        IconPathDrawer.drawHookSegment(pathBuilder)
        IconPathDrawer.appendArcPairA(pathBuilder)
        pathBuilder.verticalTo(24.24f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // paint279 keeps default Paint settings in this class and is appended to paints only after
        // it is assigned.
        paint279 = Paint()
        path = PathBuilder().apply {
            moveTo(37f, 30.31f)
            IconPathDrawer.drawDropStub(this)
            IconPathDrawer.drawPathPart35(this)
            IconPathDrawer.drawIconPath594(this)
            cubicTo(11f, 36.52f, 16.82f, 46f, 24f, 46f)
            // From (24, 46), a relative step of (13, -15.69) ends at (37, 30.31), the point where
            // this subpath began, so close() adds no visible edge.
            relativeSmoothCubicTo(13f, -9.48f, 13f, -15.69f, true)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint279)
        MethodCollector.o(3789)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3900)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Because path is drawn after pathBuilder, paint279 covers the first path wherever they
        // overlap.
        canvas.drawPath(path.path, paint279)
        MethodCollector.o(3900)
    }
}
