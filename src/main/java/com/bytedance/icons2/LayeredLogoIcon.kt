/*
 * Builds a layered logo in a 48-unit coordinate square from a clip outline, a black backdrop and
 * three coloured even-odd shapes stacked on top. All geometry and colours are fixed once in the
 * init block, partly from IconPathDrawer helpers that are passed the same builder and partly from
 * inline path commands. drawContent then clips to the outline and paints the layers back to front,
 * so later layers cover earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredLogoIcon: PathDrawable() {

    private val basePaint: Paint
    /**
     * Outline used only as the clip in drawContent; it is never filled.
     */
    private val basePath: PathBuilder
    private val shadowPaint: Paint
    private val shadowPath: PathBuilder
    private val leafPaint: Paint
    private val leafPath: PathBuilder
    private val glyphPaint: Paint
    private val glyphPath: PathBuilder
    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        MethodCollector.i(3357)
        // Add clip path
        basePaint = Paint()
        basePath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            this.setFillType(Path.FillType.WINDING)
        }

        // Add shadow path
        shadowPaint = Paint()
        // Built by the same helper as basePath, so the black fill covers exactly the clipped area
        // and acts as the background for every later layer.
        shadowPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            this.setFillType(Path.FillType.WINDING)
        }
        shadowPaint.style = Paint.Style.FILL
        // -16777216 is 0xFF000000, opaque black.
        shadowPaint.color = -16777216
        paints.add(shadowPaint)

        // Add leaf path
        leafPaint = Paint()
        leafPath = PathBuilder().apply {
            moveTo(29.93f, 8.94f)
            arcTo(7.82f, 7.82f, 0f, false, true, 29.68f, 7.0f)
            IconPathDrawer.drawIcon78(this)
            IconPathDrawer.drawLeafEdge(this)
            arcTo(10.42f, 10.42f, 0f, false, false, 9.13f, 29.1f)
            relativeCubicTo(0f, 5.77f, 4.65f, 10.44f, 10.4f, 10.44f)
            relativeCubicTo(5.66f, 0f, 10.27f, -4.54f, 10.4f, -10.2f)
            IconPathDrawer.drawLeafCurve(this)
            relativeArcTo(13.2f, 13.2f, 0f, false, false, 7.5f, 2.33f)
            IconPathDrawer.drawGlyph117(this)
            relativeArcTo(7.75f, 7.75f, 0f, false, true, -7.5f, -5.83f)
            close()
            // EVEN_ODD leaves areas covered by an even number of this path's overlapping contours
            // unfilled, so self-overlaps show as holes.
            this.setFillType(Path.FillType.EVEN_ODD)
        }
        leafPaint.style = Paint.Style.FILL
        leafPaint.color = -14289682
        // Each coloured layer's paint goes into the inherited paints list once its style and
        // colour are set.
        paints.add(leafPaint)

        // Add glyph path
        glyphPaint = Paint()
        glyphPath = PathBuilder().apply {
            // Starts about 1.45 units right of and below the leaf's start and repeats nearly the
            // same two relative cubic segments, so this white layer overlaps most of the leaf and
            // the leaf colour stays visible only outside it.
            moveTo(31.38f, 10.4f)
            relativeArcTo(7.82f, 7.82f, 0f, false, true, -0.24f, -1.94f)
            relativeHorizontalTo(-5.57f)
            IconPathDrawer.drawLeafEdge(this)
            relativeArcTo(10.42f, 10.42f, 0f, false, false, -11.85f, 10.34f)
            relativeCubicTo(0f, 5.76f, 4.65f, 10.44f, 10.4f, 10.44f)
            relativeCubicTo(5.66f, 0f, 10.27f, -4.54f, 10.4f, -10.2f)
            IconPathDrawer.drawCurveHook5(this)
            relativeArcTo(7.75f, 7.75f, 0f, false, true, -7.5f, -5.84f)
            close()
            this.setFillType(Path.FillType.EVEN_ODD)
        }
        glyphPaint.style = Paint.Style.FILL
        glyphPaint.color = -1
        paints.add(glyphPaint)

        // Add accent path
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            moveTo(29.82f, 8.46f)
            relativeArcTo(7.7f, 7.7f, 0f, false, false, 2.9f, 4.71f)
            relativeArcTo(7.75f, 7.75f, 0f, false, true, -1.59f, -4.71f)
            relativeHorizontalTo(-1.31f)
            close()
            // relativeMoveTo after close begins a new contour without a connecting edge, so this
            // path holds three separate closed shapes.
            relativeMoveTo(7.6f, 7.63f)
            relativeVerticalTo(4.27f)
            relativeArcTo(13.2f, 13.2f, 0f, false, true, -7.5f, -2.33f)
            relativeVerticalTo(11.31f)
            relativeArcTo(10.42f, 10.42f, 0f, false, true, -10.4f, 10.2f)
            relativeCubicTo(-2.5f, 0f, -4.8f, -0.89f, -6.59f, -2.37f)
            relativeCubicTo(1.9f, 2.34f, 4.8f, 3.83f, 8.05f, 3.83f)
            relativeCubicTo(5.66f, 0f, 10.27f, -4.55f, 10.4f, -10.2f)
            IconPathDrawer.drawCurveHook5(this)
            relativeCubicTo(-0.5f, 0f, -0.99f, -0.05f, -1.46f, -0.14f)
            close()
            relativeMoveTo(-16.44f, 4.02f)
            IconPathDrawer.drawNoteStem(this)
            relativeArcTo(4.6f, 4.6f, 0f, false, false, -3.9f, 8.29f)
            relativeArcTo(4.6f, 4.6f, 0f, false, true, 5.35f, -6.83f)
            verticalTo(20.2f)
            relativeCubicTo(-0.48f, -0.06f, -0.96f, -0.1f, -1.45f, -0.1f)
            close()
            this.setFillType(Path.FillType.EVEN_ODD)
        }
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -119723
        paints.add(accentPaint)
        MethodCollector.o(3357)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3421)
        // Called with 48 before any path is drawn, matching the 48-unit square the coordinates are
        // laid out in.
        drawScaled(canvas, 48f)
        // Order matters: the clip must be set before the fills, and each drawPath paints over the
        // earlier ones, so swapping two lines changes which colour shows where shapes overlap.
        canvas.apply {
            // Clip to base path
            clipPath(basePath.path)

            // Draw shadow path
            drawPath(shadowPath.path, shadowPaint)

            // Draw leaf path
            drawPath(leafPath.path, leafPaint)

            // Draw glyph path
            drawPath(glyphPath.path, glyphPaint)

            // Draw accent path
            drawPath(accentPath.path, accentPaint)
        }
        MethodCollector.o(3421)
    }
}
