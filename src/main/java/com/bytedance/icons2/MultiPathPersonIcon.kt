/*
 * Draws a four-layer filled icon after calling drawScaled with 48: the inherited path in black,
 * then a white highlight, a dark layer and an accent layer, each painted over the ones before.
 * Each layer path is built once, when its property is initialized, by mixing inline relative
 * commands with shared IconPathDrawer segments. Every relative command starts from wherever the
 * previous one ended, so the calls in each block must keep their order. The final init block
 * registers the three layer paints after they exist, and drawContent repeats the same
 * base-to-accent order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon representation with multiple stacked paths.
 */
class MultiPathPersonIcon : PathDrawable() {

    /**
     * Fills the inherited builder and paint, and runs before the properties below because Kotlin
     * initializes in declaration order.
     */
    init {
        IconPathDrawer.drawRingLoop(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.apply {
            style = Paint.Style.FILL
            // -16777216 is 0xFF000000, opaque black.
            color = -16777216
        }
    }
    private val highlightPath = PathBuilder().apply {
        // The builder is still empty here, so the offset is measured from the origin and the path
        // starts at absolute 36.5, 23.22.
        relativeMoveTo(36.5f, 23.22f)
        relativeLineTo(-8.1f, -5.96f)
        // The chord here is about 0.57, just under the 0.64 diameter, so with the small-arc flag
        // this traces a little less than a half circle.
        relativeArcTo(0.32f, 0.32f, 0f, false, false, -0.51f, 0.26f)
        relativeVerticalTo(5.37f)
        relativeCubicTo(0f, 0.44f, -0.43f, 0.73f, -0.82f, 0.59f)
        relativeCubicTo(-0.04f, -0.01f, -6.64f, -4.82f, -8.55f, -6.22f)
        relativeArcTo(0.32f, 0.32f, 0f, false, false, -0.51f, 0.27f)
        IconPathDrawer.drawShape123(this)
        IconPathDrawer.drawSoftCorner(this)
        IconPathDrawer.drawGlyph384(this)
        relativeCubicTo(-0.24f, 0f, -0.43f, 0.2f, -0.43f, 0.43f)
        IconPathDrawer.drawRightLine(this)
        IconPathDrawer.drawShape753(this)
        relativeCubicTo(0.24f, 0f, 0.43f, -0.19f, 0.43f, -0.42f)
        IconPathDrawer.drawGlyph427(this)
        relativeCubicTo(0f, -0.49f, 0.54f, -0.79f, 0.95f, -0.53f)
        relativeLineTo(8.39f, 6.16f)
        relativeCubicTo(0.21f, 0.15f, 0.51f, 0f, 0.51f, -0.26f)
        // Absolute, unlike the relative steps around it: y becomes 24.8 whatever the previous
        // calls left.
        verticalTo(24.8f)
        // Two arcs of radius 0.6 round this corner; the first has a chord of about 0.82, under the
        // 1.2 diameter.
        relativeArcTo(0.6f, 0.6f, 0f, false, true, 0.53f, -0.62f)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, 0.38f, 0.1f)
        relativeLineTo(8.46f, 6.2f)
        relativeCubicTo(0.22f, 0.15f, 0.52f, 0f, 0.52f, -0.26f)
        IconPathDrawer.drawGlyph082(this)
        relativeCubicTo(0f, -0.28f, -0.12f, -0.38f, -0.18f, -0.45f)
        close()
        setFillType(Path.FillType.WINDING)
    }
    private val highlightPaint = Paint().apply {
        style = Paint.Style.FILL
        // -1 is 0xFFFFFFFF, opaque white, painted over the black base.
        color = -1
    }
    private val darkPath = PathBuilder().apply {
        moveTo(27.64f, 16.7f)
        IconPathDrawer.drawHookSegment(this)
        relativeVerticalTo(4.91f)
        relativeCubicTo(0f, 0.45f, -0.44f, 0.74f, -0.83f, 0.6f)
        relativeLineTo(1.14f, 0.82f)
        relativeCubicTo(0.38f, 0.14f, 0.81f, -0.15f, 0.82f, -0.59f)
        relativeVerticalTo(-5.37f)
        relativeCubicTo(0f, -0.24f, 0.25f, -0.39f, 0.45f, -0.3f)
        relativeLineTo(-0.7f, -0.51f)
        close()
        // Starts a second subpath after the first one closes; with winding fill, any overlap
        // between the two stays filled.
        moveTo(16.88f, 17.16f)
        relativeVerticalTo(5.64f)
        IconPathDrawer.drawSoftCorner(this)
        IconPathDrawer.drawShape635(this)
        relativeCubicTo(-0.24f, 0f, -0.43f, 0.19f, -0.43f, 0.43f)
        relativeVerticalTo(6.12f)
        relativeCubicTo(0f, 0.37f, 0.3f, 0.66f, 0.66f, 0.66f)
        IconPathDrawer.drawLowerEdge(this)
        IconPathDrawer.drawGlyph196(this)
        relativeCubicTo(0f, -0.24f, 0.2f, -0.43f, 0.43f, -0.43f)
        IconPathDrawer.drawShortLine(this)
        // These tiny steps add up to 0.13 right and 0.04 up, tracing a short curve as a polyline.
        relativeLineTo(0.04f, -0.01f)
        relativeLineTo(0.03f, -0.01f)
        relativeLineTo(0.04f, -0.01f)
        relativeLineTo(0.02f, -0.01f)
        relativeArcTo(0.7f, 0.7f, 0f, false, false, 0.04f, -0.02f)
        IconPathDrawer.drawSmallCurve(this)
        IconPathDrawer.drawFineSlant(this)
        IconPathDrawer.drawTinyCurve(this)
        relativeArcTo(0.63f, 0.63f, 0f, false, false, 0.25f, -0.32f)
        relativeArcTo(0.63f, 0.63f, 0f, false, false, 0.04f, -0.2f)
        IconPathDrawer.drawGlyph443(this)
        relativeArcTo(0.3f, 0.3f, 0f, false, true, 0f, -0.06f)
        IconPathDrawer.drawGlyph78(this)
        IconPathDrawer.drawTinyDipOne(this)
        relativeLineTo(0.02f, -0.03f)
        IconPathDrawer.drawTinyDipTwo(this)
        // Together these six steps move 0.09 right and 0.10 up in very small pieces.
        relativeLineTo(0.02f, -0.02f)
        relativeLineTo(0.01f, -0.02f)
        relativeLineTo(0.01f, -0.01f)
        relativeLineTo(0.02f, -0.02f)
        relativeLineTo(0.01f, -0.01f)
        relativeLineTo(0.02f, -0.02f)
        IconPathDrawer.drawTinyCurve(this)
        relativeLineTo(0.03f, -0.02f)
        relativeLineTo(0.04f, -0.02f)
        relativeLineTo(0.04f, -0.02f)
        relativeArcTo(0.32f, 0.32f, 0f, false, true, 0.25f, 0.04f)
        relativeLineTo(-0.74f, -0.54f)
        IconPathDrawer.drawHookSegment(this)
        close()
        setFillType(Path.FillType.WINDING)
    }
    private val darkPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -14289682
    }
    private val accentPath = PathBuilder().apply {
        moveTo(37.57f, 24.02f)
        // A radius of 121.36 against a chord of about 1.30 bows the arc by less than 0.002, so it
        // is almost a straight line.
        relativeArcTo(121.36f, 121.36f, 0f, false, false, -1.05f, -0.77f)
        relativeLineTo(0.01f, 0.02f)
        relativeLineTo(0.02f, 0.01f)
        relativeSmoothCubicTo(0f, 0.02f, 0.02f, 0.02f, false)
        IconPathDrawer.drawShape524(this)
        // These four steps add up to 0.06 right and 0.10 down.
        relativeLineTo(0.02f, 0.03f)
        relativeLineTo(0.02f, 0.02f)
        relativeLineTo(0.01f, 0.03f)
        relativeLineTo(0.01f, 0.02f)
        relativeArcTo(1f, 1f, 0f, false, true, 0.01f, 0.05f)
        IconPathDrawer.drawTinyDiag(this)
        IconPathDrawer.drawShape464(this)
        IconPathDrawer.drawTinyDiag(this)
        verticalTo(30.23f)
        relativeCubicTo(0f, 0.26f, -0.3f, 0.41f, -0.5f, 0.26f)
        relativeLineTo(0.7f, 0.52f)
        IconPathDrawer.drawSmallDroplet(this)
        IconPathDrawer.drawIcon372(this)
        relativeCubicTo(0f, -0.28f, -0.11f, -0.38f, -0.18f, -0.45f)
        close()
        // Second accent subpath; its two radius-0.6 arcs round a corner before the vertical run.
        moveTo(27.69f, 24.28f)
        relativeArcTo(0.6f, 0.6f, 0f, false, false, -0.38f, -0.1f)
        relativeArcTo(0.6f, 0.6f, 0f, false, false, -0.53f, 0.63f)
        relativeVerticalTo(5.42f)
        relativeCubicTo(0f, 0.26f, -0.3f, 0.41f, -0.51f, 0.26f)
        relativeLineTo(0.71f, 0.52f)
        IconPathDrawer.drawSmallDroplet(this)
        IconPathDrawer.appendVerticalTwentySix(this)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, 0.52f, -0.62f)
        relativeHorizontalTo(0.1f)
        relativeCubicTo(0.1f, 0f, 0.19f, 0.04f, 0.28f, 0.1f)
        relativeLineTo(-1.08f, -0.8f)
        close()
        // Third accent subpath, closed on its own before the shared fill type is set.
        moveTo(18.88f, 25.07f)
        relativeLineTo(-0.1f, -0.08f)
        relativeLineTo(-0.02f, -0.01f)
        relativeLineTo(-0.88f, -0.65f)
        relativeArcTo(0.62f, 0.62f, 0f, false, false, -0.95f, 0.53f)
        relativeVerticalTo(5.35f)
        relativeCubicTo(0f, 0.23f, -0.2f, 0.42f, -0.43f, 0.42f)
        IconPathDrawer.drawShape073(this)
        relativeVerticalTo(0.24f)
        IconPathDrawer.drawLeafStem2(this)
        IconPathDrawer.drawStemLine(this)
        relativeCubicTo(0.24f, 0f, 0.43f, -0.2f, 0.43f, -0.43f)
        IconPathDrawer.drawGlyph427(this)
        relativeArcTo(0.62f, 0.62f, 0f, false, true, 0.95f, -0.52f)
        relativeLineTo(-0.08f, -0.07f)
        close()
        setFillType(Path.FillType.WINDING)
    }
    private val accentPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -119723
    }
    /**
     * Runs after all three layer paints are initialized; the inherited paint is not added here.
     */
    init {
        paints.add(highlightPaint)
        paints.add(darkPaint)
        paints.add(accentPaint)
    }
    

    /**
     * The draw order sets the stacking: base, white highlight, dark layer, then the accent on top.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(highlightPath.path, highlightPaint)
        canvas.drawPath(darkPath.path, darkPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
