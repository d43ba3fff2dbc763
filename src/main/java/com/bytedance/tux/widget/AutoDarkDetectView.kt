/*
 * Samples what is drawn beneath this view and reports its main colors and a light/dark flag. While
 * enabled and attached, a pre-draw listener on the root view debounces into captureBackground on
 * the main thread. captureBackground renders the root, offset so only the region under this view
 * lands in an RGB_565 bitmap sized to the view. extractColors then runs on a shared executor and
 * posts listener callbacks back through the view when results change. A lock guards the bitmap
 * across capture, extraction and recycling on detach. setDetectionEnabled must be called before
 * attach, because onAttachedToWindow registers the listener only when enabled.
 */
package com.bytedance.tux.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.bytedance.fly_main_color.FlyMainColor
import com.bytedance.fly_main_color.MainColorRequest
import com.bytedance.tux.util.SharedExecutor
import com.bytedance.tux.util.isLightColor
import java.util.Arrays

class AutoDarkDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /**
     * Both arrays start as 16 zeros, so the first extraction notifies unless it yields exactly
     * those values.
     */
    private var mainColors: IntArray = IntArray(16)
    private var previousColors: IntArray = IntArray(16)
    /**
     * Null until the first extraction, so the first flag is always reported.
     */
    private var lastDarkResult: Boolean? = null
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * True only while root.draw runs inside captureBackground; draw checks it to detect this view
     * drawing itself.
     */
    private var drawing = false
    private var rootView: View? = null
    private var autoDarkEnabled = false
    private var rootChanged = false
    private var preDrawCount = 0
    private val lock = Object()
    var autoDarkListener: AutoDarkListener? = null
    
    private val handler = Handler(Looper.getMainLooper())
    private val drawRunnable = Runnable { captureBackground() }
    /**
     * Each pre-draw cancels the pending capture and reschedules it 40 ms later, so a capture runs
     * once frames stop. After more than 60 reschedules without a capture, it is posted with no
     * delay, so continuous redraws cannot postpone it forever. Returning true lets the frame draw.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (!autoDarkEnabled) {
            return@OnPreDrawListener true
        }
        handler.removeCallbacks(drawRunnable)
        preDrawCount++
        if (preDrawCount > 60) {
            handler.post(drawRunnable)
        } else {
            handler.postDelayed(drawRunnable, 40L)
        }
        true
    }

    /**
     * Runs extractColors off the main thread.
     */
    private fun scheduleCapture() {
        val executorService = SharedExecutor.getExecutor()
        executorService.execute(Runnable { extractColors() })
    }
    
    // Draws the part of the root view that lies under this view into the bitmap.
    private fun captureBackground() {
        preDrawCount = 0
        val root = this.rootView ?: return
        val location = IntArray(2)
        // Skipped when hidden or when the view has zero width or height.
        if (!isShown || !prepareBitmap()) {
            return
        }
        root.getLocationOnScreen(location)
        val x = -location[0]
        val y = -location[1]
        getLocationOnScreen(location)
        // dx/dy is this view's screen position minus the root's. For example, root at (0,0) and
        // view at (100,300) give a translate of (-100,-300), so root pixel (100,300) lands at
        // bitmap (0,0).
        val dx = x + location[0]
        val dy = y + location[1]
        val target = bitmap ?: return
        val drawCanvas = canvas ?: return
        synchronized(lock) {
            // Areas the root does not paint read as white.
            target.eraseColor(Color.WHITE)
            val saveCount = drawCanvas.save()
            drawing = true
            try {
                drawCanvas.translate(-dx.toFloat(), -dy.toFloat())
                if (root.background != null) {
                    root.background.draw(drawCanvas)
                }
                // When the traversal reaches this view, its draw throws and ends root.draw there.
                // The bitmap then holds only what was drawn before this view.
                root.draw(drawCanvas)
            } catch (ignore: DrawReentryException) {
            } finally {
                drawing = false
                drawCanvas.restoreToCount(saveCount)
                // Extraction is scheduled even when the draw was cut short.
                scheduleCapture()
            }
        }
    }
    
    private fun recycleBitmap() {
        // Taken under the lock, so a running extraction finishes before the bitmap is recycled.
        synchronized(lock) {
            bitmap?.recycle()
            bitmap = null
        }
    }
    
    private fun prepareBitmap(): Boolean {
        val width = width
        val height = height
        // A same-sized bitmap is reused; a size change creates a new bitmap and canvas.
        if (bitmap != null && bitmap!!.width == width && bitmap!!.height == height) {
            return true
        } else if (width == 0 || height == 0) {
            return false
        }
        // RGB_565 has no alpha and uses two bytes per pixel.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565) ?: return false
        canvas = Canvas(bitmap!!)
        return true
    }
    
    fun setDetectionEnabled(enable: Boolean) {
        // After attach, disabling only makes the pre-draw listener return early; the listener
        // stays registered until detach.
        autoDarkEnabled = enable
    }

    private fun extractColors() {
        val color: Int
        // The lock is held for the whole extraction, so recycleBitmap waits for it.
        synchronized(lock) {
            val bitmap = bitmap ?: return
            if (bitmap.isRecycled) {
                return
            }
            val colors = FlyMainColor.extract(MainColorRequest(bitmap)).mainColors()
            mainColors = colors

            // Arrays.equals compares contents, so callbacks fire only when the extracted colors
            // differ.
            if (!Arrays.equals(mainColors, previousColors)) {
                previousColors = mainColors

                this@AutoDarkDetectView.post { notifyColors() }
                // The flag is isLightColor of the first main color, or of 0 when the list is
                // empty.
                color = if (mainColors.isNotEmpty()) mainColors[0] else 0

                val isDark = isLightColor(color)
                // onDarkChanged fires only when the flag flips.
                if (isDark != lastDarkResult) {
                    lastDarkResult = isDark
                    this@AutoDarkDetectView.post { notifyDarkChanged(isDark) }
                }
            }
        }
    }
    
    override fun draw(canvas: Canvas) {
        // Keeps this view out of its own snapshot of the root view.
        if (drawing) {
            throw rtle
        }
        super.draw(canvas)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!autoDarkEnabled) {
            return
        }
        // The root is stored at attach and is the only tree observed.
        rootView = getRootView()
        val rootView2 = rootView
        if (rootView2 != null) {
            val viewTreeObserver = rootView2.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
            rootChanged = rootView2 != getRootView()
            if (rootChanged) {
                rootView?.postInvalidate()
            }
        } else {
            rootChanged = false
        }
    }
    
    override fun onDetachedFromWindow() {
        // Cleanup is skipped when detection was never enabled and no root was stored.
        if (!autoDarkEnabled && rootView == null) {
            super.onDetachedFromWindow()
            return
        }
        val rootView2 = rootView
        if (rootView2 != null) {
            val viewTreeObserver = rootView2.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
        // The bitmap is released on detach; prepareBitmap creates it again on the next capture.
        recycleBitmap()
        super.onDetachedFromWindow()
    }
    
    private fun notifyColors() {
        val listener = autoDarkListener
        listener?.onColorsExtracted(mainColors)
    }
    
    private fun notifyDarkChanged(z: Boolean) {
        val listener = autoDarkListener
        listener?.onDarkChanged(z)
    }
    
    interface AutoDarkListener {
        /**
         * Default no-op bodies let a listener override just one callback.
         */
        fun onColorsExtracted(result: IntArray) {}
        fun onDarkChanged(dark: Boolean) {}
    }
    
    private class DrawReentryException : RuntimeException()

    companion object {
        /**
         * A single preallocated instance is thrown on every reentry.
         */
        private val rtle = DrawReentryException()
    }
}
