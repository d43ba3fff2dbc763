/*
 * Detects whether anything visible would be drawn, by running a View or Drawable through a Canvas
 * whose drawing calls only record that a call happened. The overridden draw methods never call the
 * base implementation, so nothing is rendered; each sets the shared drawn flag, and some do so
 * only when the input has visible extent. checkDrawable and checkView wrap their target in a
 * CanvasDrawer and pass it to drawAndCheck. drawAndCheck runs the drawing, then reads and clears
 * the flag under the instance lock. Methods that are not overridden, such as save, translate or
 * clipRect, fall through to the base Canvas.
 */
package com.bytedance.android.monitorV2.lynx.impl.blank

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.drawable.Drawable
import android.graphics.text.MeasuredText
import android.text.TextUtils
import android.view.View
import com.bytedance.frameworks.apm.trace.MethodCollector

class DrawTrackingCanvas: Canvas() {
    /**
     * Set by any counted draw call during one check, then read and cleared by drawAndCheck. It is
     * reset only there, so a draw call made outside a check stays set until the next check.
     */
    private var drawn = false
    /**
     * Runs the drawer against this canvas and returns whether any counted draw call happened.
     * Locking on this keeps two concurrent checks from sharing the one flag. Clearing the flag
     * after reading it means the next check starts from false.
     */
    private fun drawAndCheck(drawer: CanvasDrawer): Boolean {
        MethodCollector.i(28853)
        try {
            synchronized (this) {
                drawer.draw(this)
                val isDrawn = drawn
                drawn = false
                return isDrawn
            }
        } finally {
            MethodCollector.o(28853)
        }
    }

    /**
     * Returns true if drawing the Drawable onto this canvas makes at least one counted draw call,
     * for example a non-empty rect or a non-empty string.
     */
    fun checkDrawable(drawer: Drawable): Boolean {
        MethodCollector.i(28948)
        val isDrawn = drawAndCheck(object : CanvasDrawer {
            override fun draw(canvas: Canvas) {
                MethodCollector.i(28852)
                drawer.draw(canvas)
                MethodCollector.o(28852)
            }
        })
        MethodCollector.o(28948)
        return isDrawn
    }

    /**
     * Runs View.draw against this canvas. Each primitive the view issues while drawing lands in
     * the overrides below, and the result says whether any of them counted.
     */
    fun checkView(drawer: View): Boolean {
        MethodCollector.i(29031)
        val isDrawn =  drawAndCheck(object : CanvasDrawer {
            override fun draw(canvas: Canvas) {
                MethodCollector.i(28854)
                drawer.draw(canvas)
                MethodCollector.o(28854)
            }
        })
        MethodCollector.o(29031)
        return isDrawn
    }

    override fun drawARGB(a: Int, r: Int, g: Int, b: Int) {
        drawn = true
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        paint: Paint
    ) {
        MethodCollector.i(29407)
        drawn = true
        MethodCollector.o(29407)
    }

    override fun drawArc(
        oval: RectF,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        paint: Paint
    ) {
        MethodCollector.i(29349)
        drawn = true
        MethodCollector.o(29349)
    }

    override fun drawBitmap(
        bitmap: Bitmap, left: Float, top: Float, paint: Paint?
    ) {
        // Bitmaps with zero width or height, or that are recycled, are not counted. For example, a
        // 0x100 bitmap leaves the flag unchanged.
        if (bitmap.width > 0 && bitmap.height > 0 && !bitmap.isRecycled) {
            drawn = true
        }
    }

    override fun drawBitmap(
        bitmap: Bitmap, matrix: Matrix, paint: Paint?
    ) {
        if (bitmap.width > 0 && bitmap.height > 0 && !bitmap.isRecycled) {
            drawn = true
        }
    }

    override fun drawBitmap(
        bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?
    ) {
        if (bitmap.width > 0 && bitmap.height > 0 && !bitmap.isRecycled) {
            drawn = true
        }
    }

    override fun drawBitmap(
        bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?
    ) {
        if (bitmap.width > 0 && bitmap.height > 0 && !bitmap.isRecycled) {
            drawn = true
        }
    }

    /**
     * Raw colour-array overloads are counted without looking at width, height or the array
     * contents.
     */
    override fun drawBitmap(
        colors: IntArray, offset: Int, stride: Int, x: Float, y: Float, width: Int, height: Int, hasAlpha: Boolean, paint: Paint?
    ) {
        drawn = true
    }

    override fun drawBitmap(
        colors: IntArray, offset: Int, stride: Int, x: Int, y: Int, width: Int, height: Int, hasAlpha: Boolean, paint: Paint?
    ) {
        drawn = true
    }

    override fun drawBitmapMesh(
        bitmap: Bitmap, meshWidth: Int, meshHeight: Int, verts: FloatArray, vertOffset: Int, colors: IntArray?, colorOffset: Int, paint: Paint?
    ) {
        if (bitmap.width > 0 && bitmap.height > 0 && !bitmap.isRecycled) {
            drawn = true
        }
    }

