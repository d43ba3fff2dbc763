/*
 * Extends LynxView into a kit container. Construction sets up monitoring, styling, parameters, the
 * listener, fonts, prefetch and the bridge in a fixed order, and stamps the lite load session.
 * load(url) takes the template from SSR data, from bytes or a bundle held by the init params or
 * context services, or from a remote fetch through the Forest-backed service. Each successful
 * non-SSR path goes through renderWithTemplate into loadWithBytes. Data that arrives before the
 * page succeeds is merged per processor into loadingQueue and loadedTemplates and replayed in
 * onLoadSuccess. A wrapping listener turns load callbacks into LOADING, SUCCESS and FAIL states,
 * which show or hide the loading and error views of a ViewFactory service, and destroy and release
 * undo the registrations.
 */
package com.bytedance.lynx.hybrid.lite

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.monitorV2.entity.CustomInfo
import com.bytedance.android.monitorV2.error.ContainerError
import com.bytedance.android.monitorV2.jsworker.JsWorkerMonitor
import com.bytedance.android.monitorV2.lynx.jsb.LynxJsbMonitor
import com.bytedance.android.monitorV2.url.UrlTracker
import com.bytedance.android.monitorV2.lynx.LynxViewMonitor
import com.bytedance.crash.Npth
import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.RequestParams
import com.bytedance.forest.model.Scene
import com.bytedance.forest.util.ThreadUtils
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.LiteLynxKitInitParams
import com.bytedance.lynx.hybrid.LynxKitInitParams
import com.bytedance.lynx.hybrid.LynxKitViewClient
import com.bytedance.lynx.hybrid.TemplateBundleCache
import com.bytedance.lynx.hybrid.base.HybridKitError
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.base.Monitor
import com.bytedance.lynx.hybrid.init.AppContextHolder
import com.bytedance.lynx.hybrid.init.LynxConfig
import com.bytedance.lynx.hybrid.config.LynxGroupManager
import com.bytedance.lynx.hybrid.forest.ForestHybridService as ForestLoader
import com.bytedance.lynx.hybrid.loader.LynxKitServiceProvider
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.param.SsrParam
import com.bytedance.lynx.hybrid.param.TimingMetrics
import com.bytedance.lynx.hybrid.resource.ResourcePreloadHelper
import com.bytedance.lynx.hybrid.service.IPrefetchService
import com.bytedance.lynx.hybrid.service.api.HybridService
import com.bytedance.lynx.hybrid.service.impl.ServiceManager
import com.bytedance.lynx.hybrid.template.CodeCacheHelper
import com.bytedance.lynx.hybrid.template.TemplateDataUtils
import com.bytedance.lynx.hybrid.utils.ContainerDataManager
import com.bytedance.lynx.hybrid.utils.E2eTracer
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.bytedance.lynx.hybrid.utils.MonitorUtils
import com.bytedance.android.monitorV2.executor.TaskExecutor
import com.bytedance.lynx.hybrid.utils.ViewEventUtils
import com.bytedance.lynx.hybrid.utils.ViewUtils
import com.bytedance.vmsdk.jsbridge.JSModuleManager
import com.zenlafen.react.bridge.JavaOnlyArray
import com.zenlafen.tasm.LynxEnv
import com.zenlafen.tasm.LynxView
import com.zenlafen.tasm.TemplateBundle
import com.zenlafen.tasm.TemplateData
import com.zenlafen.tasm.behavior.shadow.text.z as TypefaceCache
import com.zenlafen.tasm.o
import org.json.JSONObject
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bytedance.lynx.hybrid.resource.ResourceReporter

/**
 * builder goes straight to LynxView. hybridContext seeds what getHybridContext returns, and init
 * consumes the init params and the callback.
 */
