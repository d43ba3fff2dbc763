/*
 * Unlike the disc icons, this icon puts a custom outline into the inherited background path and
 * fills it in one colour, then draws a detailed glyph in a second colour on top. The outline mixes
 * inline arcs and lines with IconPathParts edges. The glyph is traced as consecutive closed runs,
 * the later ones started with relativeMoveTo and built partly from the question pieces. Everything
 * is built once in init, and drawContent then scales and paints the background before the glyph.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RedBellIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder

    private val glyphPaint: Paint

    init {

        // pathBuilder receives this outline in place of the addCircle call the other icons use, so
        // only the area inside the outline gets the base colour.
        pathBuilder.apply {
            moveTo(41.08f, 16f)
            IconPathParts.drawOuterTopEdge(this)
            relativeVerticalTo(22.95f)
            // The chord of (-3.39, 1.43) is about 3.68, shorter than the 4-unit diameter, so this
            // is a true small arc of radius 2.
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.39f, 1.43f)
            relativeLineTo(-5.13f, -4.94f)
            IconPathParts.drawOuterLeftEdge(this)
            horizontalTo(20.09f)
            arcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 15.15f, 36f)
            IconPathParts.drawOuterBottomEdge(this)
            // A displacement of (11, -11) along a radius-11 arc is exactly a quarter circle.
            relativeArcTo(11f, 11f, 0f, isMoreThanHalf = false, isPositiveArc = false, 11f, -11f)
            IconPathParts.appendVerticalNegNine(this)
            IconPathParts.drawOuterClosingEdge(this)
            close()
            // For a single closed outline, WINDING gives the same result as EVEN_ODD unless the
            // outline crosses itself.
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF02C5DF.toInt()
        }

        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFF3F6D.toInt()
        }
        path = PathBuilder().apply {
            moveTo(8.11f, 2.09f)
            IconPathParts.drawPenNib(this)
            relativeHorizontalTo(18.21f)
            IconPathParts.drawHeaderShape(this)
            IconPathParts.drawRightStub(this)
            IconPathParts.drawHeaderEnd(this)
            close()
            relativeMoveTo(13.92f, 21.36f)
            relativeCubicTo(0f, 1.22f, -0.73f, 2.2f, -2.56f, 2.2f)
            relativeCubicTo(-1.82f, 0f, -2.55f, -0.98f, -2.55f, -2.2f)
            relativeCubicTo(0f, -1.22f, 0.73f, -2.21f, 2.55f, -2.21f)
            relativeCubicTo(1.83f, 0f, 2.56f, 0.99f, 2.56f, 2.2f)
            close()
            relativeMoveTo(-5.3f, -10.3f)
            relativeCubicTo(0f, 0.4f, -0.32f, 0.73f, -0.7f, 0.73f)
            IconPathParts.drawQuestionHookInner(this)
            relativeCubicTo(-0.4f, 0f, -0.7f, -0.33f, -0.7f, -0.73f)
            relativeCubicTo(0f, -3.46f, 3.36f, -5.5f, 6.42f, -5.5f)
            // Smooth curve whose first control point mirrors the previous one.
            reflectiveCurveTo(6.43f, 2.04f, 6.43f, 5.5f, true)
            relativeCubicTo(0f, 2.86f, -2.25f, 4.9f, -4.52f, 5.58f)
            relativeArcTo(0.42f, 0.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.08f, 0.04f)
            IconPathParts.drawQuestionStem(this)
            relativeCubicTo(0f, 0.43f, -0.34f, 0.78f, -0.76f, 0.78f)
            IconPathParts.drawQuestionStemBase(this)
            relativeArcTo(0.77f, 0.77f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.76f, -0.78f)
            relativeVerticalTo(-0.3f)
            relativeCubicTo(0f, -1.92f, 1.49f, -3.1f, 2.71f, -3.47f)
            relativeCubicTo(1.27f, -0.38f, 1.9f, -1.32f, 1.9f, -1.98f)
            relativeCubicTo(0f, -1.28f, -1.81f, -1.75f, -2.78f, -1.75f)
            relativeCubicTo(-0.97f, 0f, -2.77f, 0.47f, -2.77f, 1.75f)
            close()
            // With EVEN_ODD, any overlap between the glyph's closed runs is cut out, exposing the
            // background colour beneath.
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
    }
}
