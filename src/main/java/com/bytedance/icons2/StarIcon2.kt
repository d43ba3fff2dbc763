/*
 * Builds two filled outlines once at construction and draws them in order: the inherited
 * pathBuilder with the inherited paint, then path2 with path2Paint, which the later init block
 * adds to paints. The first outline holds a four-tipped figure centred on (39, 9), radius-17 arcs
 * ending at (24, 44), and several lens and band subpaths laid out symmetrically about (24, 27).
 * path2 repeats the four-tipped figure at a smaller size near x = 8.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            // This relative move is the first command, so the figure lands at (38.61, 4.4) only if
            // the builder's current point is the origin when this block runs.
            relativeMoveTo(38.61f, 4.4f)
            relativeLineTo(0.06f, -0.2f)
            // Tracing on, the tips sit at (39, 4.2), (43.77, 9), (39, 13.8) and (34.23, 9), so the
            // figure is centred on (39, 9). The 0.37 arcs round the top and bottom tips, and the
            // 5.58 arcs join neighbouring tips.
            relativeArcTo(0.37f, 0.37f, 0.0f, false, true, 0.66f, 0.0f)
            relativeLineTo(0.06f, 0.2f)
            relativeLineTo(0.03f, 0.12f)
            relativeLineTo(0.13f, 0.45f)

            relativeArcTo(5.58f, 5.58f, 0.0f, false, false, 3.63f, 3.53f)
            relativeLineTo(0.46f, 0.14f)
            relativeLineTo(0.13f, 0.04f)

            relativeCubicTo(0.3f, 0.11f, 0.3f, 0.53f, 0.0f, 0.64f)
            relativeLineTo(-0.13f, 0.04f)
            relativeLineTo(-0.46f, 0.14f)
            relativeArcTo(5.58f, 5.58f, 0.0f, false, false, -3.62f, 3.53f)
            relativeLineTo(-0.14f, 0.45f)
            relativeLineTo(-0.03f, 0.12f)
            relativeLineTo(-0.06f, 0.2f)
            relativeArcTo(0.37f, 0.37f, 0.0f, false, true, -0.66f, 0.0f)
            relativeLineTo(-0.06f, -0.2f)
            relativeLineTo(-0.03f, -0.12f)
            relativeLineTo(-0.13f, -0.45f)
            relativeArcTo(5.58f, 5.58f, 0.0f, false, false, -4.1f, -3.67f)
            relativeLineTo(-0.12f, -0.04f)
            relativeArcTo(0.34f, 0.34f, 0.0f, false, true, 0.0f, -0.64f)
            relativeLineTo(0.13f, -0.04f)
            relativeLineTo(0.46f, -0.14f)
            relativeArcTo(5.58f, 5.58f, 0.0f, false, false, 3.76f, -3.98f)
            IconPathDrawer.drawIconPath226(this)
            close()
            IconPathDrawer.drawGlyph145(this)
            relativeArcTo(17.0f, 17.0f, 0.0f, false, true, -5.0f, -33.25f)
            IconPathDrawer.drawOuterArc(this)
            IconPathDrawer.drawGlyph215(this)
            IconPathDrawer.drawIcon292(this)
            IconPathDrawer.drawGlyph576(this)
            IconPathDrawer.drawGlyph215(this)
            IconPathDrawer.drawShape205(this)
            IconPathDrawer.drawPart55(this)
            arcTo(17.0f, 17.0f, 0.0f, false, true, 24.0f, 44.0f)
            close()
            // Taken from (24, 44), where the arc above ends, this move lands at (37.9, 27). The
            // curve and the 6.2 arc then outline a band from y 23.9 to 30.1, centred on y = 27.
            relativeMoveTo(13.9f, -17.0f)
            relativeCubicTo(0.0f, -1.06f, -0.11f, -2.1f, -0.34f, -3.1f)
            horizontalTo(31.6f)
            relativeArcTo(37.22f, 37.22f, 0.0f, false, true, 0.0f, 6.2f)
            IconPathDrawer.drawIconPath093(this)
            relativeCubicTo(0.23f, -1.0f, 0.35f, -2.04f, 0.35f, -3.1f)
            close()
            // From (37.9, 27), this reaches (28.5, 23.9), the top edge of the same 6.2-tall band.
            // Its two 33.97 arcs drop to y 30.1 and climb back.
            relativeMoveTo(-9.4f, -3.1f)
            IconPathDrawer.drawLineNeg9(this)
            relativeArcTo(33.97f, 33.97f, 0.0f, false, false, 0.0f, 6.2f)
            IconPathDrawer.traceGrate(this)
            relativeArcTo(33.97f, 33.97f, 0.0f, false, false, 0.0f, -6.2f)
            close()
            relativeMoveTo(2.7f, -3.08f)
            IconPathDrawer.drawShape283(this)
            relativeArcTo(13.96f, 13.96f, 0.0f, false, false, -7.47f, -6.8f)
            relativeArcTo(23.11f, 23.11f, 0.0f, false, true, 2.21f, 6.8f)
            close()
            // The top lens runs from (24, 13.09) down to a flat edge at y 20.82 spanning x 19.95
            // to 28.05, symmetric about x = 24. The subpaths from (16.8, 33.18) on mirror these
            // shapes about y = 27, for example 20.82 + 33.18 = 54.
            moveTo(24.0f, 13.09f)
            relativeCubicTo(-0.18f, 0.0f, -1.35f, 0.3f, -2.65f, 3.17f)
            relativeArcTo(21.0f, 21.0f, 0.0f, false, false, -1.4f, 4.56f)
            relativeHorizontalTo(8.1f)
            relativeArcTo(21.0f, 21.0f, 0.0f, false, false, -1.4f, -4.56f)
            relativeCubicTo(-1.3f, -2.87f, -2.47f, -3.17f, -2.65f, -3.17f)
            close()
            relativeMoveTo(-4.99f, 0.92f)
            relativeArcTo(13.96f, 13.96f, 0.0f, false, false, -7.47f, 6.8f)
            IconPathDrawer.drawShape283(this)
            relativeCubicTo(0.47f, -2.65f, 1.24f, -4.99f, 2.21f, -6.8f)
            close()
            moveTo(16.8f, 33.18f)
            IconPathDrawer.drawInnerStep(this)
            relativeArcTo(13.96f, 13.96f, 0.0f, false, false, 7.47f, 6.8f)
            relativeArcTo(23.11f, 23.11f, 0.0f, false, true, -2.21f, -6.8f)
            close()
            // From (16.8, 33.18), this reaches (28.06, 33.18). The 8.12 run back and the curves
            // after it form the bottom lens down to (24, 40.91), mirroring the top lens's (24,
            // 13.09) across y = 27.
            relativeMoveTo(11.26f, 0.0f)
            relativeHorizontalTo(-8.12f)
            relativeArcTo(21.0f, 21.0f, 0.0f, false, false, 1.41f, 4.56f)
            relativeCubicTo(1.3f, 2.87f, 2.47f, 3.17f, 2.65f, 3.17f)
            relativeCubicTo(0.18f, 0.0f, 1.35f, -0.3f, 2.65f, -3.17f)
            relativeArcTo(21.0f, 21.0f, 0.0f, false, false, 1.4f, -4.56f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    private val path2Paint = Paint()

    private val path2 = PathBuilder().apply {
        // path2 starts from a new PathBuilder, so this relative move is taken from that builder's
        // starting point. The shape repeats the four-tipped figure at about 0.8 scale: 5.58 × 0.8
        // ≈ 4.46 for the joining arcs and 0.37 × 0.8 ≈ 0.3 for the tip arcs.
        relativeMoveTo(7.69f, 36.32f)
        relativeLineTo(0.05f, -0.16f)
        relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.52f, 0.0f)
        relativeLineTo(0.05f, 0.16f)
        relativeLineTo(0.03f, 0.1f)
        relativeLineTo(0.1f, 0.35f)
        relativeArcTo(4.46f, 4.46f, 0.0f, false, false, 3.27f, 2.94f)
        IconPathDrawer.drawBulbShape3(this)
        relativeCubicTo(0.25f, 0.1f, 0.25f, 0.42f, 0.0f, 0.52f)
        relativeLineTo(-0.1f, 0.03f)
        relativeLineTo(-0.37f, 0.1f)
        relativeArcTo(4.46f, 4.46f, 0.0f, false, false, -3.0f, 3.2f)
        relativeLineTo(-0.03f, 0.09f)
        relativeLineTo(-0.05f, 0.16f)
        relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.52f, 0.0f)
        relativeLineTo(-0.05f, -0.16f)
        relativeLineTo(-0.03f, -0.1f)
        relativeArcTo(4.46f, 4.46f, 0.0f, false, false, -3.38f, -3.3f)
        relativeLineTo(-0.1f, -0.02f)
        relativeArcTo(0.28f, 0.28f, 0.0f, false, true, 0.0f, -0.52f)
        relativeLineTo(0.1f, -0.03f)
        relativeLineTo(0.38f, -0.1f)
        relativeArcTo(4.46f, 4.46f, 0.0f, false, false, 3.0f, -3.2f)
        relativeLineTo(0.03f, -0.09f)
        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * This block must follow path2Paint's declaration, because initializers and init blocks run in
     * source order and the paint would not exist yet above it.
     */
    init {
        paints.add(path2Paint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2.path, path2Paint)
    }

}
