/*
 * Inflates layout resources on a shared background thread pool and delivers each view to a
 * listener on the main thread. inflate fills a pooled InflateRequest and submits an InflateTask.
 * The task inflates off the main thread, then posts to the main thread. There, a view that failed
 * to inflate is inflated again, the callback receives it, and the request is cleared and returned
 * to the pool. The executor and the request pool live in the companion object, so every
 * AsyncLayoutInflater instance shares them.
 */
package com.bytedance.flow.butterfly.asynclayout

import android.content.Context
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.services.apm.api.ApmErrorReporter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AsyncLayoutInflater(context: Context?) {
    private val inflater: LayoutInflater

    class InflateRequest {
        var inflater: LayoutInflater? = null
        var parent: ViewGroup? = null
        var resId: Int = 0
        var view: View? = null
        var callback: OnInflateFinishedListener? = null
    }

    private class InflateTask(private val request: InflateRequest?): Runnable {
        override fun run() {
            if (request == null) return
            try {
                // Sets the calling pool thread to background priority, and the setting stays
                // for later tasks on that thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // attachToRoot is false, so the parent only supplies layout params and the view is
                // not added to it.
                request.view = request.inflater?.inflate(request.resId, request.parent, false)
            } catch (ex: RuntimeException) {
                ApmErrorReporter.report(ex, "Failed to inflate resource in the background! Retrying on the UI thread")
                Log.w(TAG, "Failed to inflate resource in the background! Retrying on the UI thread", ex)
            }
            // A caught RuntimeException leaves view null, so this block inflates again on the main
            // thread, where a second failure is not caught.
            MainThreadUtils.runOnMainThread {
                if (request.view == null) {
                    request.view = request.inflater?.inflate(request.resId, request.parent, false)
                }
                request.callback?.onInflateFinished(request.view, request.resId, request.parent)
                // Recycling runs only after the callback returns, because recycle clears the
                // request and the pool may hand it to another inflate call.
                recycle(request)
            }
        }
    }

    companion object {
        private const val TAG = "AsyncLayoutInflater"
        /**
         * Thread count is half the cores with a floor of two: 8 cores give 4 threads, and 2 or 3
         * cores give 2.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors() / 2))
        /**
         * Holds at most 10 idle requests; a release into a full pool does not keep the request.
         */
        private val pool: Pools.SynchronizedPool<InflateRequest> = Pools.SynchronizedPool(10)

        private fun obtain(): InflateRequest {
            // An empty pool falls back to allocating a fresh request.
            return pool.acquire()?: InflateRequest()
        }

        private fun recycle(request: InflateRequest?) {
            if (request == null) return
            request.inflater = null
            request.parent = null
            request.resId = 0
            request.view = null
            request.callback = null
            pool.release(request)
        }
    }


    interface OnInflateFinishedListener {
        fun onInflateFinished(view: View?, resId: Int, parent: ViewGroup?)
    }


    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Inflates [resId] on a background thread and passes the result to [callback].
     */
    fun inflate(resId: Int, parent: ViewGroup?, callback: OnInflateFinishedListener) {
        val request: InflateRequest = obtain()
        request.apply {
            // The task receives the LayoutInflater rather than this instance.
            this.inflater = this@AsyncLayoutInflater.inflater
            this.resId = resId
            this.parent = parent
            this.callback = callback
        }
        executor.execute(InflateTask(request))
    }
}
