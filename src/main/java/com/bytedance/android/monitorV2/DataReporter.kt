/*
 * Queues hybrid monitor events and turns them into reports. `CommonEvent` and `CustomEvent` items
 * go through `eventQueue`, whose consumer hands each one to its own report path. Each path
 * resolves the bid and its config, records stats, decides sampling and discards events that are
 * not sampled. It then adds a debugLog and passes the JSON to `sink`. The public `report` wraps
 * the data, builds a payload or sends it through a bridge, completes the event and notifies the
 * interceptor. The two paths share the per-bid `counters` map, so debugLog numbering is common to
 * both.
 */
package com.bytedance.android.monitorV2

import android.text.TextUtils
import com.bytedance.android.monitorV2.report.BidStatsReporter
import com.bytedance.android.monitorV2.report.PayloadBuilder
import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.event.SuspendableQueue
import com.bytedance.android.monitorV2.sink.ReportSink
import com.bytedance.android.monitorV2.info.MonitorInfo
import com.bytedance.android.monitorV2.hybridSetting.entity.BidInfo
import com.bytedance.android.monitorV2.logger.ApmLogger
import com.bytedance.android.monitorV2.support.ErrorReporter
import com.bytedance.android.monitorV2.support.EventProcessor
import com.bytedance.android.monitorV2.support.JsonUtils
import com.bytedance.android.monitorV2.support.SampleChecker
import com.bytedance.android.monitorV2.webview.WebViewAdapter
import com.bytedance.android.monitorV2.webview.WebViewBridge
import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object DataReporter {

    private var sink = ReportSink()
    /**
     * Keyed by bid; each value numbers the debugLog entries for that bid, starting at 1.
     */
    private val counters = ConcurrentHashMap<String, AtomicLong>()

    /**
     * Only `CommonEvent` and `CustomEvent` are handled; a null event or any other `HybridEvent`
     * subtype is dropped without being reported or terminated.
     */
    val eventQueue = SuspendableQueue(object : SuspendableQueue.Consumer<Pair<HybridEvent?, WebViewBridge?>> {
        override fun accept(item: Pair<HybridEvent?, WebViewBridge?>) {
            MethodCollector.i(26442)
            val hybridEvent = item.first
            if (hybridEvent is CommonEvent) {
                reportNormalData(hybridEvent, item.second)
            } else if (hybridEvent is CustomEvent) {
                reportCustomData(hybridEvent)
            }
            MethodCollector.o(26442)
        }
    })


    private fun buildPayload(
        serviceName: String,
        eventType: String,
        container: String,
        data: JSONObject
    ) = PayloadBuilder.build(serviceName, eventType, container, data)

    /**
     * Events other than custom read setting_bid from nativeBase.bid_info, and custom events read
     * it from bid_info at the top level. If any key is missing, the exception is reported and ""
     * is returned.
     */
    private fun getSettingBid(eventType: String, data: JSONObject): String {
        var settingBid = ""

        try {
            settingBid = when (eventType != "custom") {
                true -> data.getJSONObject("nativeBase")
                        .getJSONObject("bid_info")
                        .getString("setting_bid")

                false -> data.getJSONObject("bid_info")
                        .getString("setting_bid")
            }
        } catch (e: JSONException) {
            ErrorReporter.reportException(e)
        }
        return settingBid
    }

    /**
     * Returns the counter for the bid, creating a zero-valued one and storing it on first use.
     */
    private fun getCounter(bid: String): AtomicLong {
        var counter = counters[bid]
        if (counter == null) {
            counter = AtomicLong()
            counters[bid] = counter
        }
        return counter
    }

    /**
     * Common events are sampled by container type ("lynx", "web", or anything else). Custom events
     * go through the bid, event and level cascade, and any other value is never reported. The
     * custom branch needs `monitorInfo` to be non-null, which `reportCustomData` checks first.
     */
    private fun shouldReport(hybridEvent: Any?, bidConfig: BidInfo.BidConfig): Boolean {
        if (hybridEvent is CommonEvent) {
            return when (hybridEvent.containerInfo.containerType) {
                "lynx" -> SampleChecker.sampleLynx(hybridEvent.eventName, bidConfig)
                "web" -> SampleChecker.sampleWeb(hybridEvent.eventName, bidConfig)
                else -> SampleChecker.sampleOther(hybridEvent.eventName, bidConfig)
            }
        } else if (hybridEvent is CustomEvent) {
            return isEventSampled(hybridEvent.monitorInfo!!)
        }
        return false
    }

    /**
     * In `report`, these event types are uploaded without the detailed log line.
     */
    private fun isSpecialEventType(eventType: String): Boolean {
        return "jsbPerf" == eventType || "jsbPerfV2" == eventType || "custom" == eventType
    }

    private fun isJsbPv(hybridEvent: CommonEvent?): Boolean {
        return hybridEvent != null && "jsbPv" == hybridEvent.eventName
    }

    /**
     * First level of the custom cascade: a `checkBidEvent` result of 1 means sampled and 0 means
     * not. Any other result falls through to the event-only check. An empty event name is never
     * sampled.
     */
    private fun isEventSampled(monitorInfo: MonitorInfo): Boolean {
        var isSample = false
        val bid = monitorInfo.bid
        val eventType = monitorInfo.eventName
        if (TextUtils.isEmpty(eventType)) {
            return false
        }
        if (SampleChecker.checkBidEvent(bid, eventType) == 1) {
            ApmLogger.info("DataReporter", String.format("bid: %s, event: %s, sample hit", bid, eventType))
            isSample = true
        } else if (SampleChecker.checkBidEvent(bid, eventType) == 0) {
            ApmLogger.info("DataReporter", String.format("bid: %s, event: %s, sample not hit", bid, eventType))
        } else {
            ApmLogger.info("DataReporter", String.format("bid: %s, event: %s, sample not found, checking all...", bid, eventType))
            isSample = isEventTypeSampled(monitorInfo)
        }
        return isSample
    }

    /**
     * Caps log text at 500 characters; for example, a 1200-character string keeps only its first
     * 500.
     */
    private fun truncate(beforeData: String): String {
        var data = beforeData
        if (data.length > 500) {
            data = data.substring(0, 500)
        }
        return data
    }

    /**
     * jsbPv events are recorded and returned before sampling, so they are never counted as
     * received. Any throwable, including the explicit one for a null event, terminates the event
     * with CATCH_EXCEPTION and reports the error.
     */
    private fun reportNormalData(hybridEvent: CommonEvent?, webView: WebViewBridge?) {
        val data: JSONObject
        try {
            if (hybridEvent == null) {
                throw NullPointerException("data should not be null")
            }
            ApmLogger.info("DataReporter", "reportNormalData: " + hybridEvent.containerInfo.containerType + ", " + hybridEvent.eventName)
            EventProcessor.prepare(hybridEvent)
            val bid = EventProcessor.getBid(hybridEvent)
            val bidConfig = EventProcessor.getBidConfig(bid)

            if (isJsbPv(hybridEvent)) {    // jsbPv events bypass sampling
                BidStatsReporter.recordJsbPv(hybridEvent, bidConfig.bid)
                return
            }

            val isSample = shouldReport(hybridEvent, bidConfig)

            // Received, decision and sampled counts are recorded in this order, so the sampled
            // count can only grow for events that passed `shouldReport`.
            BidStatsReporter.recordReceived(hybridEvent.eventName, bidConfig.bid)
            BidStatsReporter.recordDecision(hybridEvent, bid, isSample)
            if (!isSample) {
                hybridEvent.discard()
                return
            }
            BidStatsReporter.recordSampled(hybridEvent.eventName, bidConfig.bid)
            data = EventProcessor.toJson(hybridEvent)
            //debug log
            val counter = getCounter(bid)
            // For example, the third sampled event for a bid gets inc_id 3. The uuid differs on
            // each report, while trace_id ties the log back to the event.
            val debugLog = JSONObject()
            val uuid = UUID.randomUUID().toString()
            JsonUtils.put(debugLog, "uuid", uuid)
            JsonUtils.putLong(debugLog, "inc_id", counter.incrementAndGet())
            JsonUtils.put(debugLog, "trace_id", hybridEvent.traceId)
            JsonUtils.put(data, "debugLog", debugLog)
            // A null container type is sent as "".
            val container = hybridEvent.containerInfo.containerType ?: ""
            sendReport(webView, data, hybridEvent.eventName, container, hybridEvent)
        } catch (e: Throwable) {
            hybridEvent?.terminate(HybridEvent.TerminateType.CATCH_EXCEPTION)
            ErrorReporter.reportException(e)
        }
    }


    /**
     * A null event or a null `monitorInfo` returns without recording any stats. Errors here are
     * reported and logged, but unlike the common path the event is not terminated.
     */
    private fun reportCustomData(hybridEvent: CustomEvent?) {
        try {
            ApmLogger.info("DataReporter", "monitorCustom: " + hybridEvent?.monitorInfo)
            if (hybridEvent == null || hybridEvent.monitorInfo == null) {
                return
            }
            EventProcessor.prepare(hybridEvent)
            val bid = EventProcessor.getBid(hybridEvent)
            val data = EventProcessor.toJson(hybridEvent)
            val monitorInfo = hybridEvent.monitorInfo!!
            // The resolved bid is written back before sampling, because `isEventSampled` and
            // `isBidSampled` read `monitorInfo.bid`.
            monitorInfo.bid = bid
            val bidConfig = EventProcessor.getBidConfig(bid)
            BidStatsReporter.recordReceived("custom", bidConfig.bid)

            // Events targeted at Tea are counted as received but are discarded here, before
            // sampling is even checked.
            if (hybridEvent.transferTarget == HybridEvent.TransferTarget.Tea || !shouldReport(hybridEvent, bidConfig)) {
                hybridEvent.discard()
                return
            }
            BidStatsReporter.recordSampled("custom", bidConfig.bid)
            ApmLogger.info("DataReporter", String.format("do report bid: %s, event: %s", monitorInfo.bid, monitorInfo.eventName))
            //debug log
            val counter = getCounter(bid)
            val debugLog = JSONObject()
            val uuid = UUID.randomUUID().toString()
            JsonUtils.put(debugLog, "uuid", uuid)
            JsonUtils.putLong(debugLog, "inc_id", counter.incrementAndGet())
            JsonUtils.put(debugLog, "trace_id", hybridEvent.traceId)
            JsonUtils.put(data, "debugLog", debugLog)
            // The bridge comes from `monitorInfo`, because custom events are queued without one.
            sendReport(monitorInfo.webView, data, "custom", "", hybridEvent)
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
            ApmLogger.error("DataReporter", "monitorCustom error: " + t.message)
        }
    }

    private fun sendReport(
        webView: WebViewBridge?,
        data: JSONObject,
        eventType: String,
        container: String,
        hybridEvent: HybridEvent?
    ) {
        sink.send(webView, data, eventType, container, hybridEvent)
    }

    /**
     * The stats record still gets an entry when the lookup fails, with "" as the bid.
     */
    private fun saveSettingBid(eventType: String, data: JSONObject) {
        val settingBid = getSettingBid(eventType, data)
        BidStatsReporter.recordSettingBid(eventType, settingBid)
    }

    /**
     * Second level: a `checkEvent` result of 1 means sampled and 0 means not. Any other result
     * falls to the level check on the bid config.
     */
    private fun isEventTypeSampled(monitorInfo: MonitorInfo): Boolean {
        var isSample = false
        val eventType = monitorInfo.eventName
        if (SampleChecker.checkEvent(eventType) == 1) {
            ApmLogger.info("DataReporter", String.format("event: %s, sample hit", eventType))
            isSample = true
        } else if (SampleChecker.checkEvent(eventType) == 0) {
            ApmLogger.info("DataReporter", String.format("event: %s, sample not hit", eventType))
        } else {
            ApmLogger.info("DataReporter", String.format("event: %s, sample not found, checking canSample level...", eventType))
            isSample = isBidSampled(monitorInfo)
        }
        return isSample
    }

    /**
     * Last level: a bid with no config is never sampled; otherwise `canSampleLevel` decides from
     * the event's level.
     */
    private fun isBidSampled(monitorInfo: MonitorInfo): Boolean {
        val hybridSettingManager = HybridMultiMonitor.getInstance().hybridSettingManager
        val bidInfo = hybridSettingManager.bidInfo
        val bidConfig = bidInfo.getBidConfig(monitorInfo.bid)
        return if (bidConfig != null) {
            SampleChecker.canSampleLevel(bidConfig, monitorInfo.level)
        } else {
            false
        }
    }

    /**
     * A null data, event type or container ends the call with PARAM_EXCEPTION. With no bridge, or
     * a `WebViewAdapter`, `serviceName` is replaced by whatever `buildPayload` returns; any other
     * bridge receives the original name. `complete` runs only when sending does not throw. The
     * interceptor is notified in a separate try, so it still runs after a failed send.
     */
    fun report(
        webView: WebViewBridge?, data: JSONObject?, eventType: String?, container: String?, hybridEvent: HybridEvent? = null,
    ) {
        var serviceName = "bd_hybrid_monitor_service_all_in_one"
        if (data == null || eventType == null || container == null) {
            hybridEvent?.terminate(HybridEvent.TerminateType.PARAM_EXCEPTION)
            return
        }
        val extra = JSONObject()
        // The caller's data is nested under "extra", and that wrapper is what gets sent and passed
        // to the interceptor.
        JsonUtils.put(extra, "extra", data)

        saveSettingBid(eventType, data)
        try {
            when {
                webView == null || webView is WebViewAdapter -> serviceName = buildPayload(serviceName, eventType, container, extra)
                else -> {
                    ApmLogger.info("DataReporter", "use another $webView")
                    webView.send(serviceName, 0, null, extra)
                }
            }
            hybridEvent?.complete()

        } catch (t: Throwable) {
            hybridEvent?.terminate(HybridEvent.TerminateType.CATCH_EXCEPTION)
            ErrorReporter.reportException(t)
        }

        try {
            ApmLogger.info("DataReporter", "upload $eventType")
            // Special types are skipped here; other payloads are logged after truncation to 500
            // characters.
            if (!isSpecialEventType(eventType)) {
                ApmLogger.info("DataReporter", String.format("report: event:%s container:%s data:%s", eventType, container, truncate(extra.toString())))
            }
            HybridMultiMonitor.getInstance().notifyReportInterceptor(serviceName, eventType, container, extra)
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
        }
    }

    /**
     * Processing is asynchronous and happens in the queue's consumer, so callers see no reporting
     * errors.
     */
    fun enqueueCommonEvent(hybridEvent: CommonEvent?, webView: WebViewBridge?) {
        eventQueue.enqueue(Pair(hybridEvent, webView))
    }

    /**
     * Queued with a null bridge, because the custom path takes its bridge from `monitorInfo`.
     */
    fun enqueueCustomEvent(hybridEvent: CustomEvent?) {
        eventQueue.enqueue(Pair(hybridEvent, null))
    }

}
