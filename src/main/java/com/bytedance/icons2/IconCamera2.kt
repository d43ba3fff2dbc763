/*
 * Builds five vector paths once in the constructor and paints four of them back to front each time
 * the drawable is drawn. The constructor fills each PathBuilder from shared PathSegments pieces
 * and inline commands, sets its fill type, gives it a fill Paint and adds that paint to the
 * inherited paints list. drawContent then calls drawScaled, clips to clipPath and draws ring,
 * body, bolt and dot in that order. No path is changed after construction, so drawing only replays
 * the stored geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconCamera2 : PathDrawable() {
    private val boltPath = PathBuilder()
    private val boltPaint: Paint

    private val ringPath = PathBuilder()
    private val ringPaint: Paint

    private val dotPath = PathBuilder()
    private val dotPaint: Paint

    private val clipPath = PathBuilder()
    private val clipPaint: Paint

    private val bodyPath = PathBuilder()
    private val bodyPaint: Paint

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the PathBuilders
     * above already exist here, and each Paint val without an initializer must be assigned exactly
     * once in this block.
     */
    init {
        MethodCollector.i(4170)
        clipPaint = Paint()

        PathSegments.drawPath10(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        ringPaint = Paint()

        PathSegments.drawSquareLoop4(ringPath)
        ringPath.fillType = Path.FillType.WINDING

        ringPaint.style = Paint.Style.FILL
        // The same ARGB int is given to boltPaint and dotPaint below, so the ring, bolt and dot
        // share one colour.
        ringPaint.color = -0x648e5
        paints.add(ringPaint)

        bodyPaint = Paint()

        // These seven pieces append to one builder in this order, and any relative command a piece
        // starts with is measured from where the previous piece ended, so reordering them changes
        // the outline.
        PathSegments.drawShape226(bodyPath)
        PathSegments.drawSmallCapArc(bodyPath)
        PathSegments.drawGlyph075(bodyPath)
        PathSegments.drawIconPart85(bodyPath)
        PathSegments.traceIconPath35(bodyPath)
        PathSegments.drawShape155(bodyPath)
        PathSegments.drawShape793(bodyPath)
        bodyPath.fillType = Path.FillType.WINDING

        bodyPaint.style = Paint.Style.FILL
        // Opaque white, so the body covers the ring wherever they overlap.
        bodyPaint.color = 0xFFFFFFFF.toInt()
        paints.add(bodyPaint)

        boltPaint = Paint()

        boltPath.relativeMoveTo(15.66f, 29.24f)
        boltPath.relativeLineTo(-4.37f, 4.37f)
        PathSegments.drawCurveTail07(boltPath)
        PathSegments.drawGlyph555(boltPath)
        PathSegments.drawPlusShape(boltPath)
        PathSegments.drawShape604(boltPath)
        boltPath.relativeArcToRelative(1.0f, 1.0f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = false, dx1 = -0.27f, dy1 = -0.69f)
        boltPath.relativeLineTo(-4.82f, -5.19f)
        boltPath.relativeArcToRelative(2f, 2f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = false, dx1 = -2.88f, dy1 = -0.05f)
        // This is the only absolute point in the bolt outline; the relative steps before and after
        // it are measured from whatever point the preceding commands reached.
        boltPath.lineTo(22.0f, 32.4f)
        boltPath.relativeLineTo(-3.59f, -3.23f)
        boltPath.relativeArcToRelative(2f, 2f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = false, dx1 = -2.75f, dy1 = 0.07f)
        boltPath.close()
        boltPath.fillType = Path.FillType.WINDING

        boltPaint.style = Paint.Style.FILL
        boltPaint.color = -0x648e5
        paints.add(boltPaint)

        dotPaint = Paint()

        // With centre 18.5 and radius 3.5 the dot spans 15 to 22 on both axes.
        dotPath.addCircle(18.5f, 18.5f, 3.5f, Path.Direction.CW)

        dotPaint.style = Paint.Style.FILL
        dotPaint.color = -0x648e5
        paints.add(dotPaint)
        MethodCollector.o(4170)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4189)
        drawScaled(canvas, 48.0f)
        // Every later draw in this method is limited to the inside of clipPath.
        canvas.clipPath(clipPath.path)

        // Canvas draws in call order, so each later path paints over the earlier ones: the bolt
        // and dot land on top of the white body.
        canvas.drawPath(ringPath.path, ringPaint)

        canvas.drawPath(bodyPath.path, bodyPaint)

        canvas.drawPath(boltPath.path, boltPaint)

        canvas.drawPath(dotPath.path, dotPaint)
        MethodCollector.o(4189)
    }

}
