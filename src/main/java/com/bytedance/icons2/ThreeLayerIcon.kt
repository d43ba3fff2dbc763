/*
 * Draws a black base outline and then three filled layers over it in white, a dark color and an
 * accent color, after calling drawScaled with 48. The first init block builds the base into the
 * inherited builder. Each layer is a separate path, and the last init block registers their paints
 * once all three exist.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a base path with three colored layers.
 */
class ThreeLayerIcon : PathDrawable() {

    init {
        IconPathDrawer.drawPath10(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.apply {
            style = Paint.Style.FILL
            // -16777216 is 0xFF000000, opaque black.
            color = -16777216
        }
    }
    private val whitePath = PathBuilder().apply {
        IconPathDrawer.drawCurvedHandle(this)
        // Absolute: sets x to 9.82 regardless of where the preceding helper ended.
        horizontalTo(9.82f)
        IconPathDrawer.drawGlyph137(this)
        IconPathDrawer.drawIconPath242(this)
        IconPathDrawer.drawIcon262(this)
        relativeCubicTo(0f, -0.4f, 0.28f, -0.69f, 0.6f, -0.72f)
        relativeCubicTo(0.15f, -0.02f, 0.3f, 0.02f, 0.45f, 0.1f)
        IconPathDrawer.drawIconPath295(this)
        setFillType(Path.FillType.WINDING)
    }
    private val whitePaint = Paint().apply {
        style = Paint.Style.FILL
        color = -1
    }
    private val darkPath = PathBuilder().apply {
        IconPathDrawer.drawGlyph742(this)
        relativeLineTo(0.03f, -0.02f)
        relativeLineTo(0.05f, -0.01f)
        IconPathDrawer.drawSmallCurve(this)
        IconPathDrawer.drawSmudge(this)
        IconPathDrawer.drawGlyphPart15(this)
        // These six steps add up to 0.21 right and 0.12 up.
        relativeLineTo(0.03f, -0.02f)
        relativeLineTo(0.01f, -0.01f)
        relativeLineTo(0.03f, -0.03f)
        relativeLineTo(0.04f, -0.02f)
        relativeLineTo(0.05f, -0.03f)
        relativeLineTo(0.05f, -0.01f)
        IconPathDrawer.drawDarkTail(this)
        setFillType(Path.FillType.WINDING)
    }
    private val darkPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -14289682
    }
    private val accentPath = PathBuilder().apply {
        // On the still-empty builder this offset is measured from the origin, so the subpath
        // starts at absolute 39.77, 24.0.
        relativeMoveTo(39.77f, 24.0f)
        relativeLineTo(-1.25f, -0.93f)
        relativeCubicTo(0f, 0.02f, 0.02f, 0.03f, 0.03f, 0.04f)
        // The seven short steps starting here add up to 0.12 right and 0.18 down.
        relativeLineTo(0.02f, 0.02f)
        relativeLineTo(0.01f, 0.01f)
        relativeLineTo(0.02f, 0.03f)
        relativeLineTo(0.01f, 0.02f)
        relativeLineTo(0.02f, 0.03f)
        relativeLineTo(0.02f, 0.02f)
        relativeLineTo(0.02f, 0.05f)
        IconPathDrawer.drawShape524(this)
        relativeLineTo(0.02f, 0.05f)
        IconPathDrawer.drawShape534(this)
        relativeLineTo(0.02f, 0.06f)
        relativeVerticalTo(7.77f)
        relativeCubicTo(0f, 0.3f, -0.34f, 0.48f, -0.59f, 0.3f)
        IconPathDrawer.drawAccentStep(this)
        // Radius 0.72 with a chord of about 0.45, well under the 1.44 diameter, gives a small
        // rounded turn.
        relativeArcTo(0.72f, 0.72f, 0f, false, true, 0.44f, 0.1f)
        relativeLineTo(0.01f, 0.01f)
        relativeLineTo(-1.26f, -0.93f)
        close()
        // Runs after close, so whatever this helper adds is appended after the closed accent
        // subpath.
        IconPathDrawer.drawGlyph134(this)
        setFillType(Path.FillType.WINDING)
    }
    private val accentPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -119723
    }
    init {
        paints.add(whitePaint)
        paints.add(darkPaint)
        paints.add(accentPaint)
    }
    

    /**
     * Paints in stacking order: base, white, dark, then the accent on top.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(whitePath.path, whitePaint)
        canvas.drawPath(darkPath.path, darkPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
