package com.bytedance.flow.butterfly.widget.cropImage

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that one finger moves and two fingers scale, kept covering the display window (the crop
 * box) once a gesture ends. pinchMode is 0 while no finger is down, 1 while moving, 2 while scaling.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var pinchMode = PINCH_MODE_FREE
        private set

    private val imageMatrix2 = Matrix()
    private var windowRect: Rect? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            pinchMode = PINCH_MODE_SCALE
            imageMatrix2.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            imageMatrix = imageMatrix2
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** The image's bounds on screen, in this view's coordinates; into [out] when one is given. */
    fun getDisplayRect(out: RectF?): RectF {
        val rect = out ?: RectF()
        val drawable = drawable ?: return rect.apply { setEmpty() }
        rect.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrix2.mapRect(rect)
        return rect
    }

    /** The window the image must cover; the image is fitted to it at once. */
    fun setDisplayWindowRect(rect: Rect?) {
        windowRect = rect
        fitToWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToWindow()
    }

    override fun setImageBitmap(bm: android.graphics.Bitmap?) {
        super.setImageBitmap(bm)
        fitToWindow()
    }

    private fun window(): RectF = windowRect?.let { RectF(it) } ?: RectF(0f, 0f, width.toFloat(), height.toFloat())

    /** Scales the image to cover the window, centred on it. */
    private fun fitToWindow() {
        val drawable = drawable ?: return
        if (width == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        val window = window()
        val scale = maxOf(window.width() / drawable.intrinsicWidth, window.height() / drawable.intrinsicHeight)
        imageMatrix2.setScale(scale, scale)
        imageMatrix2.postTranslate(
            window.centerX() - drawable.intrinsicWidth * scale / 2,
            window.centerY() - drawable.intrinsicHeight * scale / 2
        )
        imageMatrix = imageMatrix2
    }

    /** Scales up to cover the window if the image has become smaller, then moves it over the window. */
    private fun keepCovering() {
        val window = window()
        var shown = getDisplayRect(null)
        if (shown.isEmpty) return
        val scale = maxOf(window.width() / shown.width(), window.height() / shown.height())
        if (scale > 1f) {
            imageMatrix2.postScale(scale, scale, window.centerX(), window.centerY())
            shown = getDisplayRect(null)
        }
        val dx = when {
            shown.left > window.left -> window.left - shown.left
            shown.right < window.right -> window.right - shown.right
            else -> 0f
        }
        val dy = when {
            shown.top > window.top -> window.top - shown.top
            shown.bottom < window.bottom -> window.bottom - shown.bottom
            else -> 0f
        }
        imageMatrix2.postTranslate(dx, dy)
        imageMatrix = imageMatrix2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pinchMode = PINCH_MODE_SCROLL
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (pinchMode == PINCH_MODE_SCROLL && event.pointerCount == 1) {
                imageMatrix2.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = imageMatrix2
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                keepCovering()
                pinchMode = PINCH_MODE_FREE
            }
        }
        return true
    }

    companion object {
        const val PINCH_MODE_FREE = 0
        const val PINCH_MODE_SCROLL = 1
        const val PINCH_MODE_SCALE = 2
    }
}
