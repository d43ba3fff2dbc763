/*
 * Builds one filled path when the object is created and draws it with the inherited paint. Several
 * contours follow one another, each starting with relativeMoveTo from where the last close left
 * the builder, so their placement depends on the exact call order, including the IconPathDrawer
 * helpers. Small inner triangles are included, and whether they show as holes under WINDING
 * depends on the direction they are drawn in.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNk : PathDrawable() {
    init {
        IconPathDrawer.drawIconPart89(pathBuilder)
        // This absolute start anchors the first contour independently of the helper called before
        // it.
        pathBuilder.moveTo(5.53f, 30.52f)
        pathBuilder.lineTo(9.75f, 17.5f)
        IconPathDrawer.drawIconPath652(pathBuilder)
        pathBuilder.relativeLineTo(4.32f, 13.02f)
        IconPathDrawer.drawStemLow(pathBuilder)
        IconPathDrawer.drawIconPath38(pathBuilder)
        IconPathDrawer.drawIconShape26(pathBuilder)
        pathBuilder.relativeLineTo(-1.18f, 3.58f)
        // This returns to x = 5.53, the x of this contour's moveTo. Close then joins whatever
        // vertical gap remains.
        pathBuilder.horizontalTo(5.53f)
        pathBuilder.close()
        // This is a small triangle: up 3.07 and left 0.96, down 3.07 and left 0.93, then right
        // 1.9. Its x offsets sum to 0.01, so close bridges 0.01.
        pathBuilder.relativeMoveTo(6.13f, -5.76f)
        pathBuilder.relativeLineTo(-0.96f, -3.07f)
        pathBuilder.relativeLineTo(-0.93f, 3.07f)
        pathBuilder.relativeHorizontalTo(1.9f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(16.44f, 1.6f)
        pathBuilder.relativeLineTo(2.61f, -8.86f)
        IconPathDrawer.drawArcTinyA(pathBuilder)
        pathBuilder.relativeLineTo(-4.06f, 13.02f)
        IconPathDrawer.drawIconShape452(pathBuilder)
        pathBuilder.relativeLineTo(-3.03f, -9.21f)
        pathBuilder.relativeLineTo(-2.87f, 9.2f)
        IconPathDrawer.drawIconShape442(pathBuilder)
        // This lands on y = 17.5, the same height as the earlier lineTo(9.75, 17.5).
        pathBuilder.lineTo(14.78f, 17.5f)
        IconPathDrawer.drawArcTinyC(pathBuilder)
        // The two strokes rise and fall by about 8.85 and 8.82, forming a V whose sides are nearly
        // equal.
        pathBuilder.relativeLineTo(2.92f, 8.85f)
        pathBuilder.relativeLineTo(2.6f, -8.82f)
        pathBuilder.relativeLineTo(-0.02f, -0.03f)
        IconPathDrawer.drawArcTinyD(pathBuilder)
        pathBuilder.relativeLineTo(2.91f, 8.85f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(8f, -8.86f)
        IconPathDrawer.drawIconPath642(pathBuilder)
        pathBuilder.relativeLineTo(4.31f, 13.02f)
        pathBuilder.relativeHorizontalTo(-2.52f)
        IconPathDrawer.drawIconPath38(pathBuilder)
        pathBuilder.relativeHorizontalTo(-3.26f)
        pathBuilder.relativeLineTo(-1.17f, 3.58f)
        IconPathDrawer.drawBaseStep(pathBuilder)
        pathBuilder.relativeLineTo(4.22f, -13.02f)
        pathBuilder.close()
        // This is a second small inner triangle, 3.07 high, built around the drawStepBack19
        // helper.
        pathBuilder.relativeMoveTo(0.94f, 4.19f)
        pathBuilder.relativeLineTo(0.96f, 3.07f)
        IconPathDrawer.drawStepBack19(pathBuilder)
        pathBuilder.relativeLineTo(0.94f, -3.07f)
        pathBuilder.close()
        // Set last. Under WINDING, the triangles fill or cut out depending on their direction
        // relative to the outer contour.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
