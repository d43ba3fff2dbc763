/*
 * Tracks monitoring for one WebView, held through a weak reference, across view creation, URL
 * loads, page starts and finishes, display, attach and detach, and destruction. Each page start
 * creates or reuses a PageMonitor, and that monitor receives performance, service, custom and
 * error events. pendingLoadTimes carries the time recorded by onLoadUrl over to the matching
 * onPageStart. On the first detach or on destroy, stopMonitoring runs once: it asks the page for
 * its latest timing data through injected JavaScript, runs a bitmap-based blank check through a
 * registered BlankDetector, and flushes the monitor. The JavaScript bridge and the attach-state
 * listener are installed in onViewCreated, and an unresponsiveness detector is restarted on URL
 * loads when settings allow it.
 */
package com.bytedance.android.monitorV2.webview

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.bytedance.android.monitorV2.EventReporter
import com.bytedance.android.monitorV2.ServiceRegistry
import com.bytedance.android.monitorV2.base.JsonHelper
import com.bytedance.android.monitorV2.config.MonitorConfig
import com.bytedance.android.monitorV2.container.WebViewInfoHelper
import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.experiment.HybridLibraSetting
import com.bytedance.android.monitorV2.hybridSetting.Switches
import com.bytedance.android.monitorV2.info.HostInfo
import com.bytedance.android.monitorV2.info.NetworkInfo
import com.bytedance.android.monitorV2.logger.ApmLogger
import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.support.EventProcessor
import com.bytedance.android.monitorV2.support.JsonUtils
import com.bytedance.android.monitorV2.webview.blank.BlankDetectListener
import com.bytedance.ttnet.TTNetInit
import org.json.JSONObject
import java.lang.ref.WeakReference

class WebViewDataManager(private var webViewRef: WeakReference<WebView>, private var webViewMonitorHelperImpl: WebViewMonitorHelper) {
    /**
     * The monitor that receives every event for the current page; it is replaced on page starts
     * and cleared when a block-listed URL starts.
     */
    var pageMonitor: PageMonitor? = null
        private set

    private val tag = "WebViewDataManager"

    /**
     * Counts onLoadUrl calls; a count above 1 makes isContainerReused true.
     */
    private var loadCount = 0

    var config: WebViewConfig.Config? = null
        private set

    private var lifeState: WebViewLifeState? = null

    /**
     * Set only after a page start binds its event; cleared at the start of every onPageStart, so
     * it stays null after a block-listed or repeated start.
     */
    private var currentPageMonitor: PageMonitor? = null

    /**
     * Holds the last time each lifecycle state was entered; entering a state again overwrites its
     * earlier time.
     */
    private var lifeStateTimestamps = HashMap<WebViewLifeState, Long>()
    /**
     * Maps a URL to the time onLoadUrl was called for it, so the next onPageStart for that URL can
     * use it as the load time; a second load of the same URL overwrites the time.
     */
    private var pendingLoadTimes = HashMap<String, Long>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var displayed = false
    private var started = false
    val isPageReloaded: Boolean
        get() = reloaded
    /**
     * Set once any page start reuses a pending load time after the first load; nothing in this
     * class resets it.
     */
    private var reloaded = false
    private var unresponsiveDetector: UnresponsiveDetector? = null
    /**
     * Guards stopMonitoring so it runs only once, even though both markDetached and onDestroy call
     * it.
     */
    private var blankCheckDone = false
    private fun stopMonitoring() {
        if (blankCheckDone) {
            return
        }
        blankCheckDone = true
        // The script runs before the blank check, and needReport is true only on this path.
        evaluatePerformanceScript(true, 30L)
        runBlankCheck()
        pageMonitor?.eventQueue?.flush()
        // The page monitor flush is posted 150 ms later on the main looper, after the event queue
        // has already been flushed.
        mainHandler.postDelayed({
            pageMonitor?.flush()
        }, 150)
    }

