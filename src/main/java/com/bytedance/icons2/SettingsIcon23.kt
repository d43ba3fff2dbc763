/*
 * Draws a two-subpath outline from the inherited pathBuilder with the inherited paint, then a
 * separate closed shape on top with paint151. Most inline steps of the second outline subpath
 * repeat the first's values with both signs flipped. Examples are the 11-radius arcs (0, 22) and
 * (0, -22), and the 15-radius arcs (-1.23, -29.95) and (1.23, 29.95).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon23 : PathDrawable() {
    private val path: PathBuilder

    private val paint151: Paint

    init {
        pathBuilder.moveTo(15.77f, 4.23f)
        IconPathDrawer.drawArrowHead5(pathBuilder)
        pathBuilder.relativeLineTo(5.73f, 6.87f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -.76f, 1.64f)
        IconPathDrawer.drawPath48(pathBuilder)
        // A (0, 22) step equals the diameter of an 11-radius circle, so this arc is a half circle,
        // and isPositiveArc = false picks the side it bulges to.
        pathBuilder.relativeArcTo(11f, 11f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 22f)
        pathBuilder.relativeHorizontalTo(1.44f)
        IconPathDrawer.drawShape176(pathBuilder)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, true, -1.23f, -29.95f)
        pathBuilder.relativeLineTo(-1.67f, -2f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, .13f, -1.4f)
        pathBuilder.relativeLineTo(1.54f, -1.29f)
        pathBuilder.close()
        pathBuilder.moveTo(32.23f, 43.51f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -1.4f, -.13f)
        pathBuilder.relativeLineTo(-5.73f, -6.87f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, .76f, -1.64f)
        IconPathDrawer.drawGlyph31(pathBuilder)
        pathBuilder.relativeArcTo(11f, 11f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, -22f)
        pathBuilder.relativeHorizontalTo(-1.44f)
        IconPathDrawer.drawArcBridge2(pathBuilder)
        // At this point the first subpath uses drawShape176 alone before its 15-radius arc, while
        // this one uses drawArcBridge2 followed by a second drawGlyph31, so the two halves differ
        // here.
        IconPathDrawer.drawGlyph31(pathBuilder)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, true, 1.23f, 29.95f)
        pathBuilder.relativeLineTo(1.67f, 2f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.13f, 1.41f)
        pathBuilder.relativeLineTo(-1.54f, 1.28f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint151 = Paint()
        path = PathBuilder().apply {
            moveTo(26.17f, 18.87f)
            relativeArcTo(2f, 2f, 0f, false, false, -3.11f, -1.66f)
            relativeLineTo(-3.9f, 2.61f)
            relativeArcTo(1f, 1f, 0f, false, false, -.27f, 1.39f)
            lineTo(20f, 22.87f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.39f, .28f)
            relativeLineTo(.78f, -.54f)
            // The relative steps so far reach (23.06, 17.21), (19.16, 19.82), (18.89, 21.21), the
            // absolute (20, 22.87), then (21.39, 23.15) and (22.17, 22.61). This 8.26 drop then
            // ends at (22.17, 30.87) before drawCrossStroke.
            relativeVerticalTo(8.26f)
            IconPathDrawer.drawCrossStroke(this)
            relativeVerticalTo(-12f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint151)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint151)
    }
}
