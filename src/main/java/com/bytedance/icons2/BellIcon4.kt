/*
 * Builds two filled outlines once, in init, and draws each with its own Paint. The first outline
 * goes into the inherited pathBuilder and is drawn with the inherited paint. The second goes into
 * a separate PathBuilder and is drawn with paint38, which init also adds to the inherited paints
 * list. drawContent calls drawScaled and then draws the first outline beneath the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon4 : PathDrawable() {
    /**
     * Used only for the second outline; it joins the inherited paints list at the end of init.
     */
    private val paint38 = Paint()
    private val path = PathBuilder()
    init {
        this.pathBuilder.apply {
            moveTo(17.0f, 14.5f)
            PathSegments.drawZigzag(this)
            PathSegments.drawIconPart022(this)
            PathSegments.drawIconPart68(this)
            PathSegments.drawGlyph364(this)
            PathSegments.flagTail(this)
            PathSegments.drawDiagonalLine(this)

            // The offsets +4 and then −4 return the pen to where this pair began. For radius 2, a
            // 4-unit chord is a full diameter, so each arc spans half a circle.
            relativeArcTo(2.0f, 2.0f, 0f, true, true, 4.0f, 0.0f)
            relativeArcTo(2.0f, 2.0f, 0f, false, true, -4.0f, 0.0f)
            close()

            PathSegments.drawShapeJoin(this)
            PathSegments.drawGlyph763(this)

            setFillType(Path.FillType.WINDING)
        }

        path.apply {
            moveTo(14.0f, 5.5f)
            PathSegments.drawGlyph91(this)
            PathSegments.drawGlyphRise(this)

            // The radii 7.63 and 0.2 in this stretch pair with 3.63 and 4.2 further down. Each
            // pair differs by exactly 4.
            relativeArcTo(7.63f, 7.63f, 0f, false, false, 14.5f, 3.33f)
            relativeLineTo(2.63f, -5.42f)

            relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.18f, -0.1f)

            relativeHorizontalTo(5.38f)

            relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.18f, 0.1f)

            relativeLineTo(2.63f, 5.42f)

            arcTo(7.63f, 7.63f, 0f, false, false, 44.0f, 34.87f)

            // Draw the path_part_702
            PathSegments.drawIconPath702(this)

            relativeArcTo(10.0f, 10.0f, 0f, false, false, -10.0f, -10.0f)

            PathSegments.drawGlyphCross(this)
            relativeMoveTo(-6.0f, 10.0f)

            PathSegments.drawGlyphEdge(this)
            // Draw the icon44
            PathSegments.drawIcon44(this)

            PathSegments.drawGlyphRise(this)
            relativeArcTo(3.63f, 3.63f, 0f, false, true, -6.9f, 1.58f)
            relativeLineTo(-2.63f, -5.41f)
            relativeArcTo(4.2f, 4.2f, 0f, false, false, -3.78f, -2.37f)

            relativeHorizontalTo(-5.38f)

            relativeArcTo(4.2f, 4.2f, 0f, false, false, -3.78f, 2.37f)

            relativeLineTo(-2.63f, 5.41f)

            arcTo(3.63f, 3.63f, 0f, false, true, 8.0f, 34.87f)

            PathSegments.drawIconPath702(this)
            close()

            setFillType(Path.FillType.WINDING)
        }

        paints.add(this.paint38)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Drawn first, so wherever the two outlines overlap, the paint38 fill lies on top.
        canvas.drawPath(this.pathBuilder.path, paint)
        canvas.drawPath(this.path.path, paint38)
    }

}
