/*
 * Builds two filled paths when the object is created. The inherited pathBuilder is drawn with the
 * inherited paint, and a private path is drawn with paint265, which is created here and added to
 * the inherited paints collection. drawContent draws pathBuilder first, so where the two overlap,
 * path is painted on top of it. Both paths combine direct commands with IconPathDrawer helpers and
 * use the WINDING fill rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconNi : PathDrawable() {
    /**
     * This val is assigned once in init. The assignment must come before the paints.add call and
     * before drawContent reads it.
     */
    private val paint265: Paint
    /**
     * This is a second builder, separate from the inherited pathBuilder, so its shapes can use
     * their own paint.
     */
    private val path: PathBuilder

    init {
        IconPathDrawer.drawIcon19(pathBuilder)
        pathBuilder.arcTo(
            18f, 18f, 0f, false, true,
            34.27f, 9.22f
        )
        pathBuilder.relativeLineTo(-3.18f, 3.97f)
        // Arcs of radius 0.5 and 1 sit between the straight segments here, replacing sharp corners
        // with small curves.
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.4f, 0.8f)
        pathBuilder.relativeLineTo(10.5f, 0.01f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.99f, -1.22f)
        pathBuilder.lineTo(40.67f, 2.52f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.88f, -0.2f)
        pathBuilder.relativeLineTo(-3.02f, 3.77f)
        // This sweep has radius 22, while the arcs leading into and out of it on this contour use
        // radii 18 and 18.2.
        pathBuilder.arcTo(
            22f, 22f, 0f, false, false,
            2.15f, 26.6f
        )
        pathBuilder.relativeCubicTo(0.05f, 0.42f, 0.45f, 0.7f, 0.86f, 0.62f)
        pathBuilder.relativeLineTo(2.47f, -0.44f)
        pathBuilder.relativeCubicTo(0.4f, -0.08f, 0.66f, -0.45f, 0.62f, -0.85f)
        pathBuilder.arcTo(
            18.2f, 18.2f, 0f, false, true,
            6f, 24f
        )
        pathBuilder.close()
        // The second contour starts at an absolute point, so it does not depend on where the first
        // contour's close left the current point.
        pathBuilder.moveTo(13.73f, 38.78f)
        IconPathDrawer.drawDiagonalTo318(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.4f, -0.8f)
        pathBuilder.horizontalTo(6.02f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.99f, 1.21f)
        pathBuilder.relativeLineTo(2.31f, 10.26f)
        pathBuilder.relativeCubicTo(0.1f, 0.4f, 0.62f, 0.53f, 0.88f, 0.2f)
        IconPathDrawer.drawPath27(pathBuilder)
        pathBuilder.relativeArcTo(
            22f, 22f, 0f, false, false,
            34.63f, -20.48f
        )
        pathBuilder.relativeArcTo(0.73f, 0.73f, 0f, false, false, -0.88f, -0.63f)
        pathBuilder.relativeLineTo(-2.47f, 0.5f)
        pathBuilder.relativeArcTo(0.77f, 0.77f, 0f, false, false, -0.6f, 0.84f)
        pathBuilder.relativeArcTo(
            18f, 18f, 0f, false, true,
            -28.18f, 16.64f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paint265 = Paint()
        // This path is built only after pathBuilder's fill type is set. The order is free, because
        // the two builders share no state shown here.
        path = PathBuilder()
        path.moveTo(29f, 17f)
        IconPathDrawer.drawShape214(path)
        IconPathDrawer.drawLineEnd(path)
        path.moveTo(22f, 18f)
        IconPathDrawer.drawGlyph523(path)
        IconPathDrawer.drawRoundedStep(path)
        IconPathDrawer.drawIconPart08(path)
        path.fillType = Path.FillType.WINDING
        // paint265 is registered with the inherited paints collection after it is constructed.
        paints.add(paint265)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This is drawn second, so it appears above the pathBuilder shape.
        canvas.drawPath(path.path, paint265)
    }
}