    override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
        drawn = true
    }

    override fun drawColor(color: Int) {
        drawn = true
    }

    override fun drawColor(color: Int, mode: BlendMode) {
        drawn = true
    }

    override fun drawColor(color: Int, mode: PorterDuff.Mode) {
        drawn = true
    }

    override fun drawColor(color: Long) {
        drawn = true
    }

    override fun drawColor(color: Long, mode: BlendMode) {
        drawn = true
    }

    override fun drawDoubleRoundRect(
        outer: RectF, outerRx: Float, outerRy: Float, inner: RectF, innerRx: Float, innerRy: Float, paint: Paint
    ) {
        // Counts as drawn when either rect has area. RectF.isEmpty is true when left >= right or
        // top >= bottom, so outer (10,10,10,50) together with an equally empty inner is not
        // counted.
        if (!outer.isEmpty || !inner.isEmpty) {
            drawn = true
        }
    }

    override fun drawDoubleRoundRect(
        outer: RectF, outerRadii: FloatArray, inner: RectF, innerRadii: FloatArray, paint: Paint
    ) {
        if (!outer.isEmpty || !inner.isEmpty) {
            drawn = true
        }
    }

    override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
        drawn = true
    }

    override fun drawLines(pts: FloatArray, offset: Int, count: Int, paint: Paint) {
        drawn = true
    }

    override fun drawLines(pts: FloatArray, paint: Paint) {
        drawn = true
    }

    override fun drawOval(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        drawn = true
    }

    override fun drawOval(oval: RectF, paint: Paint) {
        drawn = true
    }

    /**
     * drawPaint fills the whole clip, so it counts with no size check. So do the other shape and
     * line calls here that have no guard.
     */
    override fun drawPaint(paint: Paint) {
        drawn = true
    }

    override fun drawPath(path: Path, paint: Paint) {
        drawn = true
    }

    override fun drawPicture(picture: Picture) {
        MethodCollector.i(29196)
        // A Picture reports its recorded width and height. Only a positive size in both directions
        // counts, so an empty recording is ignored.
        if (picture.width > 0 && picture.height > 0) {
            drawn = true
        }
        MethodCollector.o(29196)
    }

    override fun drawPicture(picture: Picture, dst: Rect) {
        MethodCollector.i(29286)
        if (picture.width > 0 && picture.height > 0) {
            drawn = true
        }
        MethodCollector.o(29286)
    }

    override fun drawPicture(picture: Picture, dst: RectF) {
        MethodCollector.i(29285)
        if (picture.width > 0 && picture.height > 0) {
            drawn = true
        }
        MethodCollector.o(29285)
    }

    override fun drawPoint(x: Float, y: Float, paint: Paint) {
        drawn = true
    }

    override fun drawPoints(pts: FloatArray?, offset: Int, count: Int, paint: Paint) {
        drawn = true
    }

    override fun drawPoints(pts: FloatArray, paint: Paint) {
        drawn = true
    }

    override fun drawPosText(text: String, pos: FloatArray, paint: Paint) {
        // Only non-empty text counts. Position data and paint are not examined, so a transparent
        // paint still counts.
        if (!TextUtils.isEmpty(text)) {
            drawn = true
        }
    }

    override fun drawPosText(text: CharArray, index: Int, count: Int, pos: FloatArray, paint: Paint) {
        // Emptiness is judged on the whole char array turned into a String; index and count are
        // not consulted.
        if (!TextUtils.isEmpty(String(text))) {
            drawn = true
        }
    }

    override fun drawRGB(r: Int, g: Int, b: Int) {
        drawn = true
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        // Builds a RectF only to reuse isEmpty. For example, (0,0,-5,5) has right < left, so it is
        // empty and not counted.
        if (!RectF(left, top, right, bottom).isEmpty) {
            drawn = true
        }
    }

    override fun drawRect(r: Rect, paint: Paint) {
        if (!r.isEmpty) {
            drawn = true
        }
    }

    override fun drawRect(rect: RectF, paint: Paint) {
        if (!rect.isEmpty) {
            drawn = true
        }
    }

    /**
     * A RenderNode is counted without looking at its contents.
     */
    override fun drawRenderNode(renderNode: RenderNode) {
        drawn = true
    }

    override fun drawRoundRect(
        left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint
    ) {
        // Corner radii play no part; only the bounding rectangle must have area.
        if (!RectF(left, top, right, bottom).isEmpty) {
            drawn = true
        }
    }

    override fun drawRoundRect(
        rect: RectF, rx: Float, ry: Float, paint: Paint
    ) {
        if (!rect.isEmpty) {
            drawn = true
        }
    }

    /**
     * The check covers the whole CharSequence, not just the start..end range.
     */
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        if (!TextUtils.isEmpty(text)) {
            drawn = true
        }
    }

    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        if (!TextUtils.isEmpty(text)) {
            drawn = true
        }
    }

    override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        if (!TextUtils.isEmpty(text)) {
            drawn = true
        }
    }

    override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) {
        if (!TextUtils.isEmpty(String(text))) {
            drawn = true
        }
    }

    override fun drawTextOnPath(text: String, path: Path, hOffset: Float, vOffset: Float, paint: Paint) {
        if (!TextUtils.isEmpty(text)) {
            drawn = true
        }
    }

    override fun drawTextOnPath(
        text: CharArray, index: Int, count: Int, path: Path, hOffset: Float, vOffset: Float, paint: Paint
    ) {
        if (!TextUtils.isEmpty(String(text))) {
            drawn = true
        }
    }

    override fun drawTextRun(
        text: MeasuredText, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint
    ) {
        // Every drawTextRun overload counts unconditionally, even when start equals end.
        drawn = true
    }

    override fun drawTextRun(
        text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint
    ) {
        drawn = true
    }

    override fun drawTextRun(
        text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint
    ) {
        drawn = true
    }

    override fun drawVertices(
        mode: VertexMode, vertexCount: Int, verts: FloatArray, vertOffset: Int, texs: FloatArray?, texOffset: Int, colors: IntArray?, colorOffset: Int, indices: ShortArray?, indexOffset: Int, indexCount: Int, paint: Paint
    ) {
        // Vertices count regardless of vertexCount or indexCount.
        drawn = true
    }

    /**
     * Adapter that lets drawAndCheck drive either a Drawable or a View through the same code path.
     */
    interface CanvasDrawer {
        fun draw(canvas: Canvas)
    }
}
