/*
 * Paints a round badge: a white disc of radius 24 centred at (24, 24), a gradient disc of radius
 * 20 on the same centre, and a white glyph over both, all under a clip path. The init block builds
 * every path and paint once, and drawContent only replays them. drawContent calls drawScaled with
 * 48, sets the clip, and then draws the three layers. The three drawn paints are added to the
 * inherited paints list in the same order they are drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientBadgeIcon : PathDrawable() {
    /**
     * Clip outline built by IconPathDrawer.drawPath10. It is never filled itself and is only
     * passed to canvas.clipPath, so it bounds what the three filled paths can show.
     */
    private val clipPath: PathBuilder
    private val clipPaint: Paint
    private val circlePath: PathBuilder
    private val circlePaint: Paint
    private val gradientPath: PathBuilder
    private val gradientPaint: Paint
    private val glyphPath: PathBuilder
    private val glyphPaint: Paint

    init {
        MethodCollector.i(3406)
        // Gradient axis runs from (-13.49, 24) to (26.51, 58.98), a step of (40, 34.98), with the
        // first colour at stop 0 and the second at stop 1. Projected onto that axis, the disc
        // centre (24, 24) sits at about t = 0.53 and the radius-20 disc spans about t = 0.16 to
        // 0.91, so the CLAMP end colours are never reached inside it.
        val shader = LinearGradient(
            -13.49f,
            24.0f,
            26.51f,
            58.98f,
            intArrayOf(-0xe89c,
                -0x12cb6b),
            floatArrayOf(0.0f, 1.0f),
            Shader.TileMode.CLAMP
        )
        clipPaint = Paint()
        clipPath = PathBuilder()
        IconPathDrawer.drawPath10(clipPath)
        clipPath.setFillType(Path.FillType.WINDING)
        circlePaint = Paint()
        circlePath = PathBuilder()
        // This radius-24 disc lies under the radius-20 gradient disc on the same centre, so a
        // 4-unit white ring shows around the gradient. -0x1 is 0xFFFFFFFF, opaque white.
        circlePath.addCircle(24.0f, 24.0f, 24.0f, Path.Direction.CW)
        circlePaint.setStyle(Paint.Style.FILL)
        circlePaint.setColor(-0x1)
        paints.add(circlePaint)
        gradientPaint = Paint()
        gradientPath = PathBuilder()
        gradientPath.addCircle(24.0f, 24.0f, 20.0f, Path.Direction.CW)
        gradientPaint.setStyle(Paint.Style.FILL)
        gradientPaint.setShader(shader)
        paints.add(gradientPaint)
        glyphPaint = Paint()
        glyphPath = PathBuilder()
        // The glyph is one continuous outline. Each IconPathDrawer call appends from the current
        // point, and the inline steps are relative, so reordering or dropping a call shifts every
        // later segment.
        glyphPath.moveTo(22.68f, 14.0f)
        IconPathDrawer.drawSmallTick(glyphPath)
        IconPathDrawer.drawIconPath40(glyphPath)
        IconPathDrawer.drawLineNeg798(glyphPath)
        IconPathDrawer.drawSmallTick(glyphPath)
        IconPathDrawer.shortRise(glyphPath)
        glyphPath.relativeCubicTo(0.0f, 0.2f, 0.15f, 0.35f, 0.35f, 0.35f)
        IconPathDrawer.drawEdgeLine(glyphPath)
        IconPathDrawer.drawIconPath40(glyphPath)
        IconPathDrawer.drawIconPath610(glyphPath)
        IconPathDrawer.drawIconPath496(glyphPath)
        IconPathDrawer.drawIconPath187(glyphPath)
        IconPathDrawer.drawSegment67(glyphPath)
        IconPathDrawer.drawEdgeLine(glyphPath)
        IconPathDrawer.drawIconPath187(glyphPath)
        IconPathDrawer.drawSlantLine4(glyphPath)
        IconPathDrawer.drawCurveDetailC(glyphPath)
        IconPathDrawer.drawLineNeg798(glyphPath)
        IconPathDrawer.drawSegment67(glyphPath)
        IconPathDrawer.drawCurveDetailC(glyphPath)
        glyphPath.relativeHorizontalTo(-2.64f)
        glyphPath.close()
        glyphPath.setFillType(Path.FillType.WINDING)
        glyphPaint.setStyle(Paint.Style.FILL)
        glyphPaint.setColor(-0x1)
        paints.add(glyphPaint)
        MethodCollector.o(3406)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3514)
        drawScaled(canvas, 48.0f)
        // The clip is set before the three draws, so it limits all of them. Moving it below a draw
        // would leave that draw unclipped.
        canvas.clipPath(clipPath.getPath())
        canvas.drawPath(circlePath.getPath(), circlePaint)
        canvas.drawPath(gradientPath.getPath(), gradientPaint)
        canvas.drawPath(glyphPath.getPath(), glyphPaint)
        MethodCollector.o(3514)
    }
}
