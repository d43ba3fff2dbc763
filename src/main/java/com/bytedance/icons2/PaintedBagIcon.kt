/*
 * Builds two filled shapes in the constructor and draws them on each drawContent call: pathBuilder
 * with the inherited paint, then path with paint2 on top. pathBuilder is one subpath started at
 * (16, 20) and finished by two IconPathDrawer helpers. path holds two closed subpaths traced
 * mostly by helpers, with a few inline moves, cubics and small arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedBagIcon : PathDrawable() {

    /**
     * A default Paint that drawContent uses for path; no color or style is set on it here.
     */
    private val paint2 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(2816)

        // path1
        pathBuilder.moveTo(16f, 20f)
        IconPathDrawer.drawIconPath433(pathBuilder)
        IconPathDrawer.drawIconPath452(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // path2
        path.moveTo(41.68f, 39.24f)
        IconPathDrawer.drawHandleStart(path)
        IconPathDrawer.drawIconPath514(path)
        IconPathDrawer.drawDiagonalPair4(path)
        path.cubicTo(40.18f, 4.0f, 38.22f, 4.0f, 34.3f, 4.0f)
        IconPathDrawer.drawStemMid(path)
        IconPathDrawer.drawWaveTail2(path)
        path.relativeCubicTo(-0.76f, 1.5f, -0.76f, 3.46f, -0.76f, 7.38f)
        IconPathDrawer.drawIconPath772(path)
        path.relativeHorizontalTo(3.1f)
        // Radius 0.5 over a move of (0.35, 0.15), about 0.38 long, makes a short corner rounding
        // rather than a half circle.
        path.relativeArcTo(0.5f,0.5f,  0.0f, false, true, 0.35f,  0.15f)
        IconPathDrawer.drawDiagonalPairTail(path)
        IconPathDrawer.drawDeepArc(path)
        IconPathDrawer.drawIconPath227(path)
        path.relativeArcTo(0.5f,0.5f,  0.0f, false, true, 0.36f, -0.15f)
        IconPathDrawer.drawPathStep19(path)
        IconPathDrawer.drawIconPath30(path)
        path.close()
        path.moveTo(6.5f, 15.2f)
        IconPathDrawer.drawPart61(path)
        path.cubicTo(10.39f, 8.0f, 11.67f, 8.0f, 13.7f, 8.0f)
        IconPathDrawer.drawLongArc(path)
        IconPathDrawer.drawGlyphCorner(path)
        IconPathDrawer.appendTurnBack(path)
        path.relativeArcTo(4.5f,4.5f,  0.0f, false, false, -3.17f, 1.32f)
        // This absolute lineTo pins the point to (24, 41.34) no matter where the preceding
        // relative commands ended.
        path.lineTo(24.0f, 41.34f)
        path.relativeLineTo(-4.03f, -4.02f)
        // arcTo takes absolute end coordinates, so the following relative commands continue from
        // (16.8, 36) regardless of earlier offsets.
        path.arcTo(4.5f, 4.5f, 0.0f, false, false, 16.8f, 36.0f)
        IconPathDrawer.drawStemMid(path)
        IconPathDrawer.drawGlyphPart14(path)
        path.relativeCubicTo(-0.08f, -0.96f, -0.08f, -2.24f, -0.08f, -4.27f)
        IconPathDrawer.drawIconPath514(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)

        // paint2
        paints.add(paint2)
        MethodCollector.o(2816)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2931)
        drawScaled(canvas, 48f)
        // path1->path2
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after pathBuilder, so path lies on top wherever the two overlap.
        canvas.drawPath(path.path, paint2)
        MethodCollector.o(2931)
    }
}
