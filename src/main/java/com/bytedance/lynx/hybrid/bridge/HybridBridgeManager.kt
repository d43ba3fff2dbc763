/*
 * Connects a kit view (web or Lynx) to a bridge registry, a legacy engine and the platform
 * monitors. prepareBridge must run first: it initialises bridgeRegistry on the view, registers the
 * legacy engine, default bridges and everything in BridgeParam, then adds a lazy-load life client,
 * a permission checker and a monitor listener before setting prepared. Each call is gated by the
 * checker, which reads safeHosts and publicMethods and falls back to the default lists when they
 * are empty. Results and errors go to monitorListeners and then to the web or Lynx monitor, chosen
 * by the weakly held view's kit type. release tears down both registries and the handler and sets
 * released; error messages report both flags.
 */
package com.bytedance.lynx.hybrid.bridge

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import com.bytedance.android.monitorV2.entity.LynxJsbErrorInfo
import com.bytedance.android.monitorV2.entity.LynxJsbInfo
import com.bytedance.android.monitorV2.entity.WebJsbErrorInfo
import com.bytedance.android.monitorV2.entity.WebJsbInfo
import com.bytedance.android.monitorV2.lynx.LynxViewMonitor
import com.bytedance.android.monitorV2.webview.WebViewMonitorHelper
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener
import com.bytedance.lynx.hybrid.bridge.legacy.BridgeInfo
import com.bytedance.lynx.hybrid.bridge.legacy.MetricParser
import com.bytedance.lynx.hybrid.bridge.methods.XBridgeConfirmCloseModeMethod
import com.bytedance.lynx.hybrid.bridge.methods.XBridgeConfirmOpenModeMethod
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.TimingMetrics
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.service.PlayerSurfaceHolder
import com.bytedance.lynx.hybrid.utils.E2eTracer
import com.bytedance.lynx.hybrid.utils.HybridReporter
import com.bytedance.lynx.hybrid.utils.tryGetActivity
import com.bytedance.pia.bridge.adapter.PiaBridgeAdapter
import com.bytedance.sdk.xbridge.auth.PermissionPool
import com.bytedance.sdk.xbridge.auth.checker.PermissionChecker
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.LynxResourceDataModel
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.handler.BridgeHandler
import com.bytedance.sdk.xbridge.protocol.handler.BridgeLifeClient
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BridgeMonitorEntity
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BridgeMonitorListener
import com.bytedance.sdk.xbridge.registry.core.BDXBridgeContextWrapper
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgeMethodRegistry
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueFactory
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueProvider
import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi
import com.zenlafen.tasm.LynxView
import com.zenlafen.tasm.o
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

open class HybridBridgeManager : BaseHybridBridge(), HybridServiceLoader {

    /**
     * Main registry behind every path here: prepareBridge initialises it, sendEvent and the
     * permission and monitor hooks go through it, and release tears it down.
     */
    private val bridgeRegistry = BridgeRegistryApi()

    /**
     * Registered as the "legacy" engine of bridgeRegistry in prepareBridge; BridgeInfo entries
     * land here, and isLegacyCall asks it whether it owns a call.
     */
    private val legacyRegistry = MetricParser()

    /**
     * Null until prepareBridge fetches it, so until then loadUrl and reloadUrl do nothing and
     * hasBridge returns false.
     */
    private var kitBridge: BridgeHandler? = null

    /**
     * Weak so the manager does not keep the view alive; monitor callbacks drop events once it is
     * cleared, and release notifies serviceRegistry only while it is still reachable.
     */
    private var kitViewRef: WeakReference<KitView>? = null

    /**
     * Optional; told when a bridge is prepared and when it is released.
     */
    private var serviceRegistry: PlayerSurfaceHolder? = null

    /**
     * Both flags only feed the error messages built by the monitor listener; no call is blocked
     * because of them.
     */
    private var prepared = false
    private var released = false
    private val safeHosts = mutableListOf<String>()
    /**
     * Any non-empty list here replaces defaultPublicMethods in the checker rather than extending
     * it.
     */
    private val publicMethods = mutableListOf<String>()

