/*
 * Builds one filled path in the constructor and draws it on each drawContent call without
 * rebuilding it. The init block writes an inline closed outline, then a chain of helper calls that
 * all receive the same pathBuilder, then two more subpaths pinned by absolute points. drawContent
 * calls drawScaled with 48, the extent of the literal coordinates, before filling the path with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon17 : PathDrawable(){
    init {
        // 复杂轮廓
        pathBuilder.apply {
            // The relative steps sum back to the start. They pass (37.63, 14.47) and (40.41,
            // 10.41), the absolute arc resets to (37.6, 8.3), and the last step ends at (32.83,
            // 12.77), so close() bridges only 0.01.
            moveTo(32.82f, 12.77f)
            relativeArcTo(3f, 3f, 0f, false, true, 1.69f, 1.7f)
            relativeLineTo(0.63f, 1.6f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.86f, 0f)
            relativeLineTo(0.63f, -1.6f)
            relativeArcTo(3f, 3f, 0f, false, true, 1.7f, -1.7f)
            relativeLineTo(1.18f, -0.46f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.1f, -1.9f)
            relativeLineTo(-0.8f, -0.22f)
            arcTo(3f, 3f, 0f, false, true, 37.6f, 8.3f)
            relativeLineTo(-0.58f, -1.63f)
            relativeArcTo(1f, 1f, 0f, false, false, -1.88f, 0f)
            relativeLineTo(-0.58f, 1.63f)
            relativeArcTo(3f, 3f, 0f, false, true, -2.03f, 1.9f)
            relativeLineTo(-0.79f, 0.21f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.1f, 1.9f)
            relativeLineTo(1.19f, 0.46f)
            close()
            // From here to close() the helpers run in order on one builder, so reordering them
            // reshapes the outline.
            moveTo(9f, 10f)
            drawCornerStep(pathBuilder)
            drawShape033(pathBuilder)
            traceCap(pathBuilder)
            drawGlyphSmallR(pathBuilder)
            drawRoundedEdge(pathBuilder)
            drawGlyph094(pathBuilder)
            drawArcCorner(pathBuilder)
            drawRidgeShape(pathBuilder)
            drawSquareArc(pathBuilder)
            drawRightRun2(pathBuilder)
            tripleBump(pathBuilder)
            drawPart32(pathBuilder)
            close()
            relativeMoveTo(11.7f, 6.03f)
            arcTo(1.75f, 1.75f, 0f, false, false, 18f, 17.5f)
            drawGlyph13Arcs(pathBuilder)
            moveTo(26.54f, 24f)
            drawZigzagLine(pathBuilder)
            // Returns explicitly to the subpath's start, wherever drawZigzagLine stops, so close()
            // adds no visible extra edge.
            lineTo(26.54f, 24f)
            close()
            // Under the winding rule an inner subpath is a hole only if it runs opposite to the
            // one around it.
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        // 缩放到标准尺寸
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }

}
