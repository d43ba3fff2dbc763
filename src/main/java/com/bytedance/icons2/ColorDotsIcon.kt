/*
 * Draws a 48-unit icon of four colored shapes laid over a filled ring, all cut to a shared clip
 * shape. Each layer path is built once during construction together with its own fill Paint, which
 * is added to the inherited paints list. Each layer has two closed contours under the even-odd
 * rule. The four layers start at points that are quarter-turns of one another about (24, 24), so
 * they sit evenly around the center. drawContent applies drawScaled and the clip first, then
 * paints the ring and layers 1 to 4 in order, later ones over earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ColorDotsIcon : PathDrawable() {

    /**
     * Because Kotlin runs initializers in declaration order, this call precedes every path built
     * below, and the call with 3437 at the end follows them.
     */
    init {
        MethodCollector.i(3437)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }
    /**
     * Declared before outerPath because that path's apply block sets this paint's style and color.
     */
    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawRingWithBar(this)
        setFillType(Path.FillType.EVEN_ODD)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -526345
        paints.add(outerPaint)
    }
    private val layer1Paint = Paint()
    private val layer1Path = PathBuilder().apply {
        // (20.63, 11.35) is (24, 24) offset by (-3.37, -12.65). Turning that offset a quarter turn
        // clockwise gives (12.65, -3.37), which is layer2's start (36.65, 20.63). Repeating the
        // turn gives layer3's (27.37, 36.65) and layer4's (11.35, 27.37).
        moveTo(20.63f, 11.35f)
        // The chord of 5.06 equals twice the 2.53 radius, so this arc is exactly a half circle
        // whichever arc flag is set, ending at (20.63, 16.41).
        relativeArcTo(2.53f, 2.53f, 0f, true, false, 0f, 5.06f)
        IconPathDrawer.drawArcSmallA(this)
        IconPathDrawer.drawShortNotch(this)
        relativeCubicTo(0f, -1.4f, -1.13f, -2.53f, -2.53f, -2.53f)
        close()
        // The second contours' moves follow the same quarter-turn pattern: (0, 6.75) here, (-6.75,
        // 0) in layer2, (0, -6.75) in layer3 and (6.75, 0) in layer4.
        relativeMoveTo(0f, 6.75f)
        IconPathDrawer.drawHeavyStroke(this)
        IconPathDrawer.appendLowerStroke(this)
        IconPathDrawer.drawHalfRing(this)
        close()

        // Under EVEN_ODD, any area where this layer's two contours overlap is left unpainted,
        // whatever their directions.
        setFillType(Path.FillType.EVEN_ODD)
        layer1Paint.style = Paint.Style.FILL
        layer1Paint.color = -13187600
        paints.add(layer1Paint)
    }
    private val layer2Paint = Paint()
    private val layer2Path = PathBuilder().apply {
        moveTo(36.65f, 20.63f)
        IconPathDrawer.appendRightStroke(this)
        IconPathDrawer.shortVerticalStroke(this)
        IconPathDrawer.drawArcSmallA(this)
        relativeCubicTo(1.4f, 0f, 2.53f, -1.14f, 2.53f, -2.53f)
        close()
        relativeMoveTo(-6.75f, 0f)
        IconPathDrawer.drawClipCorner(this)
        IconPathDrawer.appendInnerStroke(this)
        // As with the first half circle in layer1, the 5.06 chord is the full diameter, so this
        // arc is a half circle.
        relativeArcTo(2.53f, 2.53f, 0f, true, false, 5.06f, 0f)
        close()

        setFillType(Path.FillType.EVEN_ODD)
        layer2Paint.style = Paint.Style.FILL
        layer2Paint.color = -13715843
        paints.add(layer2Paint)
    }
    private val layer3Paint = Paint()
    private val layer3Path = PathBuilder().apply {
        moveTo(27.37f, 36.65f)
        IconPathDrawer.drawHalfRing(this)
        IconPathDrawer.appendBottomStroke(this)
        IconPathDrawer.shortVerticalStroke(this)
        relativeCubicTo(0f, 1.4f, 1.13f, 2.53f, 2.53f, 2.53f)
        close()
        relativeMoveTo(0f, -6.75f)
        IconPathDrawer.appendLowerStroke(this)
        relativeArcTo(2.53f, 2.53f, 0f, false, false, 0f, -5.06f)
        IconPathDrawer.drawHeavyStroke(this)
        close()

        setFillType(Path.FillType.EVEN_ODD)
        layer3Paint.style = Paint.Style.FILL
        layer3Paint.color = -1265106
        paints.add(layer3Paint)
    }
    private val layer4Paint = Paint()
    private val layer4Path = PathBuilder().apply {
        moveTo(11.35f, 27.37f)
        IconPathDrawer.appendLeftStroke(this)
        IconPathDrawer.drawShortNotch(this)
        IconPathDrawer.appendBottomStroke(this)
        relativeArcTo(2.53f, 2.53f, 0f, false, false, -2.53f, 2.53f)
        close()
        relativeMoveTo(6.75f, 0f)
        IconPathDrawer.appendInnerStroke(this)
        IconPathDrawer.appendLeftStroke(this)
        IconPathDrawer.drawClipCorner(this)
        close()

        setFillType(Path.FillType.EVEN_ODD)
        layer4Paint.style = Paint.Style.FILL
        layer4Paint.color = -2089382
        paints.add(layer4Paint)
    }

    init {
        MethodCollector.o(3437)
    }

    /**
     * Where the layers overlap, the one drawn later covers the others, so layer4 ends up on top.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3455)
        drawScaled(canvas, 48f)
        // Clipping precedes every draw; any path drawn before this line would escape the clip.
        canvas.clipPath(clipPath.build())
        canvas.drawPath(outerPath.build(), outerPaint)
        canvas.drawPath(layer1Path.build(), layer1Paint)
        canvas.drawPath(layer2Path.build(), layer2Paint)
        canvas.drawPath(layer3Path.build(), layer3Paint)
        canvas.drawPath(layer4Path.build(), layer4Paint)
        MethodCollector.o(3455)
    }
}
