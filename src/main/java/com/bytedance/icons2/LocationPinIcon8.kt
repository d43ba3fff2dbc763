/*
 * Builds seven filled layers on a 48-unit square, most of their outlines taken from shared
 * IconPathDrawer helpers. The init block fills the inherited pathBuilder and paint. Each later
 * paint joins the inherited paints list as its property is initialised, in declaration order.
 * drawContent paints each layer over the ones before, so the white layer at alpha 229 and the
 * black layers at alpha 25 tint whatever lies beneath, and reordering the calls changes the
 * picture.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LocationPinIcon8 : PathDrawable() {
    init {
        pathBuilder.apply {
            // Starts the base at (6, 20); the four helpers then extend this same contour in turn,
            // so their order fixes its outline.
            moveTo(6f, 20f)
            IconPathDrawer.appendPinBaseStart(this)
            IconPathDrawer.drawBaseSideLine(this)
            IconPathDrawer.drawBaseArcPair(this)
            IconPathDrawer.appendPinBaseEnd(this)
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFF74373.toInt()
        }
    }

    private val path2Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFF6A9B.toInt()
    }
    private val path2Path = PathBuilder().apply {
        IconPathDrawer.drawLineDown(this)
        relativeCubicTo(0f, -1.5f, 0.5f, -2f, 2f, -2f)
        IconPathDrawer.traceUrn(this)
        relativeCubicTo(1.5f, 0f, 2f, 0.5f, 2f, 2f)
        IconPathDrawer.drawHookCurve(this)
        IconPathDrawer.drawShortHook(this)
        IconPathDrawer.appendBaseClosing(this)
        fillType = Path.FillType.WINDING
    }

    private val path4Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
        // Alpha is set after color because setting the color also sets alpha from its top byte,
        // here 0xFF. A value of 229 out of 255 leaves this layer at about 90% opacity.
        alpha = 229
    }
    private val path4Path = PathBuilder().apply {
        moveTo(20f, 13f)
        IconPathDrawer.traceDart(this)
        IconPathDrawer.drawLongLine(this)
        relativeLineTo(-4f, -3f)
        relativeLineTo(-4f, 3f)
        IconPathDrawer.appendMarkClosing(this)
        fillType = Path.FillType.WINDING
    }

    private val path5Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFF000000.toInt()
        // 25 out of 255 is about 10% opacity, so this black layer only slightly darkens what was
        // drawn before it.
        alpha = 25
    }
    private val path5Path = PathBuilder().apply {
        // Uses the same start helper as the base path but one unit lower, at (6, 21), so this
        // layer sits offset below it.
        moveTo(6f, 21f)
        IconPathDrawer.appendPinBaseStart(this)
        IconPathDrawer.appendShadowTop(this)
        relativeSmoothCubicTo(-10.96f, -1f, -18f, -1f, false)
        relativeCubicTo(-7.04f, 0f, -18f, 1f, -18f, 1f)
        IconPathDrawer.appendBaseClosing(this)
        fillType = Path.FillType.WINDING
    }

    private val path6Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFF7E9E.toInt()
    }
    private val path6Path = PathBuilder().apply {
        moveTo(15.26f, 5.19f)
        arcTo(5.94f, 5.94f, 0f, false, false, 13.5f, 5f)
        IconPathDrawer.appendLeftLoopStart(this)
        relativeHorizontalTo(6.45f)
        relativeArcTo(19.23f, 19.23f, 0f, false, false, -2.51f, -3.44f)
        relativeArcTo(5.06f, 5.06f, 0f, false, false, -2.18f, -1.37f)
        close()
        relativeMoveTo(8.58f, 5.64f)
        IconPathDrawer.drawTinyDipTwo(this)
        relativeLineTo(-0.03f, -0.04f)
        relativeArcTo(26.64f, 26.64f, 0f, false, false, -0.33f, -0.64f)
        relativeCubicTo(-0.23f, -0.42f, -0.55f, -1f, -0.94f, -1.65f)
        relativeArcTo(22.1f, 22.1f, 0f, false, false, -2.98f, -4.04f)
        arcTo(8.05f, 8.05f, 0f, false, false, 16.1f, 2.3f)
        cubicTo(15.04f, 2f, 14.11f, 2f, 13.53f, 2f)
        IconPathDrawer.drawNickTiny(this)
        IconPathDrawer.appendLeftLoopEnd(this)
        relativeHorizontalTo(11.43f)
        relativeLineTo(-1.09f, -2.17f)
        close()
        // EVEN_ODD leaves unfilled any area enclosed by both contours of this path.
        fillType = Path.FillType.EVEN_ODD
    }

    private val path7Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFF89AA.toInt()
    }
    /**
     * Nearly a mirror image of path6Path about x ≈ 23.7: it starts at x 32.2 against 15.26, and
     * paired arcs have opposite sweep flags, because mirroring reverses the direction of travel.
     */
    private val path7Path = PathBuilder().apply {
        moveTo(32.2f, 5.19f)
        arcTo(6.0f, 6.0f, 0f, false, true, 33.99f, 5f)
        relativeArcTo(2.5f, 2.5f, 0f, true, true, 0f, 5f)
        IconPathDrawer.drawHorizontalSpan(this)
        relativeArcTo(19.23f, 19.23f, 0f, false, true, 2.52f, -3.44f)
        relativeArcTo(5.1f, 5.1f, 0f, false, true, 2.19f, -1.37f)
        close()
        relativeMoveTo(-8.61f, 5.64f)
        IconPathDrawer.drawTinyDipTwo(this)
        relativeLineTo(0.03f, -0.04f)
        relativeArcTo(18.86f, 18.86f, 0f, false, true, 0.34f, -0.64f)
        relativeCubicTo(0.22f, -0.42f, 0.55f, -1f, 0.94f, -1.65f)
        relativeCubicTo(0.77f, -1.27f, 1.85f, -2.9f, 2.99f, -4.04f)
        relativeArcTo(8.09f, 8.09f, 0f, false, true, 3.47f, -2.13f)
        relativeCubicTo(1.07f, -0.31f, 2f, -0.31f, 2.59f, -0.31f)
        IconPathDrawer.appendRightLoopSide(this)
        relativeArcTo(5.51f, 5.51f, 0f, true, true, 0f, 11f)
        IconPathDrawer.appendRightLoopEnd(this)
        relativeLineTo(1.09f, -2.17f)
        close()
        fillType = Path.FillType.EVEN_ODD
    }

    private val path8Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFF000000.toInt()
        alpha = 25
    }
    private val path8Path = PathBuilder().apply {
        // If the builder starts at the origin, the points run (23.18, 9.57), (23.72, 10.59),
        // (22.52, 12.99), (21.5, 12.99) and back to (23.18, 9.57). In that case the last relative
        // line lands exactly on the start before close().
        relativeMoveTo(23.18f, 9.57f)
        relativeLineTo(0.54f, 1.02f)
        relativeLineTo(-1.2f, 2.4f)
        horizontalTo(21.5f)
        relativeLineTo(1.68f, -3.42f)
        close()
        fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2Path.path, path2Paint)
        canvas.drawPath(path4Path.path, path4Paint)
        canvas.drawPath(path5Path.path, path5Paint)
        canvas.drawPath(path6Path.path, path6Paint)
        canvas.drawPath(path7Path.path, path7Paint)
        // Drawn last so its faint black tint lies over every other layer.
        canvas.drawPath(path8Path.path, path8Paint)
    }
}
