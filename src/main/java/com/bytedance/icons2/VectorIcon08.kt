/*
 * Builds three paths once in the constructor and draws them after drawScaled with 48. The
 * inherited pathBuilder holds a rounded outer outline with a diamond cut out of its middle.
 * fillPath and strokePath are built by the same two helpers, around start and lineTo points that
 * differ by exactly 10 in y. Both extra paints are appended to the inherited paints list, and
 * drawContent draws pathBuilder, then fillPath, then strokePath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon08: PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder
    init {
        // Outer outline: from (26.91, 3.33) over a radius-6 top to (21.09, 3.33), down-left to
        // (5.03, 12.25), round a radius-2 corner to (5.03, 15.75), then through helpers and
        // matching arcs back up to the start.
        pathBuilder.moveTo(26.91f,3.33f)
        pathBuilder.relativeArcTo(6f,6f, 0f, false, false,-5.82f,0f)
        pathBuilder.lineTo(5.03f,12.25f)
        pathBuilder.relativeArcTo(2f,2f,0f,false,false,0f,3.5f)
        IconPathDrawer.drawDiagonalTo16x9(pathBuilder)

        pathBuilder.relativeArcTo(6f,6f,0f,false,false,5.82f,0f)
        IconPathDrawer.drawDiagonalJump(pathBuilder)
        pathBuilder.relativeArcTo(2f,2f,0f,false,false,0f,-3.5f)
        pathBuilder.lineTo(26.91f,3.33f)
        pathBuilder.close()

        // From (26.91, 3.33) this lands at (23.03, 6.83). The diamond runs to (37.88, 14), (24.98,
        // 21.17) and (10.12, 14), turning opposite to the outer outline, so WINDING leaves it
        // unfilled.
        pathBuilder.relativeMoveTo(dx=-3.88f,dy=3.5f)
        pathBuilder.relativeArcTo(2f,2f,0f,false,true,1.94f,0f)
        pathBuilder.lineTo(37.88f,14f)
        pathBuilder.relativeLineTo(dx=-12.9f,dy=7.17f)
        pathBuilder.relativeArcTo(2f,2f,0f,false,true,-1.95f,0f)
        pathBuilder.lineTo(10.12f,14f)
        pathBuilder.relativeLineTo(dx=12.9f,dy=-7.17f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // 追踪形状从 (4.25, 23.03) 开始
        fillPaint = Paint()
        fillPath = PathBuilder()
        fillPath.moveTo(4.25f, 23.03f)

        IconPathDrawer.drawDoubleArcs(fillPath)
// 画线到绝对坐标 (5.03, 25.75)
        fillPath.lineTo(5.03f, 25.75f)

        IconPathDrawer.drawHookTail2(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)

        strokePaint = Paint()
        strokePath = PathBuilder()
        // Same steps as fillPath, with the start and the lineTo target each 10 lower in y.
        strokePath.moveTo(4.25f, 33.03f)

        IconPathDrawer.drawDoubleArcs(strokePath)
// 画线到绝对坐标 (5.03, 35.75)
        strokePath.lineTo(5.03f, 35.75f)

        IconPathDrawer.drawHookTail2(strokePath)
        strokePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(fillPath.getPath(), fillPaint)
        // Drawn last, so it covers the other two paths wherever they overlap.
        canvas.drawPath(strokePath.getPath(), strokePaint)
    }

}
