/*
 * Builds two filled outlines in the constructor and draws them in drawContent. The inherited
 * pathBuilder uses the inherited paint, then a second PathBuilder, path, is drawn on top with
 * paint301. The first outline reuses drawRightWedge, drawWaveOutline, drawBaseStart and
 * drawBaseClose from DocumentIcon13, and drawShape274, drawPath13, drawCubicSegment0476 and
 * drawShape577 from CloudIcon54. Its middle subpath closely tracks CloudIcon54's second subpath,
 * so an edit to a shared helper affects all three icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon25 : PathDrawable() {
    private val paint301: Paint
    private val path: PathBuilder
    init {
        pathBuilder.moveTo(38.88f, 44.7f)

        PathSegments.drawRightWedge(pathBuilder)

        PathSegments.drawDiagonalDash(pathBuilder)

        pathBuilder.relativeCubicTo(0.61f, -0.1f, 1.13f, -0.27f, 1.6f, -0.51f)

        PathSegments.drawWaveOutline(pathBuilder)

        pathBuilder.relativeCubicTo(-2.89f, 0.0f, -4.7f, 0.0f, -6.07f, 0.3f)

        PathSegments.drawDiagonalCut2(pathBuilder)

        PathSegments.drawIcon79(pathBuilder)

        pathBuilder.lineTo(2.29f, 6.7f)

        PathSegments.drawSlashEdge(pathBuilder)

        PathSegments.drawSlashEnd(pathBuilder)

        // This move is offset from wherever drawSlashEnd leaves the pen, so this start point moves
        // with any change to that helper.
        pathBuilder.relativeMoveTo(-23.6f, -29.25f)
        pathBuilder.relativeLineTo(0.58f, -0.01f)

        PathSegments.drawShape274(pathBuilder)

        pathBuilder.relativeLineTo(-2.29f, 0.68f)
        // Nearly equal x and y steps keep this line on a 45-degree diagonal. The 6.4, -7.64/-7.63
        // and 5.2/5.22 steps further on run along the same direction.
        pathBuilder.relativeLineTo(-5.95f, -5.96f)
        pathBuilder.close()
        // Taken from the point the close above leaves, so it depends on how that close sets the
        // pen.
        pathBuilder.relativeMoveTo(9.25f, 9.26f)
        pathBuilder.relativeLineTo(-0.02f, -0.8f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 1.05f, -4.45f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0.0f, false, true, 2.95f, -2.96f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, true, 4.41f, -1.06f)

        PathSegments.drawPath13(pathBuilder)

        pathBuilder.relativeLineTo(-4.27f, 1.26f)
        pathBuilder.relativeArcTo(3.61f, 3.61f, 0.0f, false, false, -1.25f, -1.95f)
        pathBuilder.relativeArcTo(3.42f, 3.42f, 0.0f, false, false, -2.18f, -0.69f)

        PathSegments.drawCubicSegment0476(pathBuilder)

        // Matches CloudIcon54's 4.24, 1.25 step and its arc to (38.0, 31.0) to within 0.01.
        pathBuilder.relativeLineTo(4.24f, 1.24f)
        pathBuilder.arcTo(6.45f, 6.45f, 0.0f, false, true, 38.0f, 31.01f)

        PathSegments.drawShape577(pathBuilder)

        pathBuilder.relativeLineTo(-0.75f, -0.03f)
        pathBuilder.relativeLineTo(-7.64f, -7.63f)
        pathBuilder.close()

        PathSegments.drawBaseStart(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, -2.35f, 0.0f, -4.0f, 0.16f, -5.26f)
        pathBuilder.relativeLineTo(6.4f, 6.4f)
        pathBuilder.relativeLineTo(-0.06f, 0.12f)
        // This arc and the curves after it begin from the end of the short -0.06, 0.12 step, so
        // the two lines above fix where the whole sweep lands.
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, false, -1.06f, 4.44f)
        pathBuilder.relativeCubicTo(0.0f, 1.68f, 0.35f, 3.15f, 1.06f, 4.42f)
        pathBuilder.relativeArcTo(7.67f, 7.67f, 0.0f, false, false, 2.94f, 2.99f)
        pathBuilder.relativeArcTo(8.96f, 8.96f, 0.0f, false, false, 4.42f, 1.06f)
        pathBuilder.relativeCubicTo(1.87f, 0.0f, 3.42f, -0.36f, 4.65f, -1.08f)
        // Absolute, so this line reaches (30.22, 41.0) however the relative curves before it
        // drift.
        pathBuilder.lineTo(30.22f, 41.0f)

        PathSegments.drawBaseClose(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
        paint301 = Paint()
        path = PathBuilder()
        // M: 12.11 23.9
        path.moveTo(12.11f, 23.9f)
        // a: 8 8 0 0 1 .06-.96
        path.relativeArcTo(8.0f, 8.0f, 0.0f, false, true, 0.06f, -0.96f)
        // Another near-45-degree step, 5.2 by 5.22.
        path.relativeLineTo(5.2f, 5.22f)
        path.relativeCubicTo(-0.44f, 0.2f, -0.96f, 0.3f, -1.53f, 0.3f)
        path.relativeArcTo(3.6f, 3.6f, 0.0f, false, true, -2.0f, -0.55f)
        path.relativeArcTo(3.63f, 3.63f, 0.0f, false, true, -1.3f, -1.57f)
        path.relativeCubicTo(-0.28f, -0.69f, -0.43f, -1.5f, -0.43f, -2.44f)
        // z
        path.close()
        path.setFillType(Path.FillType.WINDING)
        // Registers paint301 in the inherited paints collection. drawContent still passes paint301
        // to drawPath itself.
        paints.add(paint301)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second shape is filled with its own paint.
        canvas.drawPath(path.path, paint301)
    }
}
