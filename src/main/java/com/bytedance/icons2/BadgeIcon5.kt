/*
 * Builds two filled outlines once, in the constructor, and paints them on every draw. The
 * inherited pathBuilder gets an even-odd shape filled with opaque white. It is assembled from
 * PathSegments helpers mixed with inline relative lines, arcs and curves. darkPath gets a second
 * even-odd shape filled with an opaque green. drawContent calls drawScaled with 48f first, then
 * paints the white path and then the green one, so green covers white wherever the two overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BadgeIcon5: PathDrawable() {

    private val darkPaint = Paint()
    private val darkPath: PathBuilder

    init {
        MethodCollector.i(3575)
        pathBuilder.apply {
            PathSegments.drawMidSpan(this)
            PathSegments.drawIconPath41(this)
            relativeHorizontalTo(19.78f)
            arcTo(
                10.93f,
                10.93f,
                0.0f,
                false,
                true,
                -1.6f,
                -4.0f
            )
            PathSegments.drawGlyph9Close(this)
            PathSegments.drawGlyphShoulder(this)
            relativeVerticalTo(15.41f)
            relativeCubicTo(
                1.48f,
                0.42f,
                2.84f,
                1.15f,
                4.0f,
                2.1f
            )
            PathSegments.blockNotch(this)
            PathSegments.drawGlyphTail(this)
            relativeMoveTo(3.0f, 19.0f)
            PathSegments.traceIconPath28(this)
            PathSegments.drawCrossedShape(this)
            close()
            PathSegments.drawIconPath410(this)
            PathSegments.drawTurnedArrowB(this)
            PathSegments.drawNotchRight(this)
            // Under even-odd filling, any area enclosed by an even number of this path's contours
            // is left unfilled. A contour nested inside another therefore becomes a hole.
            setFillType(Path.FillType.EVEN_ODD)
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        // Starts at the absolute point (38, 45). Each relative command after this is an offset
        // from where the previous segment ended.
        darkPath = PathBuilder().apply {
            moveTo(38.0f, 45.0f)

            PathSegments.drawCircleSlash(this)
            relativeMoveTo(4.14f, -9.44f)
            PathSegments.drawPath87(this)
            relativeLineTo(-0.28f, -0.28f)
            PathSegments.drawIcon79(this)

            lineTo(37.0f, 37.3f)

            relativeLineTo(
                -1.44f,
                -1.44f
            )

            PathSegments.drawIcon79(this)
            relativeLineTo(-0.28f, 0.28f)
            PathSegments.drawMinorDrop(this)
            relativeLineTo(2.43f, 2.43f)
            PathSegments.traceDial(this)
            relativeLineTo(4.43f, -4.43f)
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        darkPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF0BE09B.toInt()
        }
        // Adds darkPaint to the inherited paints list only after its style and colour are set.
        paints.add(darkPaint)
        MethodCollector.o(3575)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3687)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(darkPath.path, darkPaint)
        MethodCollector.o(3687)
    }

}