    private val defaultSafeHosts = mutableListOf<String>()
    private val defaultPublicMethods = mutableListOf<String>()

    /**
     * Receive each result or error that passes the view and method-name checks, before the
     * platform-specific report.
     */
    private val monitorListeners = mutableListOf<BridgeMonitorListener>()

    open fun setServiceRegistry(registry: PlayerSurfaceHolder) {
        serviceRegistry = registry
    }

    override fun createBridgeCall(): Any =
        PiaBridgeAdapter(bridgeRegistry)

    /**
     * The activity is set on the context wrapper only when the context resolves to one; the legacy
     * engine gets the context either way.
     */
    override fun bindContext(context: Context) {
        // The qualifier selects HybridServiceLoader's implementation, which Kotlin requires when
        // more than one supertype supplies bindContext.
        super<HybridServiceLoader>.bindContext(context)
        (bridgeRegistry.getContextWrapper() as BDXBridgeContextWrapper).apply {
            val activity = context.tryGetActivity()
            if (activity != null) {
                setActivity(activity)
            }
        }
        legacyRegistry.attachContext(context)
    }

    override fun prepareBridge(context: Context, kitView: KitView, loadListener: LoadListener?) {
        val hybridContext = kitView.hybridContext

        E2eTracer.startTrace(hybridContext.getSessionId(), "spark.create_component.prepare_jsb")

        // Missing bundle info counts as online, so the start and end timings below are recorded.
        val offline = hybridContext.getBundleInfo()?.isOffline() ?: false

        val startTimestamp = System.currentTimeMillis()
        if (!offline) {
            HybridReporter.recordTiming(
                hybridContext.getSessionId(),
                "prepare_jsb_start",
                startTimestamp
            )
        }
        // TimingMetrics gets this method's start here and its end time as resourceTime further
        // down.
        hybridContext.getService(TimingMetrics::class.java)?.also {
            it.templateLoadTime = startTimestamp
        }

        // The !! throws if the kit view has no real view yet, before any state of this manager is
        // changed.
        bridgeRegistry.init(kitView.realView!!, hybridContext.getSessionId(), true)
        bridgeRegistry.registerEngine("legacy", legacyRegistry)
        // Fetched after init and engine registration so it belongs to the registry just set up.
        kitBridge = bridgeRegistry.getBridgeHandler()

        (bridgeRegistry.getContextWrapper() as BDXBridgeContextWrapper).also {
            it.registerObject(KitView::class.java, kitView)

            val activity = context.tryGetActivity()
            if (activity != null) {
                it.setActivity(activity)
            } else {
                Log.e(
                    "BridgeService", "Context is not Activity,skip Register Context"
                )
            }
        }

        // Makes this manager reachable from hybridContext as its BaseHybridBridge service.
        hybridContext.putService(BaseHybridBridge::class.java, this)
        // Has an effect once per process because of the companion's initialized flag; later
        // managers skip it.
        registerDefaultBridges()
        serviceRegistry?.onBridgePrepared(kitView, context, loadListener)

        val bridgeParam = hybridContext.getService(BridgeParam::class.java)
        bridgeParam?.apply {
            // A resolver's classes are registered eagerly only when its namespace is non-null and
            // non-empty, after that namespace is set; the resolver is still handed to the lazy
            // loader either way.
            classResolver?.also { resolver ->
                val defaultNamespace = resolver.namespace
                if (!defaultNamespace.isNullOrEmpty()) {
                    bridgeRegistry.setNamespace(defaultNamespace)
                    resolver.classes.forEach {
                        bridgeRegistry.registerMethod(it)
                    }
                }
            }
            bridgeClasses.forEach {
                // Goes to the global XBridgeMethodRegistry for all platforms, not into
                // bridgeRegistry.
                registerBridgeClass(it, scope = XBridgePlatformType.ALL)
            }
            bridgeInfos.forEach {
                registerBridgeInfo(it)
            }
            permissionCheckers.forEach {
                bridgeRegistry.addPermissionChecker(it)
            }
            extraBridgeClasses.forEach {
                bridgeRegistry.registerExtraMethod(it)
            }
            contextFactories?.also {
                registerContextFactories(it)
            }
            contextProviders?.also {
                registerContextProviders(it)
            }
        }

        // bridgeParam may be null here; with neither a class resolver nor an info resolver nothing
        // is added.
        registerLazyLoadBridges(bridgeParam, hybridContext)

        // Set before the monitors are registered, since their callbacks read it.
        kitViewRef = WeakReference(kitView)
        registerPermissionChecker()
        registerMonitors()
        prepared = true
        E2eTracer.endTrace(hybridContext.getSessionId(), "spark.create_component.prepare_jsb")

        val currentTimestamp = System.currentTimeMillis()
        if (!offline) {
            HybridReporter.recordTiming(hybridContext.getSessionId(), "prepare_jsb_end", currentTimestamp)
        }
        hybridContext.getService(TimingMetrics::class.java)?.also {
            it.resourceTime = currentTimestamp
        }

        // The legacy engine shares the same weak reference.
        legacyRegistry.bindKitView(kitViewRef)
    }

