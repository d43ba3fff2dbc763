/*
 * Draws a two-layer icon limited by a clip. clipPath is built entirely by one IconPathDrawer
 * helper. innerPath holds one small closed contour, and outerPath holds a rounded outline with
 * letter contours cut out of it by EVEN_ODD. drawContent applies the clip after drawScaled and
 * before both draws, so innerPath and outerPath appear only inside clipPath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedLayerIcon : PathDrawable() {

    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val innerPaint: Paint
    private val innerPath: PathBuilder
    private val outerPaint: Paint
    private val outerPath: PathBuilder

    init {
        MethodCollector.i(4257)
        clipPaint = Paint()
        clipPath = PathBuilder()
        IconPathDrawer.drawPath10(clipPath)
        clipPath.setFillType(Path.FillType.WINDING)
        innerPaint = Paint()
        innerPath = PathBuilder()
        // Small closed contour: after the helper it climbs 6.7 and falls 6.7, so it ends level
        // with where it began.
        innerPath.moveTo(22.5f, 24.6f)
        IconPathDrawer.drawSweepY(innerPath)
        innerPath.relativeLineTo(1.66f, -6.7f)
        innerPath.relativeLineTo(1.64f, 6.7f)
        innerPath.close()
        innerPath.setFillType(Path.FillType.WINDING)
        paints.add(innerPaint)
        outerPaint = Paint()
        outerPath = PathBuilder()
        // The outer contour chains arcs of radius 6.2 with straight runs. It ends with lineTo back
        // to (2.3, 22.57), so the edge added by close has zero length.
        outerPath.moveTo(2.3f, 22.57f)
        outerPath.relativeArcTo(6.2f, 6.2f, 0f, false, false, 7.74f, 9.47f)
        outerPath.lineTo(7.4f, 35.06f)
        outerPath.relativeArcTo(6.2f, 6.2f, 0f, false, false, 9.36f, 8.14f)
        outerPath.relativeLineTo(5.37f, -6.18f)
        outerPath.relativeArcTo(6.2f, 6.2f, 0f, false, false, 10.44f, 6.37f)
        outerPath.relativeLineTo(13.9f, -15.99f)
        outerPath.relativeArcTo(6.2f, 6.2f, 0f, false, false, -9.25f, -8.26f)
        outerPath.relativeArcTo(6.2f, 6.2f, 0f, false, false, -8.8f, -7.7f)
        outerPath.relativeLineTo(0.92f, -1.08f)
        outerPath.arcTo(6.2f, 6.2f, 0f, false, false, 20f, 2.23f)
        outerPath.lineTo(2.3f, 22.57f)
        outerPath.close()
        outerPath.relativeMoveTo(14.82f, -7.07f)
        outerPath.lineTo(12.5f, 32.75f)
        IconPathDrawer.drawShape39(outerPath)
        outerPath.relativeLineTo(1.08f, -4.43f)
        IconPathDrawer.drawShape773(outerPath)
        outerPath.relativeLineTo(1.09f, 4.43f)
        IconPathDrawer.drawIconPart592(outerPath)
        // The top edge at y 15.5 runs from 24.57 back 7.45 to 17.12. The height 32.75 − 15.5 =
        // 17.25 matches relativeVerticalTo(17.25) in the next contour.
        outerPath.lineTo(24.57f, 15.5f)
        outerPath.relativeHorizontalTo(-7.45f)
        outerPath.close()
        outerPath.relativeMoveTo(13.82f, 0f)
        outerPath.relativeVerticalTo(17.25f)
        IconPathDrawer.drawIconPart472(outerPath)
        IconPathDrawer.drawIconPath702(outerPath)
        IconPathDrawer.traceUmbo(outerPath)
        outerPath.close()
        // EVEN_ODD makes the letter contours holes in the rounded outline, leaving them unpainted.
        outerPath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(outerPaint)
        MethodCollector.o(4257)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4367)
        drawScaled(canvas, 48f)
        // The clip must come before the draws it limits. Moving it below them would leave both
        // paths unclipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        MethodCollector.o(4367)
    }
}