    /**
     * Fills the event JSON with the detector result and notifies the listener. It also reports
     * either blank_result or internal_error: statuses STATUS_BLANK and STATUS_NORMAL give result 1
     * or 0, and any other status is reported as an error.
     */
    private fun reportBlankResult(view: View, event: JSONObject, result: BlankDetectResult, listener: BlankDetectListener?, detectType: Int) {
        pageMonitor?.rootNamespace?.findOrCreateNamespace("blank_detect")?.addPoint("end")
        listener?.onCostTime(view, result.costTime)
        listener?.onStatus(view, result.status)
        pageMonitor?.let {
            val map = LinkedHashMap<String, String>()
            val eventName: String
            when (result.status) {
                STATUS_BLANK, STATUS_NORMAL -> {
                    map["result"] = if (result.status == STATUS_BLANK) "1" else "0"
                    eventName = "blank_result"
                }
                else -> {
                    map["error_error_msg"] = "code:" + result.errorCode + ", msg:" + result.errorMsg
                    map["error_desc"] = "web blank check fail"
                    eventName = "internal_error"
                }
            }
            EventReporter.report(it.sessionInfo.webUrl, eventName, map)
        }

        JsonHelper.put(event, "event_type", "blank")
        JsonHelper.put(event, "is_blank", if (result.status == STATUS_BLANK) 1 else 0)
        JsonHelper.put(event, "detect_type", detectType)
        JsonHelper.put(event, "cost_time", result.costTime)
        if (result.status == STATUS_ERROR) {
            JsonHelper.put(event, "error_code", result.errorCode)
            JsonHelper.put(event, "error_msg", result.errorMsg)
        }
        // Derives the detection start from its cost; for example, 120 ms of cost finishing at time
        // T gives T-120.
        JsonHelper.put(event, "detect_start_time", System.currentTimeMillis() - result.costTime)
        val json = JSONObject()
        var rttValid: Boolean
        // The value read from b is stored under http_rtt_ms only when it is nonzero; any throwable
        // is swallowed so the blank report still completes.
        try {
            val quality = TTNetInit.getNetworkQuality()
            val v = quality.b
            rttValid = v != 0
            JsonHelper.putIf(json, rttValid, "http_rtt_ms", v)
        } catch (e: Throwable) {
        }
        // The same pattern applies to a, which is stored under transport_rtt_ms only when it is
        // nonzero.
        try {
            val quality = TTNetInit.getNetworkQuality()
            val v = quality.a
            rttValid = v != 0
            JsonHelper.putIf(json, rttValid, "transport_rtt_ms", v)
        } catch (e: Throwable) {
        }
        JsonHelper.put(event, "assist_info", json)
    }

    /**
     * Besides storing the state and its timestamp, adds a lifecycle point named with the state in
     * lower case, for example "attached".
     */
    private fun setLifeState(state: WebViewLifeState) {
        lifeState = state
        lifeStateTimestamps[state] = System.currentTimeMillis()
        pageMonitor?.lifecycleNamespace?.addPoint(state.name.lowercase())
    }

