/*
 * Draws two layers. The inherited pathBuilder holds an outline built from shared IconPathDrawer
 * helpers and inline curves, and a second PathBuilder holds a closed shape made of straight runs
 * joined by small 1-radius and 2-radius arcs. drawContent draws the outline with the inherited
 * paint, then the second shape with paint155, so the second lands on top. Both builders are
 * finished in init, before any draw can read them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditIcon6 : PathDrawable() {
    private val path: PathBuilder

    private val paint155: Paint

    init {
        // Opens with the same drawBroadStroke call as DocumentIcon4, so both outlines share that
        // starting segment set before their segments diverge.
        IconPathDrawer.drawBroadStroke(pathBuilder)
        IconPathDrawer.drawStepFrame2(pathBuilder)
        IconPathDrawer.traceNotch(pathBuilder)
        IconPathDrawer.drawPathPart58(pathBuilder)
        IconPathDrawer.drawEdgeCurve(pathBuilder)
        IconPathDrawer.drawChainLinks(pathBuilder)
        pathBuilder.lineTo(40f, 38.17f)
        IconPathDrawer.drawCornerCurve(pathBuilder)
        IconPathDrawer.drawPathStep68(pathBuilder)
        pathBuilder.relativeCubicTo(-1.18f, -0.6f, -2.47f, -0.86f, -3.92f, -0.97f)
        pathBuilder.cubicTo(29.2f, 4f, 27.45f, 4f, 25.29f, 4f)
        pathBuilder.close()
        // Second subpath inside the same builder. Under WINDING it becomes a hole only where it
        // runs opposite to the enclosing subpath.
        pathBuilder.moveTo(17.3f, 14.7f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.lineTo(12f, 10.84f)
        IconPathDrawer.drawIconPath714(pathBuilder)
        pathBuilder.relativeCubicTo(.0f, 2.27f, .0f, 3.86f, .1f, 5.1f)
        pathBuilder.relativeCubicTo(.1f, 1.2f, .29f, 1.9f, .55f, 2.42f)
        IconPathDrawer.drawShape094(pathBuilder)
        pathBuilder.relativeCubicTo(.52f, .26f, 1.22f, .45f, 2.43f, .55f)
        pathBuilder.relativeCubicTo(1.23f, .1f, 2.82f, .1f, 5.09f, .1f)
        IconPathDrawer.drawHookedBar(pathBuilder)
        IconPathDrawer.drawShallowDip(pathBuilder)
        pathBuilder.relativeCubicTo(-2.16f, .0f, -3.91f, .0f, -5.33f, -0.12f)
        pathBuilder.relativeArcTo(10.25f, 10.25f, 0f, false, true, -3.92f, -0.97f)
        pathBuilder.relativeArcTo(10f, 10f, 0f, false, true, -4.37f, -4.37f)
        pathBuilder.relativeCubicTo(-0.6f, -1.18f, -0.86f, -2.47f, -0.97f, -3.92f)
        pathBuilder.cubicTo(8f, 33.2f, 8f, 31.45f, 8f, 29.29f)
        IconPathDrawer.drawHorizontalBar(pathBuilder)
        pathBuilder.lineTo(4.12f, 14.7f)
        IconPathDrawer.drawCrossMark4(pathBuilder)
        IconPathDrawer.traceRoller(pathBuilder)
        IconPathDrawer.drawShape646(pathBuilder)
        IconPathDrawer.drawLowerCorner(pathBuilder)
        IconPathDrawer.drawDiagonalPlus(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint155 = Paint()
        path = PathBuilder().apply {
            // On a new builder a relative move is taken from the origin, so the shape starts at
            // (24.62, 30.08).
            relativeMoveTo(24.62f, 30.08f)
            relativeLineTo(6.52f, -10.16f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.3f, -1.38f)
            relativeLineTo(-1.68f, -1.08f)
            relativeArcTo(1f, 1f, 0f, false, false, -1.38f, .3f)
            relativeLineTo(-5.1f, 7.95f)
            relativeLineTo(-2.52f, -2.8f)
            relativeArcTo(1f, 1f, 0f, false, false, -1.42f, -0.08f)
            relativeLineTo(-1.48f, 1.34f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.08f, 1.41f)
            relativeLineTo(4.27f, 4.76f)
            // Tracing the relative steps gives (31.14, 19.92), (30.84, 18.54), (29.16, 17.46),
            // (27.78, 17.76), (22.68, 25.71), (20.16, 22.91), (18.74, 22.83), (17.26, 24.17),
            // (17.18, 25.58) and (21.45, 30.34). This arc then lands back on (24.62, 30.08), so
            // close() adds no visible edge.
            relativeArcTo(2f, 2f, 0f, false, false, 3.17f, -0.26f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint155)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint155)
    }
}
