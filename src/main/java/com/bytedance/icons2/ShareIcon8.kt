/*
 * Draws a two-subpath outline from the inherited pathBuilder with the inherited paint, then two
 * closed shapes from a second builder with paint154 on top. In the second builder, the later
 * subpath is the first turned 180 degrees about (24, 24). Its shown coordinates are 48 minus the
 * matching ones, as with (39.02, 42.23) and (8.98, 5.77), or (28.76, 30) and (19.24, 18), and its
 * relative steps have flipped signs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon8 : PathDrawable() {
    private val path: PathBuilder

    private val paint154: Paint

    init {
        pathBuilder.moveTo(12.89f, 15.8f)
        IconPathDrawer.drawLongLine8(pathBuilder)
        pathBuilder.relativeVerticalTo(11.87f)
        // drawPathStep42, drawShape194 and drawShape804 are shared with ProfileIcon10's second
        // subpath, so changes to them affect both icons.
        IconPathDrawer.drawPathStep42(pathBuilder)
        IconPathDrawer.drawShape252(pathBuilder)
        IconPathDrawer.drawShape194(pathBuilder)
        pathBuilder.relativeArcTo(5.58f, 5.58f, 0f, false, true, -2.11f, -.46f)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0f, false, true, -2.25f, -2.24f)
        IconPathDrawer.drawShape804(pathBuilder)
        IconPathDrawer.drawTallBar2(pathBuilder)
        // Starts the second outline subpath at (35.11, 32.2). The steps then run right to x = 40.5
        // and up to y = 20.33, and the final verticalTo(32.2) brings the pen back to the starting
        // height before close().
        pathBuilder.moveTo(35.11f, 32.2f)
        pathBuilder.relativeHorizontalTo(5.39f)
        pathBuilder.verticalTo(20.33f)
        // This run of curves and arcs, sized 10.4 to 10.78, rounds the corner from the right edge
        // over to the top edge.
        pathBuilder.relativeCubicTo(.0f, -2.1f, -0.02f, -4.34f, -0.14f, -5.68f)
        pathBuilder.relativeArcTo(10.4f, 10.4f, 0f, false, false, -1.03f, -4.11f)
        pathBuilder.relativeArcTo(10.52f, 10.52f, 0f, false, false, -4.6f, -4.6f)
        pathBuilder.relativeArcTo(10.78f, 10.78f, 0f, false, false, -4.12f, -1.03f)
        pathBuilder.relativeCubicTo(-1.42f, -0.11f, -1.69f, -0.11f, -3.79f, -0.11f)
        pathBuilder.relativeHorizontalTo(-3.27f)
        pathBuilder.relativeCubicTo(-0.8f, .0f, -1.44f, .64f, -1.44f, 1.44f)
        IconPathDrawer.drawSegment76(pathBuilder)
        pathBuilder.relativeCubicTo(.0f, .8f, .64f, 1.44f, 1.44f, 1.44f)
        IconPathDrawer.drawIconPath093(pathBuilder)
        pathBuilder.relativeCubicTo(2.24f, .0f, 2.29f, .0f, 3.46f, .1f)
        pathBuilder.relativeCubicTo(1.14f, .09f, 1.72f, .25f, 2.11f, .46f)
        pathBuilder.relativeCubicTo(.97f, .49f, 1.76f, 1.27f, 2.25f, 2.24f)
        pathBuilder.relativeCubicTo(.2f, .32f, .37f, .97f, .46f, 2.1f)
        pathBuilder.relativeCubicTo(.1f, 1.18f, .12f, 3.12f, .12f, 5.36f)
        pathBuilder.verticalTo(32.2f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint154 = Paint()
        path = PathBuilder().apply {
            moveTo(39.02f, 42.23f)
            relativeArcTo(2f, 2f, 0f, false, true, -3.04f, 0f)
            // Runs from (35.98, 42.23), reached by the 3.04-wide arc from the start, down to
            // (27.62, 32.48). The following 1.5-radius arc then ends at the absolute point (28.76,
            // 30).
            relativeLineTo(-8.36f, -9.75f)
            arcTo(1.5f, 1.5f, 0f, false, true, 28.76f, 30f)
            IconPathDrawer.drawLongLine7(this)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.14f, 2.48f)
            relativeLineTo(-8.36f, 9.75f)
            close()
            moveTo(8.98f, 5.77f)
            relativeArcTo(2f, 2f, 0f, false, true, 3.04f, 0f)
            relativeLineTo(8.36f, 9.75f)
            arcTo(1.5f, 1.5f, 0f, false, true, 19.24f, 18f)
            horizontalTo(1.76f)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, -1.14f, -2.48f)
            relativeLineTo(8.36f, -9.75f)
            // This subpath passes (12.02, 5.77), (20.38, 15.52), (19.24, 18), (1.76, 18) and
            // (0.62, 15.52), and returns exactly to (8.98, 5.77), so close() adds no visible edge.
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint154)
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before both drawPath calls, so the outline and the shapes on top are drawn with the
        // same canvas state.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint154)
    }
}