    override fun bindLynxObject(
        context: Context,
        kitView: Any?,
        sessionId: String?
    ) {
        // Only an instance of o is attached; any other value, including null, is ignored.
        if (kitView is o) {
            bridgeRegistry.attachLynx(kitView, sessionId)
        }
    }

    /**
     * Registers bridges on demand the first time an unknown method is called.
     */
    private fun registerLazyLoadBridges(
        bridgeParam: BridgeParam?,
        hybridContext: HybridParam
    ) {
        val classResolver = bridgeParam?.classResolver
        val infoResolver = bridgeParam?.infoResolver
        if (classResolver == null && infoResolver == null) {
            return
        }

        // For each call it is told about, resolution runs in order: already handled (legacy or
        // registered) is reported and stops; an info from infoResolver is registered with the
        // legacy engine; otherwise a class from classResolver is registered as an IDL method.
        // Example: unregistered name X, infoResolver returns null, classResolver returns a class,
        // so that class is registered and an event with IDLXBridge = X is reported.
        bridgeRegistry.addLifeClient(object : BridgeLifeClient {
            override fun getClientName(): String {
                return "HybridKit_lazy_load_JSB_life_client"
            }

            override fun onBridgeCalled(call: BridgeCall, bridgeContext: BridgeContext) {
                if (isLegacyCall(call) || bridgeRegistry.hasMethod(call.methodName)) {
                    bridgeContext.containerId.also {
                        HybridReporter.reportEvent(
                            "tt_bridge_called_begin_bridge_exist",
                            it,
                            null,
                            JSONObject().apply {
                                put("this", this@HybridBridgeManager)
                            }
                        )
                    }
                    return
                }
                // infoResolver wins; when it returns an info, classResolver is not consulted.
                val bridgeInfo = infoResolver?.resolve(call.methodName, hybridContext)
                if (bridgeInfo != null) {
                    registerBridgeInfo(bridgeInfo)
                    HybridReporter.reportEvent(
                        "tt_bridge_called_begin_bridge_register",
                        bridgeContext.containerId,
                        null,
                        JSONObject().apply {
                            put("bridgeInfo", bridgeInfo.name)
                            put("this", this@HybridBridgeManager)
                        }
                    )
                    return
                }
                // When neither resolver knows the name, nothing is registered or reported.
                classResolver?.resolveClass(call.methodName)?.let {
                    bridgeRegistry.registerMethod(it)
                    HybridReporter.reportEvent(
                        "tt_bridge_called_begin_bridge_register",
                        bridgeContext.containerId,
                        null,
                        JSONObject().apply {
                            put("IDLXBridge", call.methodName)
                            put("this", this@HybridBridgeManager)
                        }
                    )
                }
            }
        })
    }

    override fun registerBridgeInfo(info: BridgeInfo) {
        legacyRegistry.register(info)
    }

