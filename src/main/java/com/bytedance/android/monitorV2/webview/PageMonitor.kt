package com.bytedance.android.monitorV2.webview

import com.bytedance.android.monitorV2.DataReporter
import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.event.EventProcessor
import com.bytedance.android.monitorV2.event.PerformanceEventHandler
import com.bytedance.android.monitorV2.event.SuspendableQueue
import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.support.JsonUtils
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One page of a web view: its url, load, timings and custom params. Its events wait until its
 * start binds it (or monitoring stops); its flush sends its load event, once, with what it saw.
 */
class PageMonitor(private val manager: WebViewDataManager, url: String? = null) {
    class SessionInfo(var webUrl: String?)

    val sessionInfo = SessionInfo(url)
    var url: String?
        get() = sessionInfo.webUrl
        set(value) { sessionInfo.webUrl = value }
    var referrerUrl: String? = null
    var loadType = 0
    val rootNamespace = TimingNamespace()
    val lifecycleNamespace = rootNamespace.findOrCreateNamespace("lifecycle")
    val displayNamespace = rootNamespace.findOrCreateNamespace("display")
    val eventQueue = SuspendableQueue(SuspendableQueue.Consumer<CommonEvent> { DataReporter.enqueueCommonEvent(it, null) })

    private var loaded = false
    private var loadTime = 0L
    private var newPage = true
    private var progress = 0
    private var finished = false
    private var flushed = false
    private var loadEvent: CommonEvent? = null
    private val customParams = JSONObject()

    /** The url handed to loadUrl, for a page that came by it. */
    val loadUrl: String? get() = if (loaded) url else null

    fun setLoaded(loaded: Boolean) { this.loaded = loaded }

    fun setLoadTime(time: Long) { loadTime = time }

    fun setNewPage(newPage: Boolean) { this.newPage = newPage }

    fun setProgress(progress: Int) { this.progress = progress }

    fun addCustomParam(key: String, value: String) = JsonUtils.put(customParams, key, value)

    fun isActive() = !flushed

    fun finish() { finished = true }

    /** The page's start event becomes its load event; the events held for the page go on. */
    fun bindEvent(event: CommonEvent) {
        loadEvent = event
        eventQueue.flush()
    }

    fun reportEvent(event: CommonEvent, json: JSONObject) {
        event.containerInfo.containerType = "web"
        event.metaInfo.url = url.orEmpty()
        JsonUtils.put(json, "url", url.orEmpty())
        event.nativeInfo = json
        eventQueue.enqueue(event)
    }

    fun reportCustom(event: CustomEvent) {
        event.monitorInfo?.data?.let { if (!it.has("url")) JsonUtils.put(it, "url", url.orEmpty()) }
        DataReporter.enqueueCustomEvent(event)
    }

    /** The page's performance from its monitor script, with what the native side saw of its load. */
    fun reportPerf(json: String) {
        val event = JSONObject().put("event_type", "perf").put("url", url.orEmpty())
            .put("jsInfo", runCatching { JSONObject(json) }.getOrElse { JSONObject() }).put("nativeInfo", nativeInfo())
        PerformanceEventHandler.process(EventProcessor.EventData(event))
    }

    fun reportServiceJson(data: JSONObject) {
        PerformanceEventHandler.process(EventProcessor.EventData(data))
    }

    fun reportService(serviceType: String, data: String) {
        DataReporter.report(null, runCatching { JSONObject(data) }.getOrElse { JSONObject() }, serviceType, "web")
    }

    /** Sends the page's load event with its load, timings and params; only once. */
    fun flush() {
        if (!flushed) {
            flushed = true
            loadEvent?.let { reportEvent(it, nativeInfo().put("timing", rootNamespace.toJson()).put("custom", customParams)) }
        }
        eventQueue.flush()
    }

    private fun nativeInfo() = JSONObject().put("url", url.orEmpty()).put("open_time", loadTime)
        .put("page_start", rootNamespace.points["start"]?.timestamp ?: 0L)
        .put("page_finish", rootNamespace.points["finish"]?.timestamp ?: 0L)
        .put("load_type", loadType).put("is_new_page", newPage).put("loaded", loaded).put("finished", finished)
        .put("progress", progress).put("life", manager.buildLifeStateJson())

    companion object {
        /** What a page that the monitor's own sdk loads is started with. */
        const val sdkUrl = "about:blank"

        /** Pages followed only while the monitor is on. */
        val whitelist: MutableSet<String> = CopyOnWriteArraySet()

        fun isWhitelisted(url: String): Boolean = url in whitelist
    }
}
