/*
 * Draws two layers. The inherited pathBuilder holds two closed subpaths, each mixing absolute
 * moves, inline curves and shared IconPathDrawer helpers, and a second PathBuilder holds one
 * closed shape. drawContent draws the first with the inherited paint and the second on top with
 * paint156. drawPathStep42, drawShape194 and drawShape804 also appear in ShareIcon8 around the
 * same pair of 5.14-radius arcs, so editing one of those helpers changes both icons. Relative
 * segments continue from the current pen, so call order decides the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon10 : PathDrawable() {
    private val path: PathBuilder

    private val paint156: Paint

    init {
        pathBuilder.moveTo(40.6f, 30.57f)
        IconPathDrawer.drawShape443(pathBuilder)
        pathBuilder.relativeCubicTo(1.23f, .0f, 1.9f, 1.44f, 1.1f, 2.38f)
        pathBuilder.relativeLineTo(-8.05f, 9.38f)
        pathBuilder.relativeCubicTo(-0.77f, .9f, -2.15f, .9f, -2.92f, .0f)
        IconPathDrawer.drawSlashCut(pathBuilder)
        pathBuilder.relativeArcTo(1.44f, 1.44f, 0f, false, true, 1.1f, -2.38f)
        IconPathDrawer.drawArrowShoulder(pathBuilder)
        pathBuilder.verticalTo(20.44f)
        pathBuilder.relativeCubicTo(.0f, -2.24f, -0.02f, -4.19f, -0.12f, -5.35f)
        pathBuilder.relativeArcTo(5.17f, 5.17f, 0f, false, false, -0.46f, -2.11f)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0f, false, false, -2.25f, -2.24f)
        pathBuilder.relativeCubicTo(-0.4f, -0.2f, -0.97f, -0.37f, -2.1f, -0.47f)
        // Over a step of about 3.47 units, a 30.1 radius bows this arc by only about 0.05, so it
        // stays close to a straight edge.
        pathBuilder.relativeArcTo(30.1f, 30.1f, 0f, false, false, -3.47f, -0.1f)
        pathBuilder.relativeHorizontalTo(-3.16f)
        pathBuilder.relativeCubicTo(-0.8f, .0f, -1.44f, -0.64f, -1.44f, -1.43f)
        IconPathDrawer.drawGlyph346(pathBuilder)
        pathBuilder.relativeCubicTo(.0f, -0.8f, .64f, -1.44f, 1.44f, -1.44f)
        IconPathDrawer.drawPathStep45(pathBuilder)
        pathBuilder.relativeCubicTo(2.1f, .0f, 2.37f, .0f, 3.8f, .11f)
        pathBuilder.relativeCubicTo(1.46f, .12f, 2.83f, .38f, 4.1f, 1.03f)
        pathBuilder.relativeCubicTo(1.99f, 1.01f, 3.6f, 2.62f, 4.61f, 4.6f)
        pathBuilder.relativeArcTo(10.4f, 10.4f, 0f, false, true, 1.03f, 4.1f)
        pathBuilder.relativeCubicTo(.12f, 1.35f, .14f, 3.6f, .14f, 5.69f)
        IconPathDrawer.drawShape572(pathBuilder)
        pathBuilder.close()
        // Second subpath of the outline. Under WINDING it adds to the filled area, or cuts into an
        // overlapping subpath only where it winds in the opposite direction.
        pathBuilder.moveTo(12.79f, 17.43f)
        IconPathDrawer.drawArrowShoulder(pathBuilder)
        pathBuilder.relativeCubicTo(1.24f, .0f, 1.9f, -1.44f, 1.1f, -2.38f)
        IconPathDrawer.drawSlashCut(pathBuilder)
        pathBuilder.relativeCubicTo(-0.77f, -0.9f, -2.15f, -0.9f, -2.92f, .0f)
        pathBuilder.lineTo(.6f, 15.05f)
        pathBuilder.relativeCubicTo(-0.8f, .94f, -0.14f, 2.38f, 1.1f, 2.38f)
        pathBuilder.horizontalTo(7.4f)
        IconPathDrawer.drawShape572(pathBuilder)
        IconPathDrawer.drawPathStep42(pathBuilder)
        IconPathDrawer.drawShape262(pathBuilder)
        IconPathDrawer.drawShape194(pathBuilder)
        pathBuilder.relativeArcTo(5.57f, 5.57f, 0f, false, true, -2.11f, -0.46f)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0f, false, true, -2.25f, -2.24f)
        IconPathDrawer.drawShape804(pathBuilder)
        pathBuilder.verticalTo(17.43f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint156 = Paint()
        path = PathBuilder().apply {
            moveTo(31.24f, 19.13f)
            lineTo(24.8f, 29.17f)
            relativeArcTo(2.47f, 2.47f, 0f, false, true, -3.92f, .32f)
            relativeLineTo(-4.23f, -4.7f)
            relativeArcTo(.99f, .99f, 0f, false, true, .08f, -1.4f)
            relativeLineTo(2.2f, -1.99f)
            relativeArcTo(.99f, .99f, 0f, false, true, 1.4f, .08f)
            lineTo(22.4f, 24f)
            relativeLineTo(4.7f, -7.55f)
            relativeCubicTo(0.29f, -0.45f, .9f, -0.59f, 1.36f, -0.3f)
            relativeLineTo(2.5f, 1.6f)
            relativeCubicTo(.45f, .3f, .59f, .92f, .3f, 1.38f)
            // From (24.8, 29.17) the steps reach (20.88, 29.49), (16.65, 24.79), (16.73, 23.39),
            // (18.93, 21.4), (20.33, 21.48), the absolute (22.4, 24), then (27.1, 16.45), (28.46,
            // 16.15) and (30.96, 17.75). The last curve ends at (31.26, 19.13), 0.02 right of the
            // (31.24, 19.13) start, and close() bridges that gap.
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint156)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint156)
    }
}
