/*
 * Builds a single-layer icon in the init block from three closed contours plus a trailing helper
 * call, all on the inherited pathBuilder. drawContent calls drawScaled with 48 and fills the path
 * with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PenIcon9 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4346)
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4346)
    }

    init {
        MethodCollector.i(4234)

        pathBuilder.moveTo(36.9f, 40.66f)
        IconPathDrawer.drawShape265(pathBuilder)
        IconPathDrawer.drawLongStrokeLead(pathBuilder)

        pathBuilder.lineTo(8.44f, 7.96f)

        IconPathDrawer.drawIconShape232(pathBuilder)
        IconPathDrawer.drawGripNick(pathBuilder)
        pathBuilder.relativeLineTo(0.55f, 0.56f)

        IconPathDrawer.drawSegment42(pathBuilder)
        pathBuilder.relativeCubicTo(1.05f, 0.0f, 2.01f, -0.36f, 2.77f, -0.96f)

        // After this 4.13 by 4.12 step, close() joins the contour back to its start at (36.9,
        // 40.66).
        pathBuilder.relativeLineTo(4.13f, 4.12f)

        pathBuilder.close()

        // Moves back by (-6.3, -6.29) from the point left by close(). The 20.88 by 20.87 diagonal
        // a few calls later runs at the same angle.
        pathBuilder.relativeMoveTo(-6.3f, -6.29f)

        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -0.6f, 0.13f)

        IconPathDrawer.drawGlyphPart06(pathBuilder)
        pathBuilder.relativeHorizontalTo(1.73f)
        pathBuilder.relativeLineTo(20.88f, 20.87f)
        pathBuilder.close()

        pathBuilder.moveTo(34.5f, 26.95f)

        pathBuilder.relativeVerticalTo(4.08f)

        IconPathDrawer.drawCurveTo33(pathBuilder)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        IconPathDrawer.drawDownStroke2(pathBuilder)
        pathBuilder.horizontalTo(16.97f)
        IconPathDrawer.drawCurveTo33(pathBuilder)

        IconPathDrawer.drawGlyph30(pathBuilder)
        IconPathDrawer.drawRoundedTurn(pathBuilder)
        pathBuilder.close()
        // The final helper starts 8 right and 2.1 down from the point left by the third contour's
        // close, so moving that close shifts it.
        pathBuilder.relativeMoveTo(8.0f, 2.1f)

        IconPathDrawer.drawIconPath545(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4234)
    }
}
