/*
 * Builds a shape from two contours: an outer outline and a smaller inner outline inside it.
 * Because the fill type is EVEN_ODD, the inner contour is cut out of the outer one, leaving an
 * outlined figure rather than a solid one. Both contours are built once in the init block, with
 * some segments appended by IconPathDrawer helpers. drawContent scales to 48 units and fills the
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudUploadIcon3: PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(21.68f, 3.18f)
            // Radius-2 arcs round each corner of the outer outline; this one turns the start point
            // at (21.68, 3.18) into the long diagonal edge.
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.14f, 0.32f)
            relativeLineTo(21.5f, 19f)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.02f, 3.02f)
            relativeLineTo(-21.5f, 18.5f)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.3f, -1.52f)
            relativeVerticalTo(-9.97f)
            relativeCubicTo(-5.68f, 0.28f, -11.95f, 1.75f, -16.09f, 5.88f)
            arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1f, 37f)
            relativeCubicTo(0f, -11.68f, 7.7f, -21.05f, 19.5f, -21.94f)
            IconPathDrawer.addArrowStemTop(this)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.18f, -1.82f)
            close()
            // Starts the inner contour with an absolute move, so it begins at (24.5, 30.5) no
            // matter where the outer contour ended.
            moveTo(24.5f, 30.5f)
            IconPathDrawer.addInnerStemBottom(this)
            relativeLineTo(16.46f, -14.16f)
            lineTo(24.5f, 9.44f)
            IconPathDrawer.addInnerStemTop(this)
            relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.05f, 2f)
            relativeCubicTo(-8.4f, -0.21f, -15.62f, 5.34f, -17.09f, 13.66f)
            relativeCubicTo(4.47f, -2.7f, 9.8f, -3.87f, 14.98f, -4.13f)
            relativeCubicTo(0.68f, -0.03f, 1.22f, -0.04f, 1.6f, -0.04f)
            relativeCubicTo(1.19f, 0f, 2.56f, 0.26f, 2.56f, 2.01f)
            close()
            // EVEN_ODD turns the inner contour into a hole. With WINDING, the nested contours
            // would fill solid if they share a direction.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
