/*
 * Turns monitoring events from a WebView page into performance reports. Events of type
 * resource_performance become one report per entry of jsInfo.resources, and perf events become one
 * page-level report. Each branch fills a fresh JSONObject with values read from the event or
 * computed as differences between its timestamps, then passes it through transform with
 * defaultRule and buildEvent, along with the page url and page id, to report. process returns true
 * when either branch takes the event and false otherwise.
 */
package com.bytedance.android.monitorV2.event

import org.json.JSONArray
import org.json.JSONObject

object PerformanceEventHandler: EventProcessor() {

    override fun process(event: EventData): Boolean {
        // Both event_type and jsInfo.ev_type must match for this branch to run.
        if (event.matches("event_type", "resource_performance")
            && event.matches("jsInfo.ev_type", "resource_performance")
        ) {
            val resources: Any? = event.get("jsInfo.resources")
            if (resources != null && resources is JSONArray) {
                for (i in 0 until resources.length()) {
                    val printer = JSONObject()
                    val item = resources.get(i)
                    // Each entry is wrapped as EventData so that its timing fields can be read by
                    // key and subtracted.
                    val eventData = toEventData(item as JSONObject)

                    // && binds tighter than ||, so this is true when transferSize matches 0, or
                    // when transferSize matches null and duration also matches 0.
                    val isCacheHit = eventData.matches("transferSize", 0)
                        || eventData.matches("transferSize", null)
                        && eventData.matches("duration", 0)

                    put(printer, "is_cache_hit", isCacheHit)

                    // Integer bytes per millisecond. For example, 50000 bytes over responseEnd -
                    // requestStart = 250 gives 200. The Long.MAX_VALUE default makes the speed 0
                    // when the span is missing or zero.
                    val downloadSpeed =
                        eventData.getLong("encodedBodySize", 0L)!! / (eventData.getLongBetween("responseEnd", "requestStart", Long.MAX_VALUE)!!.takeIf { it != 0L } ?: Long.MAX_VALUE)
                    put(printer, "download_speed", downloadSpeed)

                    put(printer, "resource_name", eventData.get("name"))
                    put(printer, "resource_type", eventData.get("initiatorType"))
                    // Each duration is the first key minus the second, with 0 as the default, so a
                    // phase the entry does not report shows up as 0.
                    put(printer, "dns_duration", eventData.getLongBetween("domainLookupEnd", "domainLookupStart", 0L))
                    put(printer, "tcp_duration", eventData.getLongBetween("connectEnd", "connectStart", 0L))
                    put(printer, "ssl_duration", eventData.getLongBetween("connectEnd", "secureConnectionStart", 0L))
                    put(printer, "request_duration", eventData.getLongBetween("responseStart", "requestStart", 0L))
                    put(printer, "response_duration", eventData.getLongBetween("responseEnd", "responseStart", 0L))
                    put(printer, "redirect_duration", eventData.getLongBetween("redirectEnd", "redirectStart", 0L))
                    put(printer, "total_duration", eventData.getLong("duration"))
                    // One report is sent for each resource entry, so an array of n entries gives n
                    // reports that share the page url and id.
                    report("bd_hybrid_monitor_webview_resource_performance",
                        buildEvent(JSONObject(),
                            transform(printer, defaultRule()),
                            getPageUrl(event), getPageId(event)
                        )
                    )
                }
            }
            // The event counts as handled once both type checks pass, even when jsInfo.resources
            // is missing or is not an array, in which case nothing is reported.
            return true
        }

        if (event.matches("event_type", "perf")) {
            val printer = JSONObject()
            // These come straight from jsInfo as single values, not as differences.
            put(printer, "fp", event.getLong("jsInfo.fp"))
            put(printer, "fcp", event.getLong("jsInfo.fcp"))
            put(printer, "fmp", event.getLong("jsInfo.fmp"))
            put(printer, "tti", event.getLong("jsInfo.tti"))
            put(printer, "lcp", event.getLong("jsInfo.lcp"))
            put(printer, "mpfid", event.getLong("jsInfo.mpfid"))
            put(printer, "ttfb", event.getLong("jsInfo.ttfb"))
            put(printer, "load", event.getLong("jsInfo.load"))

            // open_time comes from the native info and defaults to 0. The total_* fields are
            // computed only when it is set.
            val openTime = getLong(getNativeInfo(event), "open_time", 0)!!

            if (openTime != 0L) {
                // Falls back from jsInfo.timing.navigationStart to nativeInfo.page_start, then to
                // nativeInfo.navigation_start, moving on whenever a value is 0.
                val totalNavigationStart = event.getLong("jsInfo.timing.navigationStart")!!.let {
                    if (it == 0L) {
                        return@let event.getLong("nativeInfo.page_start")!!.let { page_start ->
                            if (page_start == 0L) {
                                return@let  event.getLong("nativeInfo.navigation_start")!!
                            }
                            return@let page_start
                        }
                    }
                    return@let it
                }
                // These rebase a page-relative time onto the native open time. For example, fcp
                // 300, navigationStart 1000 and openTime 900 give 300 + 1000 - 900 = 400.
                put(printer, "total_fcp", event.getLong("jsInfo.fcp")!! + totalNavigationStart - openTime)
                put(printer, "total_fmp", event.getLong("jsInfo.fmp")!! + totalNavigationStart - openTime)
                put(printer, "total_tti", event.getLong("jsInfo.tti")!! + totalNavigationStart - openTime)
            }

            // Prefers jsInfo.navigation and uses jsInfo.timing only when navigation is absent. If
            // the chosen value is not a JSONObject, the breakdown is skipped but the report is
            // still sent.
            event.get("jsInfo.navigation").let {
                if (it == null) {
                    return@let  event.get("jsInfo.timing")
                }
                return@let it
            }?.let {
                if(it is JSONObject) {
                    val timing = toEventData(it)
                    put(printer, "dns_duration", timing.getLongBetween("domainLookupEnd", "domainLookupStart"))
                    put(printer, "tcp_duration", timing.getLongBetween("connectEnd", "connectStart"))
                    put(printer, "ssl_duration", timing.getLongBetween("connectEnd", "secureConnectionStart"))
                    put(printer, "request_duration", timing.getLongBetween("responseStart" ,"requestStart"))
                    put(printer, "response_duration", timing.getLongBetween("responseEnd", "responseStart"))
                    put(printer, "dom_parse_duration", timing.getLongBetween("domInteractive", "responseEnd"))
                    put(printer, "dom_process_duration", timing.getLongBetween("domComplete", "domLoading"))
                    put(printer, "resource_duration", timing.getLongBetween("loadEventStart", "domContentLoadedEventEnd"))
                    put(printer, "redirect_duration", timing.getLongBetween("redirectEnd", "redirectStart"))
                    // page_duration is read from the event's native info, not from the timing
                    // object, unlike the other durations here.
                    put(printer, "page_duration", event.getLongBetween("nativeInfo.page_finish", "nativeInfo.page_start"))
                    // The three thresholds share one span from fetchStart to loadEventStart, which
                    // defaults to 0. For example, 3200 sets is_slow_1000 and is_slow_3000 but not
                    // is_slow_5000.
                    put(printer, "is_slow_1000", timing.getLongBetween("loadEventStart", "fetchStart", 0L)!! > 1000)
                    put(printer, "is_slow_3000", timing.getLongBetween("loadEventStart", "fetchStart", 0L)!! > 3000)
                    put(printer, "is_slow_5000", timing.getLongBetween("loadEventStart", "fetchStart", 0L)!! > 5000)
                    put(printer, "is_responsed", timing.getLong("responseEnd", 0L)!! > 0)
                    put(printer, "is_dom_loaded", timing.getLong("domContentLoadedEventEnd", 0)!! > 0)
                    put(printer, "is_load_end", timing.getLong("loadEventEnd", 0)!! > 0)
                    // Either native start field being positive is enough. is_page_finish applies
                    // the same rule to the finish fields.
                    put(printer, "is_page_start", event.getLong("nativeInfo.page_start", 0)!! > 0 || event.getLong("nativeInfo.navigation_start", 0)!! > 0)
                    put(printer, "is_page_finish", event.getLong("nativeInfo.page_finish", 0)!! > 0 || event.getLong("nativeInfo.navigation_finish", 0)!! > 0)
                    put(printer, "is_page_sdk_injected", event.getLong("nativeInfo.inject_js_time", 0)!! > 0)
                }
            }
            report("bd_hybrid_monitor_webview_performance",
                buildEvent(JSONObject(),
                    transform(printer, defaultRule()),
                    getPageUrl(event), getPageId(event)
                )
            )
            // The perf report is sent even when only the jsInfo values were found.
            return true
        }
        // Any event that is neither resource_performance nor perf is left for other processing.
        return false
    }
}
