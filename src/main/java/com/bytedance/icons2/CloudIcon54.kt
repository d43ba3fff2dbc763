/*
 * Traces one filled outline made of two near-identical subpaths and paints it with the inherited
 * paint. The second subpath is drawn 17.07 units to the right of the first. Each subpath mixes
 * inline arcs and cubics with PathSegments helpers. ShareIcon25 also calls drawShape274,
 * drawPath13, drawCubicSegment0476 and drawShape577, so editing those helpers changes that icon as
 * well.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon54 : PathDrawable() {
    init {
        PathSegments.drawShape675(pathBuilder)

        // This move is relative to the point where drawShape675 leaves the pen. The five arcs that
        // follow chain from here, each starting where the last ended.
        pathBuilder.relativeMoveTo(8.68f, 20.49f)
        pathBuilder.relativeArcTo(7.66f, 7.66f, 0.0f, false, true, -2.94f, -2.99f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, -1.06f, -4.42f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 1.06f, -4.43f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0.0f, false, true, 2.94f, -2.97f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, 4.42f, -1.06f)

        PathSegments.drawShape274(pathBuilder)

        // L: 19.24 22
        pathBuilder.lineTo(19.24f, 22f)
        pathBuilder.arcTo(3.61f, 3.61f, 0.0f, false, false, 18.0f, 20.04f)
        pathBuilder.relativeArcTo(3.42f, 3.42f, 0.0f, false, false, -2.19f, -0.69f)
        pathBuilder.relativeCubicTo(-0.76f, 0.0f, -1.42f, 0.18f, -1.97f, 0.55f)
        pathBuilder.relativeCubicTo(-0.56f, 0.37f, -0.99f, 0.9f, -1.3f, 1.57f)
        pathBuilder.relativeCubicTo(-0.28f, 0.67f, -0.43f, 1.48f, -0.43f, 2.43f)
        pathBuilder.relativeCubicTo(0.0f, 0.94f, 0.15f, 1.75f, 0.44f, 2.44f)
        pathBuilder.relativeCubicTo(0.3f, 0.68f, 0.73f, 1.2f, 1.29f, 1.57f)

        PathSegments.drawShape525(pathBuilder)

        pathBuilder.relativeCubicTo(0.85f, 0.0f, 1.58f, -0.22f, 2.16f, -0.67f)
        pathBuilder.relativeCubicTo(0.58f, -0.46f, 1.0f, -1.12f, 1.24f, -1.98f)
        pathBuilder.relativeLineTo(4.23f, 1.25f)
        pathBuilder.arcTo(6.45f, 6.45f, 0.0f, false, true, 20.94f, 31.0f)
        pathBuilder.relativeCubicTo(-1.29f, 0.9f, -2.98f, 1.36f, -5.08f, 1.36f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, -4.42f, -1.06f)
        pathBuilder.close()
        // Starts the second subpath. Its five arcs repeat the first subpath's radii, with deltas
        // that differ from it by at most 0.01.
        pathBuilder.relativeMoveTo(17.07f, 0.0f)
        pathBuilder.relativeArcTo(7.66f, 7.66f, 0.0f, false, true, -2.95f, -2.99f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, -1.05f, -4.42f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 1.05f, -4.43f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0.0f, false, true, 2.95f, -2.97f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, 4.41f, -1.06f)

        PathSegments.drawPath13(pathBuilder)

        // L: 36.31 22
        pathBuilder.lineTo(36.31f, 22f)
        pathBuilder.relativeArcTo(3.61f, 3.61f, 0.0f, false, false, -1.25f, -1.96f)
        pathBuilder.relativeArcTo(3.42f, 3.42f, 0.0f, false, false, -2.18f, -0.69f)

        PathSegments.drawCubicSegment0476(pathBuilder)

        // l: 4.24 1.25
        pathBuilder.relativeLineTo(4.24f, 1.25f)
        // Ends at x = 38.0, which is 17.06 to the right of the 20.94 endpoint of the matching arc
        // in the first subpath.
        pathBuilder.arcTo(6.45f, 6.45f, 0.0f, false, true, 38.0f, 31.0f)

        PathSegments.drawShape577(pathBuilder)

        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, -4.41f, -1.06f)

        // z
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
