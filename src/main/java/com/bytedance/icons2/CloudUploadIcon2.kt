/*
 * Draws two layers at the same 48-unit scale. The first is a V-shaped contour from pathBuilder,
 * drawn with the inherited paint. On top of it comes a rounded-square frame from a second builder,
 * drawn with overlayPaint. Both outlines are assembled once in init, partly inline and partly
 * through IconPathDrawer calls that receive the same builder. Because of that, the relative
 * commands after each call are measured from wherever that call leaves the current point.
 * overlayPaint is also appended to the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudUploadIcon2 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1966)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1966)
    }
    /**
     * Assigned in init rather than at the declaration. The declaration must stay above the init
     * block, because Kotlin rejects assigning a property in an init block that comes before it.
     */
    private val overlayPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(1941)
        pathBuilder.moveTo(12.37f, 20.08f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.05f, 1.41f)
        pathBuilder.relativeLineTo(10.17f, 9.92f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.73f, 0f)
        pathBuilder.relativeLineTo(10.17f, -9.92f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.05f, -1.41f)
        pathBuilder.relativeLineTo(-1.37f, -1.46f)
        IconPathDrawer.drawArrowTurn(pathBuilder)
        pathBuilder.relativeLineTo(-8.8f, 8.64f)
        pathBuilder.relativeLineTo(-8.81f, -8.64f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.41f, 0.05f)
        pathBuilder.relativeLineTo(-1.37f, 1.46f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        overlayPaint = Paint()
        path = PathBuilder()
        path.moveTo(4f, 11.1f)
        path.relativeArcTo(6.9f, 6.9f, 0f, false, true, 6.9f, -6.9f)
        IconPathDrawer.drawHorizontalRun(path)
        path.relativeArcTo(6.9f, 6.9f, 0f, false, true, 6.9f, 6.9f)
        IconPathDrawer.drawVerticalDrop(path)
        path.relativeArcTo(6.9f, 6.9f, 0f, false, true, -6.9f, 6.9f)
        IconPathDrawer.drawHorizontalReturn(path)
        // The absolute end (4, 37.3) pins the last outer corner. With radius 6.9 it lines up on x
        // = 4 with the first corner, which began at (4, 11.1).
        path.arcTo(6.9f, 6.9f, 0f, false, true, 4f, 37.3f)
        IconPathDrawer.drawVerticalRise(path)
        path.close()
        path.relativeMoveTo(6.9f, -2.9f)
        // Inner contour: this corner has radius 2.9 and sweep flag false, the opposite turn to the
        // outer 6.9 corners. Under WINDING fill the two contours therefore wind against each
        // other, and the inner area cancels.
        path.arcTo(2.9f, 2.9f, 0f, false, false, 8f, 11.1f)
        IconPathDrawer.drawVerticalDrop(path)
        // Each cubic with 1.6 handles over a 2.9 span approximates a quarter circle of radius 2.9,
        // since 0.552 × 2.9 ≈ 1.6.
        path.relativeCubicTo(0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
        IconPathDrawer.drawHorizontalRun(path)
        path.relativeCubicTo(1.6f, 0f, 2.9f, -1.3f, 2.9f, -2.9f)
        IconPathDrawer.drawVerticalRise(path)
        path.relativeCubicTo(0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
        IconPathDrawer.drawClosingCurve(path)
        path.setFillType(Path.FillType.WINDING)
        paints += overlayPaint
        MethodCollector.o(1941)
    }
}