    /**
     * The %s placeholder becomes true or false. The script does nothing unless both page globals
     * are defined, and it is only evaluated on KitKat or later.
     */
    private fun evaluatePerformanceScript(needReport: Boolean, timeout: Long) {
        val webView = getWebView()
        if (webView != null) {
            val js = """ javascript: (function () {
                    var target = {}
                    if (typeof SlardarHybrid !== 'undefined' && typeof jsIESLiveTimingMonitor !== 'undefined'){
                    var performacess = SlardarHybrid('getLatestPerformance');
                    var resourcess = SlardarHybrid('getLatestResource');
                    var cacheData = SlardarHybrid('flushCacheData');
                    target.performance = performacess;
                    target.resource = resourcess;
                    target.cacheData = cacheData;
                    target.needReport = %s;
                    jsIESLiveTimingMonitor.reportPageLatestData(target);}
                })()""".format(if (needReport) "true" else "false")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(js, null)
            }
        }
    }

    /**
     * Restarts detection for a new URL. Any running detector is stopped first, so two never poll
     * the same view. The defaults are a 1000 ms interval and a threshold of 5.
     */
    private fun startUnresponsiveDetection(url: String) {
        val setting = HybridLibraSetting.UnresponsiveDetection
        if (setting.not()) {
            return
        }
        if (unresponsiveDetector != null) {
            unresponsiveDetector!!.stop()
            unresponsiveDetector = null
        }
        val detectInterval = setting.getLongOption("detect_interval", 1000L)
        val latencyThreshold = setting.getIntOption("latency_threshold", 5)
        unresponsiveDetector = UnresponsiveDetector(webViewRef, detectInterval, latencyThreshold, object : UnresponsiveDetector.Listener {
            override fun onJsUnresponsive() {
                // pageMonitor is read when the callback fires, so the report goes to whichever
                // page is current at that moment.
                val monitor = pageMonitor
                monitor?.reportEvent(CommonEvent.create("nativeError"), JsonHelper.put(JsonHelper.put(JsonHelper.put(JSONObject(), "scene", "web_process_terminate"), "error_code", jsErrorCode), "error_msg", "webview js thread is unresponsive"))
            }

            override fun onRendererUnresponsive(latency: Long) {
                val monitor = pageMonitor
                monitor?.reportEvent(CommonEvent.create("nativeError"), JsonHelper.put(JsonHelper.put(JsonHelper.put(JSONObject(), "scene", "web_process_terminate"), "error_code", rendererErrorCode), "error_msg", "webview renderer is unresponsive"))
            }
        })
        unresponsiveDetector?.start(url)
    }

    /**
     * True when the incoming URL is empty or about:blank while the monitor still holds a real URL.
     * For example, with the monitor on a page URL, loadUrl("about:blank") returns true and the
     * outgoing page is checked.
     */
    private fun isBlankUrlReplaced(original: String?): Boolean {
        if (TextUtils.isEmpty(original) || "about:blank" == original) {
            val monitorUrl = pageMonitor?.url
            return !TextUtils.isEmpty(monitorUrl) && "about:blank" != monitorUrl
        }
        return false
    }

    private fun currentPageMonitorOrNull(): PageMonitor? {
        return currentPageMonitor
    }

    private fun markAttached() {
        setLifeState(WebViewLifeState.ATTACHED)
    }

    private fun markDetached() {
        setLifeState(WebViewLifeState.DETACHED)
        stopMonitoring()
    }

    /**
     * True from the second onLoadUrl onwards.
     */
    private val isContainerReused: Boolean
        get() = loadCount > 1

    /**
     * Compares enum ordinals, so DESTROYED and any state declared after it count as destroyed; a
     * null lifeState is treated as CREATED.
     */
    private val isDestroyed: Boolean
        get() {
            val state = lifeState
            return (state ?: WebViewLifeState.CREATED).ordinal >= WebViewLifeState.DESTROYED.ordinal
        }

    /**
     * Marks the blank_detect start, creates the blank event and always reports blank_check.
     * Invalid views and a disabled switch end the event early, and in those cases no end point is
     * added.
     */
    private fun runBlankCheck() {
        pageMonitor?.rootNamespace?.findOrCreateNamespace("blank_detect")?.addPoint("start")
        val event = CommonEvent.create("blank")
        val webView = getWebView()
        pageMonitor?.let {
            EventReporter.report(it.sessionInfo.webUrl, "blank_check")
        }
        if (this.isDestroyed || webView == null || webView.url == null || "about:blank" == webView.url) {
            event.terminate(HybridEvent.TerminateType.INVALID_CASE)
            return
        }
        if (Switches.webBlank.not()) {
            event.terminate(HybridEvent.TerminateType.SWITCH_OFF)
            return
        }
        val metric = JSONObject()
        val blankDetectListener = if (config == null) null else config!!.blankDetectListener
        val setting = HybridLibraSetting.WebBlank
        // The scope is a list of URLs from settings; the resolved URL must match an entry exactly
        // to use the scoped settings below.
        val scopeConfig = setting.getStrListOptions("scope", ArrayList<String>())
        val url = resolveUrl()
        if (!url.isBlank() && scopeConfig.contains(url)) {
            // When the scoped setting is off, no capture happens: the metric records a non-blank
            // result with zero cost, and the listener is told 0 ms with status 4.
            if (setting.not()) {
                JsonHelper.put(metric, "event_type", "blank")
                JsonHelper.put(metric, "is_blank", 0)
                JsonHelper.put(metric, "detect_type", detectTypeDisabled)
                JsonHelper.put(metric, "cost_time", 0)
                if (blankDetectListener != null) {
                    blankDetectListener.onCostTime(webView, 0L)
                    blankDetectListener.onStatus(webView, 4)
                }
            } else {
                // A quality of 1 selects RGB_565 with a 0.05 threshold and detect type 7; any
                // other value selects ARGB_8888 with a 0.1 threshold and detect type 6.
                val quality = setting.getIntOption("quality", 0)
                val bitmapConfig: Bitmap.Config
                val detectType: Int
                val threshold: Float
                if (quality == 1) {
                    bitmapConfig = Bitmap.Config.RGB_565
                    detectType = detectTypeRgb565
                    threshold = 0.05F
                } else {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                    detectType = detectTypeArgb
                    threshold = 0.1F
                }
                // Look up the registered blank detector service
                var service: Any? = ServiceRegistry.getServiceMap()[BlankDetector::class.java]
                // A missing service, or one of another type, is logged and treated as null, so no
                // detection happens and the metric stays empty.
                if (service == null) {
                    ApmLogger.error("MonitorService", "Cannot find service implementation of " + BlankDetector::class.java.toString(), Throwable())
                    service = null
                } else if (service !is BlankDetector) {
                    ApmLogger.error("MonitorService", "Internal error, service is not instance of " + BlankDetector::class.java.toString() + ", is that call register and get in different classloader?", Throwable())
                    service = null
                }
                val detector = service as BlankDetector?
                if (detector != null) {
                    val detectResult = detector.detect(webView, threshold, bitmapConfig)
                    reportBlankResult(webView, metric, detectResult, blankDetectListener, detectType)
                }
            }
        } else {
            // Look up the registered blank detector service
            var service: Any? = ServiceRegistry.getServiceMap()[BlankDetector::class.java]
            if (service == null) {
                ApmLogger.error("MonitorService", "Cannot find service implementation of " + BlankDetector::class.java.toString(), Throwable())
                service = null
            } else if (service !is BlankDetector) {
                ApmLogger.error("MonitorService", "Internal error, service is not instance of " + BlankDetector::class.java.toString() + ", is that call register and get in different classloader?", Throwable())
                service = null
            }
            val detector = service as BlankDetector?
            if (detector != null) {
                // URLs outside the scope always use ARGB_8888 with a 0.1 threshold and are
                // reported with detectTypeSdk.
                val detectResult = detector.detect(webView, 0.1F, Bitmap.Config.ARGB_8888)
                reportBlankResult(webView, metric, detectResult, blankDetectListener, detectTypeSdk)
            }
        }
        // The event is reported even when detection was skipped, carrying whatever the metric
        // holds.
        pageMonitor?.reportEvent(event, metric)
        ApmLogger.info(tag, "handleBlankDetect")
    }

    /**
     * Called on every page start. When the resolved config names a configSource and the view is
     * still present, it also reports interface_monitor with the view's class.
     */
    private fun resolveConfig(): WebViewConfig.Config? {
        val result = webViewMonitorHelperImpl.resolve(getWebView())
        ApmLogger.debug(tag, "use config $result")
        if (result.config?.configSource != null && getWebView() != null) {
            val extra = HashMap<String, String>()
            val webView = getWebView()
            extra["config_from_class"] = webView?.javaClass.toString()
            EventReporter.report(null, "interface_monitor", extra, null)
        }
        return result.config
    }

    /**
     * Turns JavaScript on if it is off, because the bridge object is only reachable from page
     * script. The bridge is registered on KitKat or later.
     */
    private fun registerJsBridge() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            val jsBridge = WebViewMonitorJsBridge(this)
            val webView = getWebView()
            if (webView != null) {
                if (!webView.settings.javaScriptEnabled) {
                    webView.settings.javaScriptEnabled = true
                }
                ApmLogger.debug(tag, "registerJsInterface")
                webView.addJavascriptInterface(jsBridge, "iesJsBridgeTransferMonitor")
            }
        }
    }

    /**
     * Forces JavaScript on whenever progress is reported, then forwards the progress to the
     * monitor.
     */
    fun reportProgress(progress: Int) {
        val webView = getWebView()
        if (webView != null) {
            if (!webView!!.settings.javaScriptEnabled) {
                webView!!.settings.javaScriptEnabled = true
            }
        }
        pageMonitor?.setProgress(progress)
    }

    /**
     * Records the start point on the monitor that exists before it is replaced, and re-resolves
     * the config for the new page.
     */
    fun onPageStart(event: CommonEvent) {
        started = true
        pageMonitor?.rootNamespace?.addPoint("start")
        val url = event.metaInfo.url
        config = resolveConfig()
        // The previous page's monitor gets its load type from the new URL (SDK or normal) and is
        // flushed before it is dropped.
        currentPageMonitorOrNull()?.let {
            if (url == PageMonitor.sdkUrl)
                it.loadType = LOAD_TYPE_SDK
            else
                it.loadType = LOAD_TYPE_NORMAL

            it.flush()
        }

        val previous = currentPageMonitorOrNull()
        currentPageMonitor = null
        // For a block-listed URL, both monitors are cleared, so later reportEvent calls terminate
        // their events as INVALID_CASE.
        if (WebViewConfig.Config.BlockList.urls.contains(url)) {
            currentPageMonitor = null
            pageMonitor = null
            event.terminate(HybridEvent.TerminateType.BLOCK_LIST)
            return
        }
        var handled = false
        // Uses the time from onLoadUrl when present. On the first load, the monitor from
        // onViewCreated is reused; later loads get a fresh monitor and set reloaded. For example,
        // loadUrl("u") at 100 followed by onPageStart("u") at 250 gives a load time of 100.
        val loadTime = pendingLoadTimes[url]
        if (loadTime != null) {
            if (pageMonitor == null) {
                pageMonitor = PageMonitor(this, url)
            }
            if (!firstLoad) {
                pageMonitor = PageMonitor(this, url)
                reloaded = true
            }
            pageMonitor?.let {
                if (it.url.isNullOrEmpty()) {
                    it.url = url
                }
                it.setLoaded(true)
                it.setLoadTime(loadTime)
            }

            // Removing the pending entry means a second start of the same URL without a new
            // loadUrl falls through and is stamped with the current time.
            if (pendingLoadTimes.remove(url) != null) {
                handled = true
            }
        }
        if (!handled) {
            pageMonitor = PageMonitor(this, url)
            pageMonitor!!.setLoadTime(System.currentTimeMillis())
        }
        // A restart of the same URL whose previous monitor is no longer active is reported as
        // repeat_page_start. It returns early, so no event is bound, currentPageMonitor stays
        // null, firstLoad is unchanged and the detector is not updated.
        if (previous != null && TextUtils.equals(url, previous.url) && !previous.isActive()) {
            pageMonitor?.setNewPage(false)
            val dimensions = HashMap<String, String>()
            dimensions["repeat_page_start_url"] = url
            EventReporter.report(null, "repeat_page_start", dimensions, null)
            return
        }
        pageMonitor?.bindEvent(event)
        currentPageMonitor = pageMonitor
        firstLoad = false
        val detector = unresponsiveDetector
        detector?.update(webViewRef, url)
    }

    /**
     * Without a monitor, for example after a block-listed start, the event is terminated as
     * INVALID_CASE instead of being dropped silently.
     */
    fun reportEvent(event: CommonEvent, json: JSONObject) {
        val monitor = pageMonitor
        if (monitor != null) {
            monitor!!.reportEvent(event, json)
        } else {
            event.terminate(HybridEvent.TerminateType.INVALID_CASE)
        }
    }

    fun reportCustomEvent(customEvent: CustomEvent) {
        val monitor = pageMonitor
        if (monitor != null) {
            monitor!!.reportCustom(customEvent)
        } else {
            customEvent.terminate(HybridEvent.TerminateType.INVALID_CASE)
        }
        // Matching runs whether or not a monitor existed, using containerId, which is empty until
        // setContainerId is called.
        ContainerEventMatcher.match(containerId, customEvent)
    }

    private var firstLoad = true
    /**
     * Records the load time that onPageStart picks up. When about:blank replaces a real page, it
     * first runs the performance script and the blank check for that page.
     */
    fun onLoadUrl(url: String) {
        loadCount++
        pendingLoadTimes[url] = System.currentTimeMillis()
        if (isBlankUrlReplaced(url)) {
            evaluatePerformanceScript(false, 30L)
            runBlankCheck()
        }
        val data = LinkedHashMap<String, String>()
        data["engine_type"] = "web"
        data["url"] = url
        val ref = webViewRef.get()
        if (ref != null) {
            // Only the first container id is consulted for container_name.
            val ids = WebViewInfoHelper.getContainerIds(ref)
            if (ids.isNotEmpty()) {
                val info = WebViewInfoHelper.getInfo(ids[0])
                val containerName = info["container_name"]
                if (containerName != null) {
                    data["container_name"] = containerName as String
                }
            }
        }
        // Detection starts when monitoring is enabled in MonitorConfig or when the URL is not
        // whitelisted.
        if (MonitorConfig.isEnabled() || !PageMonitor.isWhitelisted(url)) {
            startUnresponsiveDetection(url)
        }
        EventReporter.report(null, "url_load", data)
    }

    fun setContainerId(containerId: String, view: WebView) {
        this.containerId = containerId
    }


    var containerId: String = ""
        private set
    /**
     * Only the "perf" type is forwarded; other event types are ignored.
     */
    fun handleEventJson(json: String, eventType: String) {
        if (eventType == "perf") {
            pageMonitor?.reportPerf(json)
        }
    }

    /**
     * Sent as error_code in nativeError reports when the JS thread is unresponsive.
     */
    val jsErrorCode = -401

    /**
     * Sent as error_code in nativeError reports when the renderer is unresponsive.
     */
    val rendererErrorCode = -402

    /**
     * detect_type values written to the blank metric: the SDK default path, the
     * scoped-but-disabled path, scoped ARGB_8888 and scoped RGB_565.
     */
    private val detectTypeSdk = 4

    private val detectTypeDisabled = 5

    private val detectTypeArgb = 6

    private val detectTypeRgb565 = 7

    /**
     * Routes by serviceType: an empty value sends the whole object, "perf" sends its string form
     * to reportPerf, and any other value goes to reportService with that type.
     */
    fun handleServiceJson(data: JSONObject?) {
        if (data == null) {
            return
        }
        val dataStr = data.toString()
        val serviceType = JsonUtils.getString(data, "serviceType")
        if (serviceType == "") {
            pageMonitor?.reportServiceJson(data)
        } else if (serviceType == "perf") {
            pageMonitor?.reportPerf(dataStr)
        } else {
            pageMonitor?.reportService(serviceType, dataStr)
        }
    }

    fun onPageFinished(url: String) {
        pageMonitor?.rootNamespace?.addPoint("finish")
        pageMonitor?.finish()
    }

    fun addCustomParam(key: String, value: String) {
        pageMonitor?.addCustomParam(key, value)
    }

    fun bindContainer(containerId: String, view: WebView) {
    }

    /**
     * Priority order: a non-empty referrer URL; otherwise the parsed form of the WebView URL
     * (falling back to the container data URL) with the container schema; otherwise the config
     * fallback URL. Reading the WebView URL swallows any throwable.
     */
    fun resolveUrl(): String {
        val referrer = pageMonitor?.referrerUrl ?: ""
        val info = WebViewInfoHelper.getContainerData(containerId)
        val schema = info["schema"].toString()
        val url = try {
            getWebView()?.url
        } catch (e: Throwable) {
            null
        } ?: ""
        val resolvedUrl = if (url.isBlank()) {
            info["url"].toString()
        } else {
            url
        }
        if (referrer.length > 0) {
            return referrer
        }
        val parsedUrl = EventProcessor.parse(schema, resolvedUrl, false).url
        if (!parsedUrl.isBlank()) {
            return parsedUrl
        } else {
            return config?.fallbackUrl.toString()
        }
    }

    /**
     * Returns the monitor's load URL when it is non-empty. Otherwise it resolves the WebView URL,
     * or the container data URL if that is blank, together with the container schema.
     */
    fun getLoadUrl(): String {
        val loadUrl = pageMonitor?.loadUrl ?: ""
        if (loadUrl.length == 0) {
            val currentUrl = try {
                getWebView()?.url
            } catch (e: Throwable) {
                null
            } ?: ""
            val info = WebViewInfoHelper.getContainerData(containerId)
            val url = if (currentUrl.isBlank()) {
                info["url"].toString()
            } else {
                currentUrl
            }
            val schema = info["schema"].toString()
            return EventProcessor.resolve(EventProcessor.Request(url, schema))
        }
        return loadUrl
    }

    /**
     * Marks the current page as a back load and runs the blank check before the performance
     * script. It is not guarded by blankCheckDone, so it runs on every call.
     */
    fun onPageHidden() {
        currentPageMonitorOrNull()?.loadType = LOAD_TYPE_BACK
        runBlankCheck()
        evaluatePerformanceScript(false, 30L)
    }

    /**
     * Starts with a monitor that has no URL, which the first page start may reuse. The attach
     * listener is created once and re-registered on the same view.
     */
    fun onViewCreated() {
        pageMonitor = PageMonitor(this)
        setLifeState(WebViewLifeState.CREATED)
        val webView = getWebView()
        if (webView != null) {
            if (attachListener == null) {
                attachListener = WebViewAttachListener()
            }
            attachListener?.addListener(webView)
        }
        registerJsBridge()
    }

    /**
     * A null attachListener means onViewCreated never ran, so the bridge and the attached state
     * are set up here. The display point is recorded only on the first display after a page start.
     */
    fun onViewDisplayed() {
        if (attachListener == null) {
            ApmLogger.warn(tag, "handleViewCreated not work, onAttachedToWindow invoked")
            registerJsBridge()
            markAttached()
        }
        if (!displayed && started) {
            pageMonitor?.displayNamespace?.let {
                it.findOrCreateNamespace(TimingNamespace.getViewName())?.addPoint("display")
            }
        }

        displayed = true
    }

    /**
     * stopMonitoring runs before DESTROYED is set, because runBlankCheck treats a destroyed state
     * as an invalid case.
     */
    fun onDestroy() {
        stopMonitoring()
        setLifeState(WebViewLifeState.DESTROYED)
        val webView = getWebView()
        if (webView != null) {
            attachListener?.removeListener(webView)
        }
        if (unresponsiveDetector != null) {
            unresponsiveDetector!!.stop()
            unresponsiveDetector = null
        }
    }

    private val containerStatus = HashMap<String, Int>()

    /**
     * Returns a copy, so callers cannot change the internal map.
     */
    fun getContainerStatusMap(): Map<String, Int> {
        return containerStatus.toMap()
    }

    /**
     * Computed once during construction, so it is empty if the WebView reference is already
     * cleared at that point.
     */
    private val webVersion = getWebViewVersion()
    /**
     * Timestamp keys are omitted for states never entered; container_reuse is always written.
     */
    fun buildLifeStateJson(): JSONObject {
        val json = JSONObject()
        JsonUtils.putIfNotNull(json, "attach_ts", lifeStateTimestamps[WebViewLifeState.ATTACHED])
        JsonUtils.putIfNotNull(json, "detach_ts", lifeStateTimestamps[WebViewLifeState.DETACHED])
        JsonUtils.putIfNotNull(json, "container_init_ts", lifeStateTimestamps[WebViewLifeState.CREATED])
        JsonUtils.putIfNotNull(json, "container_reuse", isContainerReused)
        JsonUtils.putIfNotNull(json, "web_version", webVersion)
        return json
    }

    // Reads the Chrome version from the WebView user agent; empty when it cannot be found
    fun getWebViewVersion(): String {
        var version = ""
        try {
            val webView = getWebView()
            val userAgent = webView?.settings?.userAgentString ?: ""
            // Takes the text after the Chrome/ token up to the next space; for example, "...
            // Chrome/X.Y Mobile ..." gives "X.Y". When the token is missing, substring(-1) throws
            // and the catch leaves the result empty.
            var index = userAgent.indexOf("Chrome/")
            if (index != -1) {
                index += "Chrome/".length
            }
            val substring = userAgent.substring(index)
            val parts = substring.split(" ")
            if (parts.isNotEmpty()) {
                version = parts[0]
            }
        } catch (e: Throwable) {
        }
        return version
    }

    private var attachListener: WebViewAttachListener? = null

    /**
     * Logs a warning on every call made after the view has been collected.
     */
    fun getWebView(): WebView? {
        val ref = webViewRef.get()
        if (ref == null) {
            ApmLogger.warn(tag, "get webView from weakRef: null")
        }
        return ref
    }

    /**
     * Null when the view is gone or the helper has no info for it.
     */
    fun getNetworkInfo(): NetworkInfo? {
        val webView = getWebView()
        if (webView != null) {
            val info = WebViewInfoHelper.getNetworkInfo(webView)
            if (info != null) {
                return info
            }
        }
        return null
    }

    /**
     * Null when the view is gone or the helper has no host info for it.
     */
    fun getHostInfo(): HostInfo? {
        var hostInfo: HostInfo? = null
        val webView = getWebView()
        if (webView != null) {
            val info = WebViewInfoHelper.getHostInfo(webView)
            if (info != null) {
                return info
            }
        }
        return hostInfo
    }

    /**
     * An inner class, so attach and detach drive this manager's lifecycle; the first detach ends
     * monitoring through stopMonitoring, and a later re-attach does not restart it.
     */
    inner class WebViewAttachListener : View.OnAttachStateChangeListener {
        fun addListener(webView: WebView) {
            // Removing before adding keeps repeated calls from registering the listener twice.
            webView.removeOnAttachStateChangeListener(this)
            webView.addOnAttachStateChangeListener(this)
        }

        fun removeListener(webView: WebView) {
            webView.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {
            ApmLogger.info(tag, "onViewAttachedToWindow() called with: v = $v")
            if (v is WebView) {
                markAttached()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            ApmLogger.info(tag, "onViewDetachedFromWindow() called with: v = $v")
            if (v is WebView) {
                markDetached()
            }
        }
    }

    companion object {
        /**
         * Load types set on the page monitor: normal, back navigation (from onPageHidden) and the
         * SDK URL.
         */
        private const val LOAD_TYPE_NORMAL = 0
        private const val LOAD_TYPE_BACK = 2
        private const val LOAD_TYPE_SDK = 3

        /**
         * Compared with the blank detector's result status; only STATUS_ERROR adds error_code and
         * error_msg to the metric.
         */
        private const val STATUS_BLANK = 1
        private const val STATUS_NORMAL = 2
        private const val STATUS_ERROR = 3
    }
}
