/*
 * Draws a drawable's frames into pooled bitmaps ahead of time and queues them by the drawable's
 * hash code for later use. predraw takes a bitmap from LottieBitmapPool, clears it, paints the
 * view's background and then the drawable onto it, queues it and invalidates the drawable. take
 * removes the oldest queued bitmap, and clear drops the queue.
 */
package com.airbnb.lottie.c

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.DisplayMetrics
import android.util.Log
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

object LottiePredrawCache {
    // Bitmaps drawn ahead of time, keyed by the drawable's hash code
    private val queues: ConcurrentHashMap<Int, LinkedBlockingQueue<Bitmap>> = ConcurrentHashMap()
    /**
     * Returns null when predraw has never run for this drawable, when clear removed its queue, or
     * when the queue is empty. poll does not block.
     */
    fun take(lottieDrawable: LottieDrawable): Bitmap? {
        MethodCollector.i(40923)
        val q = queues[lottieDrawable.hashCode()]
        if (q != null) {
            var bitmap: Bitmap?
            synchronized(q) { bitmap = q.poll() }
            MethodCollector.o(40923)
            return bitmap
        }
        MethodCollector.o(40923)
        return null
    }

    /**
     * Returns true whenever the pool supplied a bitmap, even if view was null or drawing threw;
     * the bitmap is queued only when drawing finishes. Returns false only when the pool supplies
     * nothing.
     */
    fun predraw(lottieDrawable: LottieDrawable, metrics: DisplayMetrics): Boolean {
        MethodCollector.i(41085)
        val bitmap = LottieBitmapPool.obtain(lottieDrawable, Bitmap.Config.ARGB_8888, metrics)
        val key = lottieDrawable.hashCode()
        // The queue is created even when no bitmap is available, so take then finds an empty queue
        // rather than none.
        if (queues[key] == null) {
            queues[key] = LinkedBlockingQueue<Bitmap>()
        }
        if (bitmap != null) {
            val view = lottieDrawable.z()
            if (view != null) {
                try {
                    val canvas = Canvas(bitmap)
                    // Pooled bitmaps still hold earlier content, so they are cleared to
                    // transparent before anything is drawn.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    if (view.background != null) {
                        view.background.setBounds(0, 0, bitmap.width, bitmap.height)
                        // Infix or binds tighter than ==, so this tests (scrollX or scrollY) == 0,
                        // which is true only when both are zero. For example, scrollX 0 and
                        // scrollY 5 gives 5, which takes the translate branch.
                        if (view.scrollX or view.scrollY == 0) {
                            view.background.draw(canvas)
                        } else {
                            canvas.translate(view.scrollX.toFloat(), view.scrollY.toFloat())
                            view.background.draw(canvas)
                            // Undoing the scroll offset keeps the later drawing steps unshifted.
                            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                        }
                    }
                    // With no image matrix and zero top and left padding, the drawable is drawn
                    // without any canvas transform.
                    if (view.imageMatrix == null && view.paddingTop == 0 && view.paddingLeft == 0) {
                        lottieDrawable.b(canvas)
                    } else {
                        // Storing the count lets restoreToCount undo the clip, the translate and
                        // the concat in one call.
                        val saveCount = canvas.saveCount
                        canvas.save()
                        if (view.cropToPadding) {
                            // The clip is in scrolled view coordinates, so a 200-wide view with 10
                            // padding on each side and no scroll keeps x from 10 to 190.
                            canvas.clipRect(
                                view.scrollX + view.paddingLeft,
                                view.scrollY + view.paddingTop,
                                view.scrollX + view.right - view.left - view.paddingRight,
                                view.scrollY + view.bottom - view.top - view.paddingBottom
                            )
                        }
                        canvas.translate(view.paddingLeft.toFloat(), view.paddingTop.toFloat())
                        if (view.imageMatrix != null) {
                            canvas.concat(view.imageMatrix)
                        }
                        lottieDrawable.b(canvas)
                        canvas.restoreToCount(saveCount)
                    }
                    // The queue is fetched again, so if clear runs during drawing, the bitmap is
                    // not queued.
                    val q = queues[key]
                    if (q != null) {
                        synchronized(q) { q.add(bitmap) }
                    }
                } catch (e: Exception) {
                    if (L.DBG) {
                        ButterflyLogger.error("LOTTIE" + "->hook", "LBitmapFactory draw error")
                        Log.e("LOTTIE", "LBitmapFactory draw error", e)
                    }
                }
            }
            // Runs whenever a bitmap was obtained, whether or not drawing succeeded.
            lottieDrawable.invalidateSelf()
            MethodCollector.o(41085)
            return true
        }
        MethodCollector.o(41085)
        return false
    }

    /**
     * Discards queued bitmaps; the pool in LottieBitmapPool is left as is.
     */
    fun clear(lottieDrawable: LottieDrawable) {
        MethodCollector.i(41013)
        // The removed bitmaps are not recycled here, and the next predraw creates a new queue.
        queues.remove(lottieDrawable.hashCode())
        MethodCollector.o(41013)
    }
}