    /**
     * Registers in the static XBridgeMethodRegistry, so the method is visible beyond this manager.
     */
    override fun registerBridgeClass(bridge: Class<out IDLXBridgeMethod>?, scope: XBridgePlatformType) {
        XBridgeMethodRegistry.registerMethod(bridge, scope)
    }

    override fun registerContextFactories(map: Map<Class<*>, ContextValueFactory<*>>) {
        (bridgeRegistry.getContextWrapper() as BDXBridgeContextWrapper).registerFactories(map)
    }

    override fun registerContextProviders(map: Map<Class<*>, ContextValueProvider<*>>) {
        (bridgeRegistry.getContextWrapper() as BDXBridgeContextWrapper).registerProviders(map)
    }

    /**
     * Defaults are consulted only while publicMethods is empty.
     */
    fun addDefaultPublicMethods(list: List<String>) {
        defaultPublicMethods.addAll(list)
    }

    override fun addPublicMethods(list: List<String>) {
        publicMethods.addAll(list)
    }

    fun addDefaultSafeHosts(list: List<String>) {
        defaultSafeHosts.addAll(list)
    }

    override fun sendEventWithMap(name: String, params: Map<String, Any>?) {
        // Always throws, so callers here must use sendEvent with a JSONObject.
        throw Exception("This method is supported only in hybrid-bridge-cn")
    }

    override fun sendEvent(name: String, params: JSONObject?) {
        bridgeRegistry.sendEvent(name, params)
    }

    override fun loadUrl(url: String) {
        kitBridge?.onLoadUrl(url)
    }

    override fun reloadUrl(url: String) {
        kitBridge?.onReloadUrl(url)
    }

    override fun setLynxResourceDataModel(lynxResourceDataModel: LynxResourceDataModel) {
        bridgeRegistry.getProtocolManager().setLynxResourceDataModel(lynxResourceDataModel)
    }

    /**
     * Also lets the lazy loader skip calls the legacy engine already handles.
     */
    override fun isLegacyCall(call: BridgeCall): Boolean {
        return legacyRegistry.handles(call)
    }

    override fun hasBridge(name: String?): Boolean {
        return kitBridge?.containsBridge(name) ?: false
    }

    override fun getRegistryApi(): BridgeRegistryApi {
        return bridgeRegistry
    }

    /**
     * Registries and handler are released first, then serviceRegistry is told if the view is still
     * reachable. prepared is not reset, so error messages afterwards show both flags as true.
     */
    override fun release() {
        bridgeRegistry.release()
        legacyRegistry.release()
        kitBridge?.release()
        kitViewRef?.get()?.also {
            serviceRegistry?.onBridgeReleased(it)
        }
        released = true
    }

    override fun attachKitView(
        context: Context,
        kitView: KitView,
        loadListener: LoadListener?
    ) {
        // Delegates to HybridServiceLoader's prepareBridge implementation rather than calling this
        // class's override directly.
        super<HybridServiceLoader>.prepareBridge(context, kitView, loadListener)
    }

    private fun registerPermissionChecker() {
        bridgeRegistry.addPermissionChecker(object : PermissionChecker {
            // Example with safeHosts = [example.com]: a non-SECURE call from sub.example.com is
            // granted PRIVATE and allowed; a call from example.org to a method not in
            // publicMethods is reported under hybrid_bridge and denied; a public method from
            // example.org is allowed with its access untouched; a public method from a URL with no
            // host is granted PUBLIC and allowed.
            override fun check(call: BridgeCall): Boolean? {
                val publicMethods = publicMethods.ifEmpty { defaultPublicMethods }
                val safeHosts = safeHosts.ifEmpty { defaultSafeHosts }

                // A url with no host leaves host null, which skips the safe-host path and, for
                // public methods, reaches the PUBLIC grant below.
                val uri = Uri.parse(call.url)
                val host = uri.host

                val isPublicMethod = publicMethods.contains(call.methodName)

                // Calls from a safe host (or one of its subdomains) get private access
                if (call.access != null && call.access != PermissionPool.Access.SECURE && host != null && safeHosts.isNotEmpty()) {
                    // Reached only when access is non-null and not SECURE and there is at least
                    // one effective safe host.
                    for (safeHost in safeHosts) {
                        // The leading dot makes this a label boundary match, so notexample.com
                        // does not match example.com.
                        if (host == safeHost || host.endsWith(".$safeHost")) {
                            call.grantAccess(PermissionPool.Access.PRIVATE)
                            return true
                        }
                    }
                }

                // The report carries the effective lists, meaning the defaults whenever the
                // configured lists are empty.
                if (!isPublicMethod) {
                    val data = JSONObject()
                    data.put("host", host)
                    data.put("safe_host", safeHosts)
                    data.put("public_method", publicMethods)
                    call.getReporter().report("hybrid_bridge", data)
                    return false
                }

                // A public method called from a page with a host is allowed without changing its
                // access level.
                if (host != null) {
                    return true
                }

                call.grantAccess(PermissionPool.Access.PUBLIC)
                return true
            }
        })
    }