class LiteLynxKitView(
        context: Context,
        hybridContext: HybridParam,
        builder: o,
        lynxKitInitParams: LynxKitInitParams,
        kitViewCallback: KitViewListener?
) : LynxView(context, builder), KitView {

    /**
     * Set in initParams during construction. Steps that run earlier in init must not read it,
     * because it is still null then.
     */
    private var hybridKitParam: LynxKitInitParams? = null
    /**
     * Resolved in initParams. A remote fetch only happens when this is a ForestLoader; otherwise
     * fetchResource is never called and no completion callback runs.
     */
    private var sessionLevelService: HybridService? = null
    private var hybridMonitor: Monitor? = null
    private var timingInfo: TimingMetrics? = null
    private var kitListener: KitViewListener? = null
    /**
     * Starts as the init URI string. Render and SSR paths overwrite it with the final template
     * URL, and load(), reload and checkPrefetch read it.
     */
    private var schema: String? = null
    private var prefetchStarted: Boolean = false
    private var resourcePreloadEnabled: Boolean = false
    /**
     * Looked up once by reflection, kept for later event-bus calls, and cleared in destroy.
     */
    private var methodTriggerEventBus: Method? = null
    /**
     * Templates left after the first one was used for the initial render. onLoadSuccess sends them
     * as updates, and LoadTask sets this back to null after its own handling.
     */
    private var loadedTemplates: MutableMap<String, TemplateData>? = null
    /**
     * Set after an SSR render. A delayed loading view is then never shown.
     */
    private var ssrRendered: Boolean = false
    /**
     * Overlay frame for the loading and error views, created on first need by ensureContainerView.
     */
    private var containerView: ViewGroup? = null
    /**
     * Until renderWithTemplate sets this, applyGlobalProps only stores props and does not push
     * them to the engine. Nothing resets it to false.
     */
    private var globalPropsReady = false
    /**
     * Filled only when scope is first used. If no coroutine was ever launched, destroy has nothing
     * to cancel.
     */
    private var coroutineContextField: CoroutineContext? = null
    private var hybridContextField: HybridParam = hybridContext
    /**
     * Tells release whether to report onDestroyed or onRecycled. destroy stores its force flag
     * here.
     */
    private var releaseResources = true
    /**
     * Written only by setStatus. updateData reads it to decide whether to queue data.
     */
    private var loadStatusField: IPerformanceView.LoadStatus = IPerformanceView.LoadStatus.INIT
    /**
     * Data received before the first render, merged per processor in arrival order. loadWithBytes
     * folds it into the initial templates, and entering LOADING empties it.
     */
    private val loadingQueue: MutableMap<String, TemplateData> = LinkedHashMap()
    /**
     * Main-immediate dispatching with a SupervisorJob, so one failing child does not cancel its
     * siblings. The lazy initializer is unsynchronized, so the first access must not race across
     * threads.
     */
    private val scope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) {
        val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate
        coroutineContextField = coroutineContext
        CoroutineScope(coroutineContext)
    }
    /**
     * Maps a Forest session id to the container ids recorded under it in loadRemoteTemplate.
     * destroy uses it to decide which session to close.
     */
    private val sessionId2Containers: MutableMap<String, MutableList<String>> by lazy {
        LinkedHashMap<String, MutableList<String>>()
    }

    /**
     * The order matters. initParams must come before initKitListener, preloadFonts and
     * checkPrefetch, because those read hybridKitParam, sessionLevelService or schema. The session
     * start and end times bracket the whole sequence.
     */
    init {
        val session = getHybridContext().getOrCreateLiteLoadSession()
        session.setStartTime(System.currentTimeMillis())
        session.setLoadTime(System.currentTimeMillis())
        initBridgeTemplate()
        applyDebugOverlay()
        applyStyle()
        initParams(lynxKitInitParams, kitViewCallback)
        initKitListener(kitViewCallback)
        preloadFonts()
        initPreloadFlag()
        checkPrefetch()
        registerKryptonHelpers()
        attachHybridService(lynxKitInitParams)
        notifyKitViewCreated()
        session.setEndTime(System.currentTimeMillis())
    }

    private fun buildUrlOf(channel: String?, bundle: String?, defaultUrl: String?): String {
        return if (!channel.isNullOrEmpty() && !bundle.isNullOrEmpty()) {
            "lynxview://$channel/$bundle"
        } else {
            defaultUrl ?: ""
        }
    }

    /**
     * Groups data by the key from i(). The first data for a key creates an empty target tagged
     * with that key through markState, and later data for the same key is merged into that target.
     * Null data, and data whose m() is true, leave the map unchanged. The same map object is
     * returned, so callers may ignore the result.
     */
    private fun mergeTemplateData(
            map: MutableMap<String, TemplateData>,
            templateData: TemplateData?
    ): MutableMap<String, TemplateData> {
        if (templateData != null && !templateData.m()) {
            val processorName = templateData.i()
            var target = map[processorName]
            if (target == null) {
                target = TemplateData.fromMap(emptyMap<String, Any>()).apply { markState(processorName) }
                map[processorName] = target
            }
            TemplateDataUtils.merge(target, templateData)
        }
        return map
    }

    /**
     * Sets up the bundle only when the params hold none. It reuses the bundle cached for the
     * context URL, or else parses the bytes and caches the result under that URL, and it stores
     * the raw bytes too. The result is a() of whichever bundle the params hold afterwards, or null
     * when there are no params.
     */
    private fun parseTemplateBytes(bytes: ByteArray): Map<String, Any>? {
        if (hybridKitParam?.getTemplateBundle() == null) {
            val cachedBundle = TemplateBundleCache.get(getHybridContext().getUrl())
            if (cachedBundle == null) {
                hybridKitParam?.setTemplateBundle(TemplateBundle.a(bytes).also {
                    TemplateBundleCache.put(getHybridContext().getUrl(), it)
                })
            } else {
                hybridKitParam?.setTemplateBundle(cachedBundle)
            }
            hybridKitParam?.setTemplateArray(bytes)
        }
        return hybridKitParam?.getTemplateBundle()?.a()
    }

    /**
     * Sends the error to monitoring and the log, then reports load failed followed by load finish.
     * Through DelegatingKitListener, the failure also sets FAIL, which brings up the error view.
     */
    private fun onLoadError(response: ForestResponse, code: Int, reason: String) {
        val errorInfo = response.errorInfo.toString()
        val message = "$reason, $errorInfo"
        MonitorUtils.reportError(
                this,
                getHybridContext().getSessionId(),
                ContainerError(code, message, HybridEnvironment.instance.kitConfig?.appId ?: "", getHybridContext().getBizId() ?: "")
        )
        HybridLogger2.log(message, LogLevel.E, "LynxKit")
        kitListener?.onLoadFailed(
                this,
                response.request.url,
                HybridKitError().apply {
                    setErrorCode(code)
                    setErrorMessage(message)
                    setOriginalErrorInfo(errorInfo)
                }
        )
        kitListener?.onLoadFinish(this)
    }

    /**
     * The view client gets the wrapper, not the caller's listener, so engine callbacks also pass
     * through the status handling.
     */
    private fun initKitListener(listener: KitViewListener?) {
        kitListener = DelegatingKitListener(listener)
        val client = LynxKitViewClient(this, hybridKitParam, sessionLevelService)
        client.setKitListener(kitListener)
        client.setHybridContext(getHybridContext())
        addLynxViewClient(client)
    }

    /**
     * Bridge setup is optional. The bridge start and end times are stamped even when the params
     * hold no bridge service.
     */
    private fun attachHybridService(kitParams: LynxKitInitParams) {
        val session = getHybridContext().getOrCreateLiteLoadSession()
        session.setBridgeInitStart(System.currentTimeMillis())
        val bridgeService = kitParams.getBridgeService()
        if (bridgeService != null) {
            bridgeService.bindContext(context)
            bridgeService.prepareBridge(context, this, hybridMonitor)
        }
        session.setBridgeInitEnd(System.currentTimeMillis())
    }

    /**
     * The JSB monitor, if the context has one, is bound to this view here, once per construction.
     */
    private fun initParams(kitParams: LynxKitInitParams, listener: KitViewListener?) {
        hybridKitParam = kitParams
        schema = kitParams.getUri().toString()
        sessionLevelService = LynxKitServiceProvider.getService(getHybridContext())
        getHybridContext().getService(LynxJsbMonitor::class.java)?.bindView(this)
    }

    /**
     * Does nothing unless both the SSR bytes and the URL are present. Stored props are applied
     * before rendering, template data keys are turned into strings, and onLoadFinish fires right
     * after renderSSR returns.
     */
    private fun loadTemplateOf(ssrParam: SsrParam?, url: String?, templateData: TemplateData?) {
        val bytes = ssrParam?.getData()
        if (bytes != null && url != null) {
            applyGlobalProps(ContainerDataManager.instance.getProps(getHybridContext().getSessionId()))
            schema = url
            val timing = timingInfo
            // Computes the container init cost only once: after the first load the null check
            // fails and the first value is kept.
            if (timing != null && timing.containerInitCost == null && timing.containerInitStart != null) {
                timing.containerInitCost = System.currentTimeMillis() - timing.containerInitStart!!
            }
            beginPrepareEngineTrace()
            val renderStart = System.currentTimeMillis()
            val data = templateData?.toMap()?.mapKeys { it.key.toString() }?.mapValues { it.value }
            renderSSR(bytes, url, data)
            ssrRendered = true
            endPrepareEngineTrace()
            timingInfo?.renderDuration = System.currentTimeMillis() - renderStart
            kitListener?.onLoadFinish(this)
        }
    }

    /**
     * Fetches template bytes with in-memory loading, no local file and main-thread IO allowed. On
     * success it renders them; a failed fetch reports error 204, and a success without bytes
     * reports 205. startTime comes from load and is used in the load-result report.
     */
    private fun loadRemoteTemplate(url: String, startTime: Long) {
        val params = RequestParams(Scene.LYNX_TEMPLATE)
        params.loadToMemory = true
        params.needLocalFile = false
        params.customParams.put("rl_container_uuid", getHybridContext().getSessionId())
        params.allowIOOnMainThread = true
        // With schema params, those params are copied into the request and the URL is resolved
        // from them, or left empty when resolution yields null. Without them, the URL is resolved
        // from the request params alone.
        val resourceUrl = if (hybridKitParam?.getHybridSchemaParam() == null) {
            LynxKitServiceProvider.resolveUrl(url, params)
        } else {
            LynxKitServiceProvider.applySchemaParams(params, hybridKitParam?.getHybridSchemaParam())
            hybridKitParam?.getHybridSchemaParam()?.let {
                LynxKitServiceProvider.resolveSchemaUrl(it, url, true)
            } ?: ""
        }
        LynxKitServiceProvider.applyContext(params, getHybridContext())
        // Records this container under the session id that the context assigned to the request, so
        // destroy can later close that session.
        val sessionId = params.sessionId
        if (sessionId != null) {
            if (!sessionId2Containers.containsKey(sessionId)) {
                sessionId2Containers[sessionId] = ArrayList()
            }
            sessionId2Containers[sessionId]?.add(getHybridContext().getSessionId())
        }
        // When resolution changed the URL, the URL as given is also sent as resource_url.
        if (resourceUrl != url) {
            params.customParams.put("resource_url", url)
        }
        hybridKitParam?.getHybridSchemaParam()?.let { schemaParam ->
            val preloadMode = schemaParam.resourcePreloadMode
            // Preload modes 1 and 2 turn on request reuse. The same modes later make the render
            // run as a ThreadUtils task.
            if (preloadMode == 1 || preloadMode == 2) {
                params.enableRequestReuse = true
            }
        }
        val forestLoader = sessionLevelService as? ForestLoader
        forestLoader?.fetchResource(resourceUrl, params) { response ->
            val reportTiming = getHybridContext().getViewConfig()?.isTimelineReportDisabled() != true
            if (response.isSucceed) {
                hybridKitParam?.getResourceListener()?.onResourceLoaded(response)
                System.currentTimeMillis()
                val bytes = response.provideBytes()
                val loadedTime = System.currentTimeMillis()
                if (bytes == null) {
                    onLoadError(response, 205, "forest load succeeded but null bytes")
                    return@fetchResource
                }
                // Extra info is parsed and reported before rendering, and the parse time goes to
                // the hybrid log report.
                if (hybridKitParam?.isExtraInfoEnabled() == true) {
                    val parseStart = System.currentTimeMillis()
                    val extraInfo = parseTemplateBytes(bytes)
                    if (extraInfo != null) {
                        hybridKitParam?.getExtraInfoListener()?.onExtraInfo(extraInfo)
                    }
                    MonitorUtils.reportLog(
                            "hybrid_log_report",
                            mapOf("scene" to "extra_info", "duration" to (System.currentTimeMillis() - parseStart))
                    )
                }
                LynxKitServiceProvider.reportLoadResult(
                        resourceUrl,
                        getHybridContext().getResourceConfig(),
                        response,
                        startTime,
                        loadedTime,
                        false
                )
                val requestUrl = response.request.url
                // An empty request URL is replaced by a lynxview URL from the gecko channel and
                // bundle, or by the original url when either part is empty.
                val templateUrl = if (requestUrl.isEmpty()) {
                    buildUrlOf(
                            response.request.geckoModel.channel,
                            response.request.geckoModel.bundle,
                            url
                    )
                } else {
                    requestUrl
                }
                // Both code-cache flags are needed. The bundle is parsed from the bytes only if
                // the params hold none yet.
                if (hybridKitParam?.isCodeCacheEnabled() == true && hybridKitParam?.isPreCodeCacheEnabled() == true) {
                    if (hybridKitParam?.getTemplateBundle() == null) {
                        hybridKitParam?.setTemplateBundle(TemplateBundle.a(bytes))
                        hybridKitParam?.setTemplateArray(bytes)
                    }
                    hybridKitParam?.getTemplateBundle()?.a(CodeCacheHelper.getCacheKey(url, getHybridContext()), false)
                    HybridLogger2.log("enable pre code cache", tag = "PreCodeCache")
                    MonitorUtils.reportCustomEvent(
                            getHybridContext().getSessionId(),
                            "lynx_precodecache",
                            "use",
                            url = url,
                            bid = getHybridContext().getBizId()
                    )
                }
                endPrepareTemplateTrace()
                val endTime = System.currentTimeMillis()
                if (reportTiming) {
                    MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_template_end", endTime)
                }
                getHybridContext().getOrCreateLiteLoadSession().setTemplateLoadTime(endTime)
                getHybridContext().getService(TimingMetrics::class.java)?.loadTime = endTime
                val preloadMode = hybridKitParam?.getHybridSchemaParam()?.resourcePreloadMode
                // In these modes the render is handed to ThreadUtils instead of running inside the
                // fetch callback.
                if (preloadMode == 1 || preloadMode == 2) {
                    ThreadUtils.execute(Runnable {
                        renderWithTemplate(bytes, templateUrl)
                        MonitorUtils.reportCustomEvent(
                                getHybridContext().getSessionId(),
                                "container_resource_preload",
                                "use",
                                url = url,
                                bid = getHybridContext().getBizId()
                        )
                    })
                } else {
                    renderWithTemplate(bytes, templateUrl)
                }
            } else {
                onLoadError(response, 204, "forest load failed")
            }
        }
    }

    /**
     * Does the first render. Queued data is merged into the given templates, the first entry in
     * order becomes the initial data, and the rest stay in loadedTemplates for onLoadSuccess. For
     * example, templates A and B plus queued B2 and C become A, B merged with B2, and C: A
     * renders, and B and C wait. A held render bundle takes precedence over the bytes.
     * onLoadFinish fires right after the render call, and the timeline upload runs on
     * TaskExecutor.
     */
    private fun loadWithBytes(
            bytes: ByteArray?,
            templates: MutableMap<String, TemplateData>,
            url: String?,
            startTime: Long
    ) {
        beginPrepareEngineTrace()
        val session = getHybridContext().getOrCreateLiteLoadSession()
        session.setPrepareEngineStart(startTime)
        val renderStart = System.currentTimeMillis()
        session.setRenderStart(renderStart)
        val reportTiming = getHybridContext().getViewConfig()?.isTimelineReportDisabled() != true
        if (reportTiming) {
            MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_engine_load_start", renderStart)
        }
        for (templateData in loadingQueue.values) {
            mergeTemplateData(templates, templateData)
        }
        val firstTemplate = pollFirstTemplate(templates)
        // Set to null rather than an empty map, so that onLoadSuccess has nothing to replay.
        loadedTemplates = if (templates.isEmpty()) null else templates
        val bundle = hybridKitParam?.getRenderTemplateBundle()
        if (bundle != null) {
            // The bundle path always passes data, an empty object when nothing is pending. The
            // bytes path may pass null.
            val data = firstTemplate ?: TemplateData.fromMap(emptyMap<String, Any>())
            data.k()
            renderTemplateBundle(bundle, data, url)
            HybridLogger2.log("renderTemplateWithTemplateBundle", tag = "PreDecode")
        } else {
            renderTemplateWithBaseUrl(bytes, firstTemplate?.apply { k() }, url)
        }
        kitListener?.onLoadFinish(this)
        endPrepareEngineTrace()
        val renderEnd = System.currentTimeMillis()
        if (reportTiming) {
            MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_engine_load_end", renderEnd)
        }
        // Measured from the startTime the caller passed, so any time spent in the preload wrapper
        // is included.
        timingInfo?.renderDuration = renderEnd - startTime
        session.setRenderEnd(renderEnd)
        HybridLogger2.log("lite lynx view load finish, cost = $session", LogLevel.D, "LiteLynxView")
        TaskExecutor.executeTask {
            MonitorUtils.customReport(
                    getHybridContext().getSessionId(),
                    CustomInfo.Builder("lite_lynx_timeline")
                            .setBid(getHybridContext().getBizId())
                            .setUrl(schema)
                            .setCategory(session.toJSONObject())
                            .build()
            )
        }
    }

    /**
     * Starts a prefetch only when the schema prefetchMode is 1 and the biz has an
     * IPrefetchService. Returns whether it started, and logs the case where the service is
     * missing.
     */
    private fun prefetchService(context: Context, url: String, param: HybridParam): Boolean {
        val schemaParam = param.getSchemaParam()?.getSchemaParam()
        if (schemaParam != null && schemaParam.prefetchMode == 1) {
            val prefetch = ServiceManager.getInstance().getService(param.getBizId(), IPrefetchService::class.java)
            if (prefetch == null) {
                HybridLogger2.log("IPrefetchService is null, bidFrom = " + param.getBizId())
                return false
            }
            prefetch.prefetch(context, url, param)
            MonitorUtils.reportCustomEvent(
                    param.getSessionId(),
                    "lynx_prefetch",
                    "prefetch",
                    url = url,
                    bid = param.getBizId()
            )
            return true
        }
        return false
    }

    // LynxView.triggerEventBus is not public, so it is reached by reflection.
    private fun triggerEventBus(eventName: String, params: List<Any>?) {
        // Any failure, including a missing method, is logged and swallowed, and the event is
        // dropped.
        runCatching {
            if (methodTriggerEventBus == null) {
                methodTriggerEventBus = LynxView::class.java.getDeclaredMethod(
                        "triggerEventBus",
                        String::class.java,
                        List::class.java
                )
            }
            methodTriggerEventBus?.isAccessible = true
            methodTriggerEventBus?.invoke(this, eventName, params)
        }.onFailure {
            HybridLogger2.log(
                    "triggerEventBus failed, please make sure lynx version is NOT less than 2.4",
                    LogLevel.E,
                    "HybridKit"
            )
        }
    }

    /**
     * Removes and returns the first key in iteration order, which for a LinkedHashMap is the
     * earliest inserted. Returns null when the map is empty.
     */
    private fun pollFirstTemplate(map: MutableMap<String, TemplateData>): TemplateData? {
        return if (map.isEmpty()) null else map.remove(map.keys.first())
    }

    /**
     * With global events on, the list becomes a JavaOnlyArray, which is empty when the list is
     * null. Otherwise it goes through the reflective event bus.
     */
    private fun dispatchEvent(eventName: String, params: List<Any>?) {
        if (hybridKitParam?.isGlobalEventEnabled() == true) {
            sendGlobalEvent(eventName, if (params != null) JavaOnlyArray.a(params) else JavaOnlyArray())
        } else {
            triggerEventBus(eventName, params)
        }
    }

    /**
     * Begun in load. The SSR path, the local path and a successful remote fetch each end it with
     * the same session id and name.
     */
    private fun beginPrepareTemplateTrace() {
        E2eTracer.startTrace(getHybridContext().getSessionId(), "spark.prepare_template")
    }

    private fun endPrepareTemplateTrace() {
        E2eTracer.endTrace(getHybridContext().getSessionId(), "spark.prepare_template")
    }

    private fun beginPrepareEngineTrace() {
        E2eTracer.startTrace(getHybridContext().getSessionId(), "spark.prepare_engine_load")
    }

    private fun endPrepareEngineTrace() {
        E2eTracer.endTrace(getHybridContext().getSessionId(), "spark.prepare_engine_load")
    }

    /**
     * Software layering applies to getRealView, which is this view itself.
     */
    private fun applyStyle() {
        getHybridContext().getViewConfig()?.getBackgroundColor()?.let { setBackgroundColor(it) }
        if (getHybridContext().getViewConfig()?.isSoftwareLayerEnabled() == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getRealView().setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * When the environment is enabled, a label with the Lynx version is drawn over the content as
     * the view's foreground.
     */
    private fun applyDebugOverlay() {
        if (HybridEnvironment.instance.isEnabled) {
            foreground = PlaceholderDrawable().apply {
                setText("Lite-Spark-Lynx(${LynxEnv.inst().B()})")
            }
        }
    }

    private fun initPreloadFlag() {
        resourcePreloadEnabled = ResourcePreloadHelper.isPreloadEnabled(getHybridContext())
    }

    /**
     * Each service is registered in its own try block, so one failure is logged and the rest are
     * still registered.
     */
    private fun registerKryptonHelpers() {
        // The host's Lynx config, when it is one that carries Krypton services.
        val lynxConfig = HybridInitializer.instance.getCommandHandler()?.lynxConfig as? LynxConfig
        val services = lynxConfig?.getKryptonConfig()?.getServices()
        if (services != null) {
            for ((type, impl) in services) {
                try {
                    getLynxKryptonHelper()?.a(type, impl)
                } catch (e: Throwable) {
                    HybridLogger2.log("Krypton Player require Lynx >= 2.10", LogLevel.E, "LynxKitView")
                }
            }
        }
    }

    /**
     * Runs during construction, with the schema taken from the init URI.
     */
    private fun checkPrefetch() {
        schema?.let {
            prefetchStarted = prefetchService(context, it, getHybridContext())
        }
    }

    private fun notifyKitViewCreated() {
        getHybridContext().flushEvents()
    }

    /**
     * Splits the comma-separated font paths. A path is handed to TypefaceCache with the app assets
     * and the font/ prefix only when the one-argument check returns false. The session resource
     * and fetch times bracket this work, even when there are no fonts.
     */
    private fun preloadFonts() {
        val session = getHybridContext().getOrCreateLiteLoadSession()
        session.setResourceTime(System.currentTimeMillis())
        hybridKitParam?.getFontPaths()?.takeIf { it.isNotEmpty() }?.let { fonts ->
            fonts.split(",").forEach { path ->
                if (!TypefaceCache.a(path)) {
                    TypefaceCache.a(AppContextHolder.context.assets, path, "font/")
                }
            }
        }
        session.setFetchTime(System.currentTimeMillis())
    }

    /**
     * Creates the overlay frame once and inserts it full-size at index 0 of the factory's
     * container. Without a ViewFactory, or if it returns no container, the frame exists but is
     * never attached.
     */
    private fun ensureContainerView() {
        if (containerView == null) {
            containerView = FrameLayout(context)
            val container = getHybridContext().getService(ViewFactory::class.java)
                    ?.createContainer(context, getHybridContext())
            container?.addView(
                    containerView,
                    0,
                    FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    )
            )
            getHybridContext().getService(ViewFactory::class.java)?.preloadView(context, getHybridContext())
        }
    }

    /**
     * The status is stored first, so a pending delayed loading view sees a later SUCCESS or FAIL.
     * Entering LOADING also drops queued data. Without a ViewFactory service, only the state
     * changes.
     */
    private fun setStatus(status: IPerformanceView.LoadStatus) {
        loadStatusField = status
        if (status == IPerformanceView.LoadStatus.LOADING) {
            clearLoadingQueue()
        }
        val factory = getHybridContext().getService(ViewFactory::class.java) ?: return
        when (loadStatusField) {
            IPerformanceView.LoadStatus.LOADING -> {
                if (getHybridContext().getViewConfig()?.isLoadingViewDisabled() == true) return
                // The loading view only appears if loading takes longer than the configured delay.
                scope.launch {
                    delay(getHybridContext().getViewConfig()?.getLoadingDelay() ?: 100L)
                    // For example, with the default 100 ms delay, a load that succeeds after 60 ms
                    // has already set SUCCESS when this check runs, so no loading view is added.
                    if (!ssrRendered &&
                            loadStatusField != IPerformanceView.LoadStatus.SUCCESS &&
                            loadStatusField != IPerformanceView.LoadStatus.FAIL) {
                        ensureContainerView()
                        containerView?.visibility = View.VISIBLE
                        val loadingView = factory.getLoadingView()
                        if (loadingView != null) {
                            containerView?.removeAllViews()
                            ViewUtils.removeFromParent(loadingView)
                            containerView?.addView(loadingView)
                            getHybridContext().getViewConfig()?.getLoadingBackgroundColor()?.let {
                                setBackgroundColor(it)
                            }
                        }
                    }
                }
            }
            // Success empties the overlay and hides it, creating the frame if it did not exist.
            IPerformanceView.LoadStatus.SUCCESS -> {
                ensureContainerView()
                containerView?.removeAllViews()
                containerView?.visibility = View.GONE
            }
            IPerformanceView.LoadStatus.FAIL -> {
                if (getHybridContext().getViewConfig()?.isErrorViewDisabled() == true) return
                ensureContainerView()
                containerView?.visibility = View.VISIBLE
                // The error view replaces any loading view. removeFromParent lets the same view
                // instance move into this container.
                val errorView = factory.getErrorView(this)
                if (errorView != null) {
                    containerView?.removeAllViews()
                    ViewUtils.removeFromParent(errorView)
                    containerView?.addView(errorView)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reuses the context's Monitor, or creates one and puts it into the context so other lookups
     * share it. Also attaches the view monitor unless disabled, registers this container and tags
     * crash reports with the context URL.
     */
    private fun initBridgeTemplate() {
        var monitor = getHybridContext().getService(Monitor::class.java)
        if (monitor == null) {
            monitor = Monitor(getHybridContext().getSessionId())
            getHybridContext().putService(Monitor::class.java, monitor)
        }
        hybridMonitor = monitor
        if (getHybridContext().getViewConfig()?.isViewMonitorDisabled() != true) {
            MonitorUtils.attachView(getHybridContext().getSessionId(), "lynx", this)
        }
        ContainerRegistry.registerContainer(this)
        Npth.addTag("last_lynx_url", getHybridContext().getUrl())
    }

    /**
     * True when the context's schema param carries SSR bytes. The cast throws ClassCastException
     * if the schema param is not LynxKitInitParams.
     */
    private fun isForestResponse(): Boolean {
        val initParams = getHybridContext().getSchemaParam() as LynxKitInitParams
        return initParams.getSsrParam()?.getData() != null
    }

    private fun clearLoadingQueue() {
        for (template in loadingQueue.values) {
            template.g()
        }
        loadingQueue.clear()
    }

    /**
     * Does nothing while no schema is known.
     */
    override fun load() {
        schema?.let { load(it) }
    }

    override fun updateContext(context: Context) {
        super<KitView>.updateContext(context)
    }

    override fun updateSchemaParam(hybridSchemaParam: HybridSchemaParam) {
        super<KitView>.updateSchemaParam(hybridSchemaParam)
    }

    /**
     * Starts the template trace and timings, applies the URL interceptor, and tags crash reports
     * in the background. It then fires onLoadStart, which sets LOADING, and picks the template
     * source: SSR data first, then held bytes or bundle, then a remote fetch.
     */
    override fun load(url: String) {
        beginPrepareTemplateTrace()
        val reportTiming = getHybridContext().getViewConfig()?.isTimelineReportDisabled() != true
        val loadStartTime = System.currentTimeMillis()
        val session = getHybridContext().getOrCreateLiteLoadSession()
        // When the context has no TimingMetrics, a local one is made here; it is not put into the
        // context.
        timingInfo = getHybridContext().getService(TimingMetrics::class.java)
        if (timingInfo == null) {
            timingInfo = TimingMetrics()
        }

        if (reportTiming) {
            MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_template_start", loadStartTime)
        }

        session.setLoadStatus(System.currentTimeMillis())
        timingInfo?.startTime = loadStartTime

        // An interceptor that returns null keeps the original URL.
        val resolvedUrl = HybridEnvironment.instance.urlInterceptor?.invoke(url) ?: url
        hybridKitParam?.setUri(Uri.parse(resolvedUrl))
        var templateData: TemplateData? = null

        // Runs on GlobalScope's default dispatcher, apart from the load path. Any failure there is
        // only logged.
        GlobalScope.async {
            try {
                Npth.addTag("last_lynx_url", hybridKitParam?.getUri().toString())
                val recentList = ArrayList<String>()
                for ((_, ref) in ContainerRegistry.getAllContainers()) {
                    recentList.add(ref.get()?.getSchema() ?: "")
                }
                Npth.addTag("recent_lynx_url_list", recentList.toString())
                Npth.addTag("lynx_instance_num", recentList.size.toString())
                Npth.addTag("lynx_version", LynxEnv.inst().B())
                UrlTracker.track(MonitorUtils.getUrlType(resolvedUrl), resolvedUrl)
            } catch (e: Throwable) {
                HybridLogger2.log(e.message.toString(), LogLevel.E)
            }
        }

        kitListener?.onLoadStart(this, resolvedUrl)

        val loadTime = System.currentTimeMillis()
        // An empty URL is reported as error 201 and sets FAIL through the listener. The method
        // does not return here and goes on to choose a template source.
        if (TextUtils.isEmpty(resolvedUrl)) {
            MonitorUtils.reportError(
                    this,
                    getHybridContext().getSessionId(),
                    ContainerError(
                            201,
                            "url cannot be empty",
                            HybridEnvironment.instance.kitConfig?.appId ?: "",
                            getHybridContext().getBizId() ?: ""
                    )
            )
            AndroidRuntimeException("url cannot be empty").printStackTrace()
            kitListener?.onLoadFailed(
                    this,
                    resolvedUrl,
                    HybridKitError().apply {
                        setErrorCode(201)
                        setErrorMessage("url cannot be empty")
                    }
            )
        }

        val jsWorker = getHybridContext().getService(JSModuleManager::class.java)
        if (jsWorker != null) {
            JsWorkerMonitor.register(this, jsWorker)
        }

        // The schema param must be a LiteLynxKitInitParams here, or the cast throws.
        val xParams = getHybridContext().getSchemaParam() as LiteLynxKitInitParams
        // The SSR branch returns early, so it sends no cache-resource-type report.
        if (isForestResponse()) {
            val ssrParam = (xParams as LynxKitInitParams).getSsrParam()
            hybridKitParam?.getInitialData()?.let {
                templateData = it.data
            }
            loadTemplateOf(ssrParam, resolvedUrl, templateData)
            endPrepareTemplateTrace()

            val endTime = System.currentTimeMillis()
            if (reportTiming) {
                MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_template_end", endTime)
            }

            session.setTemplateLoadTime(System.currentTimeMillis())
            timingInfo?.loadTime = endTime
            return
        }

        // bundle keeps the value read before the context fallback below. The fallbacks only fill
        // in a bundle or bytes that the params lack.
        val bundle = xParams.getRenderTemplateBundle()
        if (bundle == null) {
            getHybridContext().getService(TemplateBundle::class.java)?.let {
                xParams.setTemplateBundle(it)
            }
        }

        if (hybridKitParam?.getTemplateArray() == null) {
            getHybridContext().getService(ByteArray::class.java)?.let {
                hybridKitParam?.setTemplateArray(it)
            }
        }

        // Fetches remotely when no bytes are held and the params had no bundle before the
        // fallback.
        if (hybridKitParam?.getTemplateArray() == null && bundle == null) {
            loadRemoteTemplate(resolvedUrl, loadTime)
        } else {
            // Extra info prefers parsing the held bytes. Without bytes, a() of the bundle is
            // reported.
            if (hybridKitParam?.isExtraInfoEnabled() == true) {
                if (hybridKitParam?.getTemplateArray() != null) {
                    val bytes = hybridKitParam?.getTemplateArray()
                    if (bytes != null) {
                        val parsed = parseTemplateBytes(bytes)
                        if (parsed != null) {
                            hybridKitParam?.getExtraInfoListener()?.onExtraInfo(parsed)
                        }
                    }
                } else if (bundle != null) {
                    val assets = bundle.a()
                    if (assets != null) {
                        hybridKitParam?.getExtraInfoListener()?.onExtraInfo(assets)
                    }
                }
            }

            endPrepareTemplateTrace()

            val endTime = System.currentTimeMillis()
            if (reportTiming) {
                MonitorUtils.reportTiming(getHybridContext().getSessionId(), "prepare_template_end", endTime)
            }

            getHybridContext().getService(TimingMetrics::class.java)?.loadTime = endTime

            session.setTemplateLoadTime(endTime)

            // The render URL comes from the schema channel and bundle, then from the schema url,
            // then from fallbackUrl.
            val buildUrl = buildUrlOf(
                    xParams.getHybridSchemaParam()?.channel,
                    xParams.getHybridSchemaParam()?.bundle,
                    xParams.getHybridSchemaParam()?.url ?: xParams.getHybridSchemaParam()?.fallbackUrl
            )

            // The bytes may be null when only a bundle is held; loadWithBytes then renders the
            // bundle.
            renderWithTemplate(hybridKitParam?.getTemplateArray(), buildUrl)
        }

        val renderBundle = hybridKitParam?.getRenderTemplateBundle()
        // Held bytes win over a render bundle. When neither is held, null is reported.
        val cacheResourceType = if (hybridKitParam?.getTemplateArray() != null) {
            "templateArray"
        } else if (renderBundle != null) {
            "templateBundle"
        } else {
            "null"
        }

        if (reportTiming) {
            MonitorUtils.customReport(
                    getHybridContext().getSessionId(),
                    CustomInfo.Builder("lite_lynx_kit_view_cache_resource_type")
                            .setCategory(JSONObject().apply {
                                put("cache_resource_type", cacheResourceType)
                            })
                            .build()
            )
        }
    }

    /**
     * The KitView default runs first, then global events or the event bus.
     */
    override fun sendEventWithList(eventName: String, params: List<Any>?) {
        super<KitView>.sendEventWithList(eventName, params)
        dispatchEvent(eventName, params)
    }

    override fun sendEventWithMap(eventName: String, params: Map<String, Any>?) {
        super<KitView>.sendEventWithMap(eventName, params)
        // Map and JSON events go only to the bridge service, if there is one.
        hybridKitParam?.getBridgeService()?.sendEventWithMap(eventName, params)
    }

    override fun sendEventWithJson(eventName: String, params: JSONObject?) {
        super<KitView>.sendEventWithJson(eventName, params)
        hybridKitParam?.getBridgeService()?.sendEvent(eventName, params)
    }

    override fun updateGlobalProps(data: Map<String, Any>) {
        super<LynxView>.updateGlobalProps(data)
    }

    override fun updateGlobalPropsByIncrement(data: Map<String, Any>) {
        // Failures are logged instead of thrown to the caller.
        runCatching {
            applyGlobalProps(data)
        }.exceptionOrNull()?.let {
            HybridLogger2.log("updateGlobalPropsByIncrement failed, error = ${it.message}", LogLevel.E, "LynxKit")
        }
    }

    /**
     * Cancels coroutines if the scope exists, stores force for release, sends a destroyed event
     * when global events are on, and releases one reference on the Lynx group. When Forest
     * sessions are on, a session keyed by this container's own id is closed outright. Otherwise
     * the container is removed from the list of the configured session id, and that session is
     * closed once its list is empty.
     */
    override fun destroy(force: Boolean) {
        coroutineContextField?.cancel()
        releaseResources = force
        if (hybridKitParam?.isGlobalEventEnabled() == true) {
            ViewEventUtils.sendViewDestroyed(getHybridContext())
        }
        hybridKitParam?.getGroupName()?.let { LynxGroupManager.releaseGroup(it) }
        hybridKitParam?.getHybridSchemaParam()?.let { forestParams ->
            if (forestParams.isForestSessionEnabled) {
                val containerId = getHybridContext().getSessionId()
                if (sessionId2Containers.remove(containerId) != null) {
                    val service = LynxKitServiceProvider.getService(getHybridContext()) as? ForestLoader
                    service?.forest?.closeSession(containerId)
                } else if (forestParams.forestSessionId != null) {
                    if (sessionId2Containers.containsKey(forestParams.forestSessionId!!)) {
                        sessionId2Containers[forestParams.forestSessionId!!]?.remove(containerId)
                        if (sessionId2Containers[forestParams.forestSessionId!!]?.isEmpty() == true) {
                            val service = LynxKitServiceProvider.getService(getHybridContext()) as? ForestLoader
                            service?.forest?.closeSession(forestParams.forestSessionId!!)
                            sessionId2Containers.remove(forestParams.forestSessionId!!)
                        }
                    }
                }
            }
        }
        methodTriggerEventBus = null
        super.destroy()
        // The template bytes are dropped only on a forced destroy, after the LynxView teardown.
        if (force) {
            hybridKitParam?.setTemplateArray(null)
        }
    }

    /**
     * Shared by the local and remote paths. It records the URL, allows props to be pushed, applies
     * the stored props and fills the container init cost once. ResourcePreloadHelper then runs
     * loadWithBytes with an empty template map, so only queued data reaches the first render.
     */
    fun renderWithTemplate(template: ByteArray?, url: String?) {
        schema = url
        globalPropsReady = true
        applyGlobalProps(ContainerDataManager.instance.getProps(getHybridContext().getSessionId()))
        val timing = timingInfo
        if (timing != null && timing.containerInitCost == null && timing.containerInitStart != null) {
            timing.containerInitCost = System.currentTimeMillis() - timing.containerInitStart!!
        }
        val startTime = System.currentTimeMillis()
        ResourcePreloadHelper.runWithPreload(getHybridContext(), Runnable {
            loadWithBytes(template, LinkedHashMap(), url, startTime)
        })
    }

    /**
     * Sends viewDisappeared by the configured channel, then moves the engine to the background.
     */
    override fun onHide() {
        if (hybridKitParam?.isGlobalEventEnabled() == true) {
            ViewEventUtils.sendViewDisappeared(getHybridContext())
        } else {
            triggerEventBus("viewDisappeared", null)
        }
        onEnterBackground()
    }

    /**
     * Always stores non-null props for this session. Only after renderWithTemplate has set
     * globalPropsReady are they also pushed to the engine.
     */
    fun applyGlobalProps(map: Map<String, Any>?) {
        if (map != null) {
            ContainerDataManager.instance.updateProps(getHybridContext().getSessionId(), map)
            if (globalPropsReady) {
                val templateData = TemplateData.a()
                templateData.b(map)
                updateGlobalProps(templateData)
            }
        }
    }

    /**
     * Sends viewAppeared by the configured channel, then brings the engine to the foreground.
     */
    override fun onShow() {
        if (hybridKitParam?.isGlobalEventEnabled() == true) {
            ViewEventUtils.sendViewAppeared(getHybridContext())
        } else {
            triggerEventBus("viewAppeared", null)
        }
        onEnterForeground()
    }

    override fun getRealView(): View {
        return this
    }

    override fun isLiteView(): Boolean {
        return true
    }

    /**
     * Sets SUCCESS, which hides the overlay, then sends each leftover template directly to
     * LynxView.updateData. This bypasses the queueing override, so nothing is queued again, and
     * the leftovers are then cleared.
     */
    override fun onLoadSuccess() {
        HybridLogger2.log("onLoadSuccess: processors in loadingQueue = " + loadedTemplates?.keys, tag = "LynxKitView")
        setStatus(IPerformanceView.LoadStatus.SUCCESS)
        val templates = loadedTemplates?.values
        if (templates != null) {
            for (templateData in templates) {
                templateData.k()
                super<LynxView>.updateData(templateData)
            }
        }
        loadedTemplates = null
    }

    /**
     * The force flag of the last destroy decides between onDestroyed and onRecycled. The props and
     * registry entries for this session are removed.
     */
    override fun release() {
        hybridKitParam?.getBridgeService()?.release()
        if (releaseResources) kitListener?.onDestroyed() else kitListener?.onRecycled()
        ContainerDataManager.instance.removeContainer(getHybridContext().getSessionId())
        ContainerRegistry.removeContainer(getHybridContext().getSessionId())
        LynxViewMonitor.release(this)
    }

    override fun getGlobalProps(): Map<String, Any>? {
        return ContainerDataManager.instance.getProps(getHybridContext().getSessionId())
    }

    override fun getHybridContext(): HybridParam = hybridContextField

    override fun getSchema(): String? = schema

    /**
     * onLoadStart fires here and again inside load, and each call resets the status to LOADING and
     * clears queued data. The stored props are reapplied before reloading the current schema.
     */
    override fun reload() {
        getHybridContext().getService(TimingMetrics::class.java)?.loadTime = System.currentTimeMillis()
        val callback = kitListener
        if (callback != null) {
            callback.onLoadStart(this, schema.orEmpty())
        }
        applyGlobalProps(ContainerDataManager.instance.getProps(getHybridContext().getSessionId()))
        schema?.let {
            load(it)
        }
    }

    /**
     * Later getHybridContext calls see the new context. The view client and monitor that were
     * bound during construction keep the one they were given.
     */
    fun setHybridContext(hybridContext: HybridParam) {
        hybridContextField = hybridContext
    }

    fun setRawUrl(url: String) {
        schema = url
    }

    /**
     * Each non-null update goes straight to LynxView. When the update queue is on, the update is
     * also merged into loadingQueue so the first render includes it. Queueing never happens after
     * SUCCESS. While LOADING it happens only if the deferred init data is still active, and in
     * other states only when direct update is off. For example, in INIT with direct update off,
     * the data is both sent and queued.
     */
    override fun updateData(templateData: TemplateData?) {
        if (templateData == null) return
        super<LynxView>.updateData(templateData)
        val kitParams = hybridKitParam ?: return
        if (kitParams.isUpdateDataQueueEnabled()) {
            val shouldSetData = when (loadStatusField) {
                IPerformanceView.LoadStatus.SUCCESS -> false
                IPerformanceView.LoadStatus.LOADING -> hybridKitParam?.getInitDataDeferred()?.isActive == true
                else -> hybridKitParam?.isDirectUpdateEnabled() != true
            }
            if (shouldSetData) {
                mergeTemplateData(loadingQueue, templateData)
                if (templateData.l()) {
                    templateData.g()
                }
            }
        }
    }

    /**
     * Parses the JSON and tags it with the processor name, then goes through the queueing
     * updateData above.
     */
    override fun updateData(json: String?, processorName: String?) {
        val data = TemplateData.a(json)
        data.markState(processorName)
        data.k()
        updateData(data)
    }

    override fun updateData(data: Map<String, Any>) {
        updateData(data, null)
    }

    /**
     * The map is cast unchecked to Map<String, Any>, tagged with the processor name, and routed
     * through the queueing updateData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateData(data: Map<String, *>?, processorName: String?) {
        val td = TemplateData.fromMap(data as Map<String, Any>?)
        td.markState(processorName)
        td.k()
        updateData(td)
    }

    /**
     * Wraps the caller's listener. Load start sets LOADING, and failures and received errors set
     * FAIL, before the call is forwarded. Other callbacks are forwarded unchanged, and status
     * changes still happen when the delegate is null.
     */
    private inner class DelegatingKitListener(private val delegate: KitViewListener?) : KitViewListener() {

        override fun onPreKitCreate(kitType: HybridKitType) {
            delegate?.onPreKitCreate(kitType)
        }

        override fun onViewCreated(view: KitView) {
            delegate?.onViewCreated(view)
        }

        override fun onLoadStart(view: KitView, url: String) {
            setStatus(IPerformanceView.LoadStatus.LOADING)
            delegate?.onLoadStart(view, url)
        }

        override fun onLoadFailed(view: KitView, url: String, hybridKitError: HybridKitError) {
            setStatus(IPerformanceView.LoadStatus.FAIL)
            delegate?.onLoadFailed(view, url, hybridKitError)
        }

        override fun onLoadFailedWithReason(view: KitView, url: String, reason: String?) {
            setStatus(IPerformanceView.LoadStatus.FAIL)
            delegate?.onLoadFailedWithReason(view, url, reason)
        }

        override fun onFirstScreen() {
            delegate?.onFirstScreen()
        }

        override fun onDestroyed() {
            delegate?.onDestroyed()
        }

        override fun onPageUpdate() {
            delegate?.onPageUpdate()
        }

        override fun onLoadFinish(view: KitView) {
            delegate?.onLoadFinish(view)
        }

        override fun onReceivedError(view: KitView, url: String) {
            setStatus(IPerformanceView.LoadStatus.FAIL)
            delegate?.onReceivedError(view, url)
        }

        override fun onRecycled() {
            delegate?.onRecycled()
        }
    }

    companion object {}

    /**
      * Loads the template with the merged init data. Deferred init data is either
      * awaited before loading or applied as an update after loading.
      */
    inner class LoadTask(
        private val startTime: Long,
        private val bytes: ByteArray,
        private val templateName: String
    ) : Runnable {
        /**
         * Reports the delay since startTime first. It then merges the init data, the raw context
         * data and the update-data holder, in that order, per processor key, so data from all
         * three for the same key ends up in one entry. With no deferred data, or a cancelled one,
         * it loads right away.
         */
        @Suppress("DEPRECATION")
        override fun run() {
            ResourceReporter.reportLoadDelay(getHybridContext(), System.currentTimeMillis() - startTime)
            val startTimeStamp = System.currentTimeMillis()
            val templateCache = hybridKitParam?.getInitDataDeferred()
            val updateData = mergeTemplateData(mutableMapOf<String, TemplateData>(), hybridKitParam?.getInitialData()?.data)
            val rawData = getHybridContext().rawData
            rawData?.let {
                TemplateData.a(it)?.run {
                    mergeTemplateData(updateData, this)
                    g()
                }
            }
            val updateDataHolder = hybridKitParam?.updateDataHolder
            val data = updateDataHolder?.data
            mergeTemplateData(updateData, data)
            if (templateCache == null || templateCache.isCancelled) {
                loadWithBytes(bytes, updateData, templateName, startTimeStamp)
                loadedTemplates = null
                return
            }
            if (templateCache.isCompleted) {
                // Deferred data is ready: wait for it, then load once with everything merged
                scope.launch(Dispatchers.Unconfined) {
                    // Since the deferred is already complete, await does not suspend, and
                    // Unconfined runs this block in the current thread before launch returns.
                    val cachedData = templateCache.await()
                    mergeTemplateData(updateData, cachedData)
                    loadWithBytes(bytes, updateData, templateName, startTimeStamp)
                    loadedTemplates = null
                }
            } else {
                loadWithBytes(bytes, updateData, templateName, startTimeStamp)
                // Load now and push the deferred data as an update when it arrives
                scope.launch {
                    val cachedData = templateCache.await()
                    cachedData?.let {
                        // Rebuilds the update from the deferred data plus any leftovers that
                        // onLoadSuccess has not yet sent, then sends each entry directly to
                        // LynxView.
                        updateData.clear()
                        mergeTemplateData(updateData, cachedData)
                        loadedTemplates.orEmpty().values.forEach {
                            mergeTemplateData(updateData, it)
                        }
                        updateData.values.forEach {
                            it.k()
                            super<LynxView>@LiteLynxKitView.updateData(it)
                        }
                    }
                    loadedTemplates = null
                }
            }
        }
    }

    /**
     * Returns a new empty mutable map on every call.
     */
    private object EmptyHeadersProvider : () -> Map<String, List<String>> {
        override fun invoke(): Map<String, List<String>> {
            return mutableMapOf()
        }
    }
}
