/*
 * Measures list frame rate only while a RecyclerView scrolls. start registers this object as a
 * scroll listener and with the lazily built fpsTracer, scroll-state changes switch running between
 * resume and pause, and stop pauses and unregisters the scroll listener. The tracer calls back
 * either with an fps value, which is forwarded as a ListFpsPerformanceEvent, or with a JSON object
 * of integer values, which becomes a ListDropPerformanceEvent of per-bucket shares. The tag built
 * from config.fpsTag ties the tracer and the static calls to this list.
 */
package com.bytedance.ies.powerlist.optimize

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.trace.a.b_2
import com.bytedance.ies.powerlist.debug.FpsInfo
import com.bytedance.ies.powerlist.debug.ListFpsTracker
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.ies.powerlist.params.ListDropPerformanceEvent
import com.bytedance.ies.powerlist.params.ListDropPerformanceParams
import com.bytedance.ies.powerlist.params.ListFpsPerformanceEvent
import com.bytedance.ies.powerlist.params.ListFpsPerformanceParams
import org.json.JSONObject

class FpsMonitor(
    private val config: PageConfig,
    private val list: RecyclerView,
    private val tracker: ListFpsTracker.EventSender
) : RecyclerView.OnScrollListener(), b_2.c_2, b_2.d_2 {

    /**
     * Marked volatile so a change is seen across threads; it keeps resume and pause from repeating
     * their tracer calls.
     */
    @Volatile
    private var running = false
    private var externalListener: b_2.d_2? = null
    private val trackerLazy = lazy {
        b_2(buildTag(), true)
    }

    private val fpsTracer: b_2 by trackerLazy

    /**
     * Empty when fpsTag is null or empty; otherwise the tag is prefixed, so fpsTag "feed" gives
     * "powerlist_fps_feed".
     */
    private fun buildTag(): String {
        return if (config.fpsTag.isNullOrEmpty()) {
            ""
        } else {
            "powerlist_fps_" + config.fpsTag
        }
    }

    private fun pause() {
        val tag = buildTag()
        // The static call with the tag runs on every pause, before the running check.
        b_2.b(tag)

        if (!running) return
        running = false
        fpsTracer.b()
    }

    private fun resume() {
        if (running) return

        val tag = buildTag()
        b_2.a(tag)

        running = true
        fpsTracer.a()
    }

    fun start() {
        // fps需要提前通知调试器
        buildTag().takeIf { it.isNotEmpty() }?.let { tag ->
            ListFpsTracker.defaultParams?.let { params ->
                params.fpsCallback?.invoke(FpsInfo(list, tag))
            }
        }

        list.addOnScrollListener(this)
        fpsTracer.a(this as b_2.d_2)
        fpsTracer.a(this as b_2.c_2)
    }

    fun stop() {
        pause()
        list.removeOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Going idle pauses. Any other state resumes and, only on the change from not running,
        // also dispatches the list to ListFpsTracker.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (running) pause()
        } else {
            if (!running) {
                resume()
                ListFpsTracker.dispatch(recyclerView)
            }
        }
    }

    override fun a(fps: Double) {
        externalListener?.a(fps)
        tracker.sendFpsEvent(ListFpsPerformanceEvent::class) {
            ListFpsPerformanceParams(
                fps
            )
        }
    }

    @Suppress("LongMethod")
    override fun a(obj: JSONObject?) {
        if (obj == null) return
        val keys: Iterator<String>? = obj.keys()
        val keySequence: Sequence<String>? = keys?.asSequence()
        // count is the sum of every integer value. Non-integer values add 0, and a total of 0 ends
        // the method before any division.
        val count: Int = keySequence?.fold(
            0,
            operation = @Suppress("ReplaceSizeZeroCheckWithIsEmpty") { acc, key ->
                acc + (obj.get(key) as? Int ?: 0)
            }
        ) ?: 0

        if (count == 0) return

        var drop0 = 0
        var drop1_2 = 0
        var drop3_6 = 0
        var drop7_13 = 0
        var drop14_25 = 0
        var drop25 = 0

        obj.keys()?.asSequence()?.forEach {
            val value: Int? = obj.get(it) as? Int

            value?.let {
                // Each value goes into a bucket by its own size and is then divided by count;
                // values 2 and 8 give count 10, drop1_2 0.2 and drop7_13 0.8.
                when {
                    it == 0 -> drop0 += it
                    it in 1..2 -> drop1_2 += it
                    it in 3..6 -> drop3_6 += it
                    it in 7..13 -> drop7_13 += it
                    it in 14..25 -> drop14_25 += it
                    else -> drop25 += it
                }
            }
        }

        tracker.sendFpsEvent(ListDropPerformanceEvent::class) {
            ListDropPerformanceParams(
                drop0 * 1.0f / count,
                drop1_2 * 1.0f / count,
                drop3_6 * 1.0f / count,
                drop7_13 * 1.0f / count,
                drop14_25 * 1.0f / count,
                drop25 * 1.0f / count
            )
        }
    }
}