    private fun registerMonitors() {
        bridgeRegistry.addMonitorListener(object : BridgeMonitorListener {
            override fun onBridgeError(entity: BridgeMonitorEntity) {
                // Taken before the listeners run, so their time is not counted in costTime.
                val timestamp = System.currentTimeMillis()
                // Events are dropped entirely, listeners included, when the view is gone or the
                // method name is null or empty.
                if (kitViewRef == null || kitViewRef?.get() == null || entity.methodName.isNullOrEmpty()) {
                    return
                }
                monitorListeners.forEach {
                    it.onBridgeError(entity)
                }
                // Both the schema kit type and the view's runtime class must agree; on a mismatch
                // or any other kit type no platform monitor is told. Errors send both an error and
                // an info report.
                if (kitViewRef?.get()?.hybridContext?.getSchemaParam()?.getKitType() == HybridKitType.LYNX &&
                    kitViewRef?.get() is LynxView
                ) {
                    reportLynxError(entity)
                    reportLynxInfo(entity, timestamp)
                } else if (kitViewRef?.get()?.hybridContext?.getSchemaParam()?.getKitType() == HybridKitType.WEB &&
                    kitViewRef?.get() is WebView
                ) {
                    reportWebError(entity)
                    reportWebInfo(entity, timestamp)
                }
            }

            // Results only send the info report, never an error report.
            override fun onBridgeResult(entity: BridgeMonitorEntity) {
                val timestamp = System.currentTimeMillis()
                if (kitViewRef == null || kitViewRef?.get() == null || entity.methodName.isNullOrEmpty()) {
                    return
                }
                monitorListeners.forEach {
                    it.onBridgeResult(entity)
                }
                if (kitViewRef?.get()?.hybridContext?.getSchemaParam()?.getKitType() == HybridKitType.LYNX &&
                    kitViewRef?.get() is LynxView
                ) {
                    reportLynxInfo(entity, timestamp)
                } else if (kitViewRef?.get()?.hybridContext?.getSchemaParam()?.getKitType() == HybridKitType.WEB &&
                    kitViewRef?.get() is WebView
                ) {
                    reportWebInfo(entity, timestamp)
                }
            }

            private fun reportLynxError(entity: BridgeMonitorEntity) {
                val baseLynxErrorMonitorInfo = LynxJsbErrorInfo()
                baseLynxErrorMonitorInfo.bridgeName = entity.methodName
                // 3 is used whenever the entity carries no code.
                baseLynxErrorMonitorInfo.errorCode = entity.code ?: 3
                // Produces text like "initState: true ,releasedState: false ,code: 5, msg:
                // timeout, isRunInMainThread: true".
                baseLynxErrorMonitorInfo.errorMessage =
                    "initState: " + prepared + " ,releasedState: " + released +
                        " ,code: " + entity.code +
                        ", msg: " + entity.message +
                        ", isRunInMainThread: " + entity.isRunInMainThread

                LynxViewMonitor.reportJsbError(
                    kitViewRef?.get() as LynxView,
                    baseLynxErrorMonitorInfo
                )
            }

            private fun reportLynxInfo(entity: BridgeMonitorEntity, endTimestamp: Long) {
                val jsbMonitorInfo = LynxJsbInfo()
                jsbMonitorInfo.bridgeName = entity.methodName
                jsbMonitorInfo.statusCode = entity.code ?: 3
                jsbMonitorInfo.statusDescription =
                    entity.message + ", isRunInMainThread: ${entity.isRunInMainThread}"
                // Cost is filled only when a start time exists. Example: startTime 1000 and
                // endTimestamp 1250 give costTime 250; with no start time, endTime and costTime
                // keep their defaults.
                jsbMonitorInfo.startTime = entity.startTime ?: 0L
                if (jsbMonitorInfo.startTime != 0L) {
                    jsbMonitorInfo.endTime = endTimestamp
                    jsbMonitorInfo.costTime = jsbMonitorInfo.endTime - jsbMonitorInfo.startTime
                }

                LynxViewMonitor.reportJsbInfo(
                    kitViewRef?.get() as LynxView,
                    jsbMonitorInfo
                )
            }

            private fun reportWebError(entity: BridgeMonitorEntity) {
                val baseWebErrorMonitorInfo = WebJsbErrorInfo()
                baseWebErrorMonitorInfo.url = entity.url
                baseWebErrorMonitorInfo.bridgeName = entity.methodName
                baseWebErrorMonitorInfo.errorCode = entity.code ?: 3

                // Adds prepared and released state plus the call's host and path to the message
                // before reporting.
                appendErrorDetail(entity, baseWebErrorMonitorInfo)
                WebViewMonitorHelper.getInstance().reportJsbError(
                    kitViewRef?.get() as WebView,
                    baseWebErrorMonitorInfo
                )
            }

            private fun appendErrorDetail(
                entity: BridgeMonitorEntity,
                webErrorMonitorInfo: WebJsbErrorInfo
            ) {
                webErrorMonitorInfo.errorMessage = "initState: " + prepared + ", " +
                        "releasedState: " + released + ", " +
                        "code: " + entity.code + ", " +
                        "msg: " + entity.message + ", " +
                        "isRunInMainThread: " + entity.isRunInMainThread

                runCatching {
                    if (entity.url.isNullOrEmpty()) {
                        webErrorMonitorInfo.errorMessage += ", error_host = ${entity.url}"
                        return
                    }
                    Uri.parse(entity.url)?.let {
                        webErrorMonitorInfo.errorMessage += ", error_host = ${it.authority}" +
                                ", error_path = ${it.path}"
                    }
                }
            }

            private fun reportWebInfo(
                entity: BridgeMonitorEntity,
                endTimestamp: Long
            ) {
                val jsbInfo = WebJsbInfo()
                jsbInfo.bridgeName = entity.methodName
                jsbInfo.statusCode = entity.code ?: 3
                jsbInfo.statusDescription =
                    entity.message + ", isRunInMainThread: ${entity.isRunInMainThread}"
                // Same zero-start rule as the Lynx info report.
                jsbInfo.startTime = entity.startTime ?: 0L
                if (jsbInfo.startTime != 0L) {
                    jsbInfo.endTime = endTimestamp
                    jsbInfo.costTime = jsbInfo.endTime - jsbInfo.startTime
                }
                WebViewMonitorHelper.getInstance()
                    .reportJsbInfo(
                        kitViewRef?.get() as WebView,
                        jsbInfo
                    )
            }
        })
    }

    companion object {

        /**
         * Shared by every instance in the process.
         */
        private val initialized = AtomicBoolean(false)

        /**
         * Registers the two confirm-mode methods globally; the flag is set only after both
         * registrations return, so if one throws it stays false and a later call retries.
         */
        fun registerDefaultBridges() {
            if (initialized.get()) {
                return
            }

            XBridgeMethodRegistry.registerMethod(XBridgeConfirmOpenModeMethod::class.java)
            XBridgeMethodRegistry.registerMethod(XBridgeConfirmCloseModeMethod::class.java)

            initialized.set(true)
        }

    }

}
