/*
 * Draws a dimmed overlay with a see-through window, a rectangle or an oval outlined in white, that
 * marks the crop area over the content beneath it. The window's bounds come from the view size,
 * padding, aspect ratio and top offset when the size changes, and the mask bitmap is rebuilt on
 * the next draw after that. animateIn and animateOut move the view's alpha between 0.5 and 0.85
 * and report to an AnimationListener, and touches are never consumed.
 */
package com.bytedance.flow.butterfly.widget.cropImage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt

import com.bytedance.flow.butterfly.util2.dpToPxFloat
import kotlin.math.abs

class PreviewBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(
    context, attrs, defStyle
) {

    private var paint: Paint? = null
    private var padding: Int = 0
    /**
     * Only 1 selects the oval window; any other value draws a rectangle.
     */
    private var mode: Int = 0// 0 rectangle, 1 circle
    /**
     * Height of the crop window divided by its width.
     */
    private var aspectRatio = 9f / 16f
    private var cropRect: RectF? = null
    private var cacheBitmap: Bitmap? = null
    private var maskColor: Int? = null
    private var currentAlpha = 0f
    private var animator: ValueAnimator? = null
    private var animating = false
    private var listener: AnimationListener? = null
    /**
     * A negative value centres the window vertically; zero or more is used directly as the
     * window's top in pixels.
     */
    private var topOffset: Int = -1

    private fun createMaskBitmap(
        width: Int,
        height: Int,
        rect: RectF,
        @ColorInt color: Int,
        isCircle: Boolean
    ): Bitmap {
        // ARGB_4444 keeps an alpha channel so the cleared window stays transparent when drawn, at
        // half the bytes per pixel of ARGB_8888.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val cvt = Canvas(result)
        cvt.drawColor(color)
        val paint = Paint().apply {
            isAntiAlias = true
            // CLEAR zeroes every pixel the shape covers, cutting the window out of the fill; the
            // rim is drawn afterwards so it sits on the window's edge.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        val rimPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.color = Color.WHITE
            strokeWidth = 1.dpToPxFloat
        }
        if (isCircle) {
            cvt.drawOval(rect, paint)
            cvt.drawOval(rect, rimPaint)
        } else {
            cvt.drawRect(rect, paint)
            cvt.drawRect(rect, rimPaint)
        }

        return result
    }

    private fun drawCropMask(canvas: Canvas) {
        // Built on the first draw after each size change and reused on every later draw.
        if (cacheBitmap == null) {
            cacheBitmap = createMaskBitmap(
                width,
                height,
                cropRect!!,
                maskColor ?: Color.parseColor("#d9161823"),
                mode == 1
            )
        }
        canvas.drawBitmap(cacheBitmap!!, 0f, 0f, paint)
    }

    /**
     * Runs only from onSizeChanged, so padding, aspect ratio and top offset set later apply at the
     * next size change. Example: 1080x1920 with padding 40 gives radius 1000, height 562, top
     * (1920-562)/2 = 679, and left stays 40 because 1000+80 is not less than 1080.
     */
    private fun updateCropRect() {
        val w = width
        val h = height
        val minSize = if (w > h) h else w
        // This is the window width: the shorter side minus padding at both ends.
        val radius = minSize - padding * 2
        val targetHeight = (radius * aspectRatio).toInt()
        var top = topOffset
        if (top < 0) {
            top = ((height - targetHeight) / 2).coerceAtLeast(0)
        }
        var left = padding
        // Centres horizontally only when the padded width is narrower than the view, which happens
        // when the height is the shorter side.
        if (radius + padding * 2 < w) {
            left = (w - radius) / 2
        }
        cropRect = RectF(
            left.toFloat(),
            top.toFloat(),
            (left + radius).toFloat(),
            (top + targetHeight).toFloat()
        )
    }

    fun setAspectRatio(ratio: Float): PreviewBoxView {
        aspectRatio = ratio
        return this
    }

    fun setMode(mode: Int): PreviewBoxView {
        this.mode = mode
        return this
    }

    fun animateIn() {
        val expect = 0.85f
        // Skips when the alpha already sits at the target, using a tiny tolerance for the float
        // comparison.
        if (abs(currentAlpha - expect) < java.lang.Float.MIN_NORMAL) return
        if (animating) return
        animating = true
        // Fades from 0.5 to 0.85 over 300 ms after a 300 ms delay; the listener gets the animated
        // fraction, 0 to 1.
        animator = (ValueAnimator.ofFloat(0.5f, expect).apply {
            var evaluator = FloatEvaluator()
            setEvaluator(evaluator)
            duration = 300
            addUpdateListener {
                currentAlpha = it.animatedValue as Float
                alpha = currentAlpha
                listener?.onProgress(it.animatedFraction)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also runs on cancel, so a cancelled fade-in still records 0.85 and clears
                    // the animating flag.
                    currentAlpha = expect
                    animating = false
                }
            })
            startDelay = 300
        }).apply {
            start()
        }
    }

    fun setPadding(padding: Int): PreviewBoxView {
        this.padding = padding
        return this
    }

    fun animateOut() {
        // Cancelling fires onAnimationEnd first, so currentAlpha reads 0.85 by the time of the
        // check below.
        animator?.let {
            if (it.isStarted) {
                it.cancel()
            }
        }
        val expect = 0.5f
        if (abs(currentAlpha - expect) < java.lang.Float.MIN_NORMAL) return
        currentAlpha = expect
        alpha = currentAlpha
        listener?.onReset()
    }

    /**
     * Truncates the float bounds to whole pixels; null until the first size change.
     */
    fun getVisibleRect(): Rect? {
        return cropRect?.let {
            Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the first size change has computed the window.
        if (cropRect == null) {
            return
        }
        drawCropMask(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropRect()
        // Dropping the cache makes drawCropMask rebuild the mask at the new size.
        cacheBitmap = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches fall through to the views beneath.
        return false
    }

    interface AnimationListener {
        fun onReset()
        fun onProgress(progress: Float)
    }

    fun setTopOffset(offset: Int) {
        topOffset = offset
    }

}
