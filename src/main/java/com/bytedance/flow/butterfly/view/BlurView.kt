/*
 * Shows a blurred copy of the part of a target view that lies under this image view. updateBlur
 * captures the target, crops it to this view's screen rectangle, downsamples it, blurs it with the
 * RenderScript intrinsic, optionally scales it back up with rounded corners, then swaps it in and
 * recycles the old result. A timer started on attach, when blur is enabled, re-runs updateBlur on
 * the UI thread every updateInterval, and detach cancels it.
 */
package com.bytedance.flow.butterfly.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 自定义 BlurView，用于对目标 View 进行模糊处理，并显示在自身上
 */
class BlurView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * Owned by this view: it is recycled whenever a newer blurred bitmap replaces it.
     */
    private var blurredBitmap: Bitmap? = null

    /**
     * Held weakly so this view does not keep the target alive; if the target is collected, the
     * last image stays.
     */
    private var targetViewRef: WeakReference<View>? = null

    private var isBlurEnabled = false

    private var blurRadius: Float = 0f

    /**
     * Values of 0 or below turn off both downsampling and the matching upscale.
     */
    private var downsampleFactor: Int = 0

    private var cornerRadius: Float = 0f

    private var overlayColor: Int? = null

    /**
     * When set, a value from 0 to 1 that replaces the alpha byte of overlayColor.
     */
    private var overlayAlpha: Float? = null

    private var updateInterval: Long = 0

    private var timer: Timer? = null

    private var placeholderBitmap: Bitmap? = null

    /**
     * 定期更新模糊
     */
    private fun startTimer() {
        if (isAttachedToWindow && isBlurEnabled) {
            // Cancels any earlier schedule so only one runs. A cancelled Timer cannot be reused,
            // so a new one is created.
            stopTimer()
            if (timer == null) {
                timer = Timer()
            }
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the timer's background thread; post moves the capture and
                    // setImageBitmap onto the view's UI thread.
                    post { updateBlur() }
                }
            }, 0, updateInterval)
        }
    }

    /**
     * 停止定期更新模糊
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 获取目标 View 的像素并进行模糊
     */
    fun updateBlur() {
        // Hiding this view first keeps it out of the capture if it is drawn as part of the
        // target's hierarchy.
        this.visibility = INVISIBLE
        // The placeholder is blurred first so something shows even when the target is gone or the
        // capture fails; a successful capture replaces it.
        placeholderBitmap?.let {
            applyBlurredImage(
                it,
                this,
                blurRadius
            )
        }

        targetViewRef?.get()?.let {
            try {
                val bitmap = captureView(it)
                applyBlurredImage(
                    bitmap,
                    this,
                    blurRadius
                )
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        this.visibility = VISIBLE
    }

    /**
     * 获取目标View的像素
     */
    private fun captureView(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The white fill makes transparent areas of the target blur to white.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        overlayColor?.let {
            // For example, color 0xFF000000 with alpha 0.5 gives 127, so the overlay becomes
            // 0x7F000000.
            val overlayColor = overlayAlpha?.let { a -> withAlpha(it, a) } ?: it
            canvas.drawColor(overlayColor)
        }

        val width: Int = this.getWidth()
        val height: Int = this.getHeight()
        val location = intArrayOf(0, 0)
        val viewLocation = intArrayOf(0, 0)
        this.getLocationOnScreen(location)
        view.getLocationOnScreen(viewLocation)

        // The crop starts at this view's screen position minus the target's. For example, this
        // view at (100, 300) over a target at (0, 200) crops from (100, 100), at this view's size.
        return Bitmap.createBitmap(
            bitmap,
            location[0] - viewLocation[0],
            location[1] - viewLocation[1],
            width,
            height
        ).apply {
            bitmap.recycle()
        }
    }

    /**
     * 缩小Bitmap并进行模糊处理，再显示到image上
     */
    private fun applyBlurredImage(bitmap: Bitmap, image: AppCompatImageView, blurRadius: Float) {
        // Downsampling shrinks the work. For example, factor 4 turns a 400×200 crop into 100×50
        // before blurring.
        val downsampled = Bitmap.createScaledBitmap(
            bitmap,
            scaleDown(bitmap.width),
            scaleDown(bitmap.height),
            false
        )
        val blurred = blurBitmap(context, downsampled, blurRadius)
        downsampled.recycle()
        image.setImageBitmap(blurred)
        // The old bitmap is recycled only after the new one is set, so the view never draws a
        // recycled bitmap.
        blurredBitmap?.recycle()
        this.blurredBitmap = blurred
    }

    private fun blurBitmap(context: Context, input: Bitmap, radius: Float): Bitmap {
        val rs = RenderScript.create(context)
        val outputBitmap = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        try {
            val tmpIn = Allocation.createFromBitmap(rs, input)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // The intrinsic accepts radii greater than 0 and up to 25.
            script.setRadius(radius)
            script.setInput(tmpIn)
            script.forEach(tmpOut)
            tmpOut.copyTo(outputBitmap)
        } finally {
            rs.destroy()
        }
        // Rounding runs on the upscaled bitmap, so cornerRadius is measured in full-size pixels.
        if (cornerRadius > 0f) {
            val rounded = roundCorners(outputBitmap, cornerRadius)
            outputBitmap.recycle()
            return rounded
        }
        return outputBitmap
    }

    private fun roundCorners(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val scaled =
            Bitmap.createScaledBitmap(
                bitmap,
                scaleUp(bitmap.width),
                scaleUp(bitmap.height),
                false
            )
        val output = Bitmap.createBitmap(scaled.width, scaled.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
        }
        val rect = Rect(0, 0, output.width, output.height)
        val rectF = RectF(rect)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        // The rounded rectangle is drawn first. SRC_IN then keeps the bitmap's pixels only where
        // that shape is opaque, which cuts off the corners.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(scaled, rect, rect, paint)
        scaled.recycle()
        return output
    }

    private fun withAlpha(color: Int, alpha: Float): Int {
        val rgba = alpha * 255.0f
        val a = rgba.toInt()
        // Keeps the RGB bits of color and replaces the top byte with the scaled alpha.
        return (a shl 24) or (color and 0x00FFFFFF)
    }

    private fun scaleDown(size: Int): Int {
        // Integer division drops the remainder. For example, with factor 4, a width of 401 becomes
        // 100, and scaleUp turns that into 400, so up to factor−1 pixels are lost.
        return if (downsampleFactor > 0) size / downsampleFactor else size
    }

    private fun scaleUp(size: Int): Int {
        return if (downsampleFactor > 0) size * downsampleFactor else size
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }
}
