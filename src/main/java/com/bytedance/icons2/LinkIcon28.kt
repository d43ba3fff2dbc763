/*
 * Draws two layers on the canvas set up by scaleToBounds. The first is an outline in the inherited
 * pathBuilder that starts and ends at (0.54, 24), drawn with the inherited paint. The second is a
 * path drawn over it with paint153. Both mix inline arcs and lines with shared IconPathDrawer
 * helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon28 : PathDrawable() {
    private val path: PathBuilder

    private val paint153: Paint

    init {
        pathBuilder.moveTo(.54f, 24f)
        IconPathDrawer.drawGlyph044(pathBuilder)
        // isMoreThanHalf picks the larger of the two possible 21-radius arcs to the end point,
        // giving a long sweep rather than a short bow.
        pathBuilder.relativeArcTo(21f, 21f, 0f, isMoreThanHalf = true, isPositiveArc = true, 7.43f, 16.03f)
        pathBuilder.relativeArcTo(.96f, .96f, 0f, false, true, -.04f, -1.42f)
        IconPathDrawer.drawPart24(pathBuilder)
        pathBuilder.relativeCubicTo(.38f, -0.38f, .99f, -0.39f, 1.4f, -0.05f)
        pathBuilder.arcTo(16f, 16f, 0f, isMoreThanHalf = true, isPositiveArc = false, 10f, 24f)
        pathBuilder.relativeHorizontalTo(4.46f)
        IconPathDrawer.drawIconPart28(pathBuilder)
        pathBuilder.relativeLineTo(-6.57f, 8.21f)
        IconPathDrawer.drawGlyphPart13(pathBuilder)
        pathBuilder.relativeLineTo(-6.57f, -8.2f)
        // This small arc ends exactly on the starting point (0.54, 24), so close() joins the
        // subpath without adding an extra visible edge.
        pathBuilder.arcTo(.5f, .5f, 0f, false, true, .54f, 24f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint153 = Paint()
        path = PathBuilder().apply {
            moveTo(33.12f, 23.03f)
            IconPathDrawer.drawLeafShape7(this)
            relativeLineTo(-10.68f, 6.17f)
            relativeCubicTo(-0.75f, .44f, -1.69f, -0.1f, -1.69f, -0.97f)
            verticalTo(17.83f)
            IconPathDrawer.drawTriangleTail(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint153)
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 52f, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint153)
    }
}
