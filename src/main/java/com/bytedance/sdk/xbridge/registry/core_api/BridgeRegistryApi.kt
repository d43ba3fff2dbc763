/*
 * Holds one container's bridge state and runs its calls. The register and add methods fill the
 * local method table and the checker, life-client and monitor lists. init and attachLynx set the
 * view and container id, and the handler tracks the loaded url. Calls reach Dispatcher.handleCall
 * through RegistryBridgeContext, which gives out the dispatcher only while lifeState is not
 * released. Denials, param errors and method answers all go through finish. release marks the
 * state released and empties the lists, the engines and the protocol's handlers; localMethods
 * stays.
 */
package com.bytedance.sdk.xbridge.registry.core_api

import android.content.Context
import android.os.Looper
import android.view.View
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.sdk.xbridge.auth.checker.PermissionChecker
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.api.IBridge
import com.bytedance.sdk.xbridge.protocol.callback.BridgeCallback
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeLifeState
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.handler.BridgeHandler
import com.bytedance.sdk.xbridge.protocol.handler.BridgeLifeClient
import com.bytedance.sdk.xbridge.protocol.impl.XBridgeMethodInvoker
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BridgeMonitorEntity
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BridgeMonitorListener
import com.bytedance.sdk.xbridge.registry.core.BDXBridgeContextWrapper
import com.bytedance.sdk.xbridge.registry.core.BridgeMethodConfig
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.ModelLookup
import com.bytedance.sdk.xbridge.registry.core.XBridgeMethodRegistry
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.XBridgeRegistry
import com.bytedance.sdk.xbridge.registry.core.b.AbsIDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.convert.ModelFactory
import com.bytedance.sdk.xbridge.registry.core.errors.BridgeParamException
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel
import com.bytedance.sdk.xbridge.registry.core_api.converter.ParamConverter
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The bridge of one container (a Lynx or SDUI page, or a web page through the host's service):
 * its own methods and the process-wide ones, the host's permission rules and life clients, and
 * the events it sends the page. A call is heard by the life clients, checked by the rules in the
 * order they were added (the first that decides wins; none deciding allows it), then run: an IDL
 * method of this container or of [XBridgeMethodRegistry] (its params checked against the models
 * [XBridgeRegistry] keeps for this namespace), else a method of the ies XBridge registry. Each
 * result is told to the monitor listeners.
 */
class BridgeRegistryApi {
    /**
     * Shared by the IDL methods this container runs: runIdl sets it as each one's sDKContext
     * before calling handle.
     */
    private val contextWrapper = BDXBridgeContextWrapper()
    /**
     * Looked up before the process-wide registry, so a local name shadows a global method of the
     * same name.
     */
    private val localMethods = ConcurrentHashMap<String, Class<out IDLXBridgeMethod>>()
    private val engines = ConcurrentHashMap<String, Any>()
    /**
     * Copy-on-write lists: a checker, client or listener added during a call does not disturb the
     * loop already running over the list.
     */
    private val permissionCheckers = CopyOnWriteArrayList<PermissionChecker>()
    private val lifeClients = CopyOnWriteArrayList<BridgeLifeClient>()
    private val monitorListeners = CopyOnWriteArrayList<BridgeMonitorListener>()
    private val lifeState = BridgeLifeState()
    /**
     * Host name under which registerMethod keeps model contexts and runIdl checks params.
     * registerMethod uses the value current at that moment, so set it before registering.
     */
    private var namespace = "DEFAULT"
    /**
     * Empty until init or attachLynx sets it.
     */
    private var containerId = ""
    /**
     * Last url the handler heard loaded or reloaded. handleCall uses it for a call that carries
     * neither url nor sourceUrl.
     */
    private var pageUrl = ""
    /**
     * Held weakly. handleCall hands the view's Context to the ies context only while the view is
     * still alive.
     */
    private var viewRef: WeakReference<View>? = null
    private var lynxRef: WeakReference<Any>? = null
    private val bridgeContext = RegistryBridgeContext()
    private val dispatcher = Dispatcher()

    /**
     * Receives events from sendEvent and from ies methods; its handlers are released with the
     * bridge.
     */
    val protocol = BridgeProtocol()

    private val handler = object : BridgeHandler {
        override fun onLoadUrl(url: String) {
            pageUrl = url
        }

        override fun onReloadUrl(url: String) {
            pageUrl = url
        }

        // A null name is never a bridge; any other name gets the same lookup as hasMethod.
        override fun containsBridge(name: String?): Boolean = name != null && hasMethod(name)

        override fun release() {
            this@BridgeRegistryApi.release()
        }
    }

    fun getContextWrapper(): Any = contextWrapper

    fun init(view: View, containerId: String, enabled: Boolean) {
        viewRef = WeakReference(view)
        this.containerId = containerId
        // With enabled false the bridge starts out released: sendEvent drops events and
        // getDispatcher returns null.
        lifeState.isReleased = !enabled
    }

    fun registerEngine(name: String, engine: Any) {
        engines[name] = engine
    }

    fun getBridgeHandler(): BridgeHandler = handler

    fun getBridgeContext(): RegistryBridgeContext = bridgeContext

    fun getProtocolManager(): BridgeProtocol = protocol

    fun setNamespace(namespace: String) {
        this.namespace = namespace
    }

    /**
     * The name comes from a throwaway instance. A class that cannot be built with a no-arg
     * constructor, or whose name is null, is skipped without error.
     */
    fun registerMethod(clazz: Class<out IDLXBridgeMethod>) {
        nameOf(clazz)?.let {
            localMethods[it] = clazz
            XBridgeRegistry.register(namespace, clazz)
        }
    }

    /**
     * There is no separate table: extra methods share localMethods, so a name registered either
     * way replaces the other.
     */
    fun registerExtraMethod(clazz: Class<out IDLXBridgeMethod>) {
        registerMethod(clazz)
    }

    fun addPermissionChecker(checker: PermissionChecker) {
        permissionCheckers.add(checker)
    }

    fun addLifeClient(client: BridgeLifeClient) {
        lifeClients.add(client)
    }

    fun addMonitorListener(listener: BridgeMonitorListener) {
        monitorListeners.add(listener)
    }

    fun attachLynx(lynxView: Any, sessionId: String?) {
        lynxRef = WeakReference(lynxView)
        // A session id fills containerId only while it is empty. With "" and "s1" the id becomes
        // "s1"; a later "s2" leaves "s1".
        if (!sessionId.isNullOrEmpty() && containerId.isEmpty()) containerId = sessionId
    }

    /**
     * Three places are checked: local methods, then the process-wide registry as for a Lynx page
     * (which falls back to ALL), then the ies WEB list for this namespace. "== true" makes a null
     * list count as absent.
     */
    fun hasMethod(name: String): Boolean =
        localMethods.containsKey(name) || XBridgeMethodRegistry.findMethod(name, XBridgePlatformType.LYNX) != null ||
            com.bytedance.ies.xbridge.XBridge.getMethodList(com.bytedance.ies.xbridge.XBridgePlatformType.WEB, namespace)?.containsKey(name) == true

    fun sendEvent(name: String, params: JSONObject?) {
        if (!lifeState.isReleased) protocol.sendEvent(name, params)
    }

    /**
     * Listeners, checkers, engines and event handlers are dropped. Method tables and namespace
     * stay, and getDispatcher returns null from now on.
     */
    fun release() {
        lifeState.isReleased = true
        protocol.release()
        lifeClients.clear()
        permissionCheckers.clear()
        monitorListeners.clear()
        engines.clear()
    }

    /**
     * Builds an instance with the no-arg constructor only to read its name; any failure gives
     * null.
     */
    private fun nameOf(clazz: Class<out IDLXBridgeMethod>): String? =
        runCatching { clazz.getDeclaredConstructor().newInstance().name }.getOrNull()

    /** The bridge context of this container's calls; no dispatcher once it is released. */
    inner class RegistryBridgeContext : BridgeContext {
        override fun getNamespace(): String = namespace

        // Only this container's methods. Each lookup builds a fresh instance, and a failed
        // construction gives null.
        override fun getLocalMethodFinder(): BridgeContext.MethodFinder = BridgeContext.MethodFinder { _, name ->
            localMethods[name]?.let { runCatching { it.getDeclaredConstructor().newInstance() }.getOrNull() }
        }

        // Local first, then the process-wide methods as for a Lynx page, with the registry falling
        // back to ALL.
        override fun getMethodFinder(): BridgeContext.MethodFinder = BridgeContext.MethodFinder { _, name ->
            (localMethods[name] ?: XBridgeMethodRegistry.findMethod(name, XBridgePlatformType.LYNX))
                ?.let { runCatching { it.getDeclaredConstructor().newInstance() }.getOrNull() }
        }

        override val containerId: String
            get() = this@BridgeRegistryApi.containerId

        override val lifeState: BridgeLifeState
            get() = this@BridgeRegistryApi.lifeState

        fun getDispatcher(): Dispatcher? = if (lifeState.isReleased) null else dispatcher
    }

    inner class Dispatcher {
        fun handleCall(call: BridgeCall, callback: BridgeCallback, context: BridgeContext, tracker: BDXBridgeSDKMonitor.Tracker.Callback?) {
            // Set before life clients and checkers run, so the monitored time includes them.
            call.startTime = System.currentTimeMillis()
            // Order: the call's own url, then sourceUrl, then pageUrl. With an empty url and a
            // null sourceUrl, the loaded page's url is used.
            if (call.url.isEmpty()) call.url = call.sourceUrl ?: pageUrl
            // Life clients hear every call, including ones denied below.
            lifeClients.forEach { it.onBridgeCalled(call, context) }
            // Checkers answering null, false, true give false, and the call is denied. If every
            // checker answers null, the call is allowed.
            val allowed = permissionCheckers.firstNotNullOfOrNull { it.check(call) } ?: true
            if (!allowed) {
                finish(call, BridgeResult.create(NO_PERMISSION, "${call.methodName} is not allowed here", null), callback)
                return
            }
            // Any platform other than Web is treated as Lynx.
            val platform = if (call.platform == BridgeCall.PlatForm.Web) XBridgePlatformType.WEB else XBridgePlatformType.LYNX
            val clazz = localMethods[call.methodName] ?: XBridgeMethodRegistry.findMethod(call.methodName, platform)
            // Each call gets its own instance. If construction fails, method is null and the call
            // falls through to the ies invoker.
            val method = clazz?.let { runCatching { it.getDeclaredConstructor().newInstance() }.getOrNull() }
            // Only AbsIDLXBridgeMethod subclasses take the IDL path; other classes and unknown
            // names go to the ies invoker.
            if (method is AbsIDLXBridgeMethod<*, *>) {
                runIdl(method, call, callback)
                return
            }
            val xContext = XBridgeContext().apply { viewRef?.get()?.context?.let { registerInstance(Context::class.java, it) } }
            // The ies invoker answers through onBridgeResult. The BridgeCallback rides along
            // wrapped in TrackerCallback, and callbackOf takes it back out.
            XBridgeMethodInvoker(xContext).invoke(call, object : IBridge {
                override fun register() {}

                override fun onBridgeResult(result: BridgeResult, call: BridgeCall?, callback: BDXBridgeSDKMonitor.Tracker.Callback?) {
                    // A result with no call is dropped: no callback and no monitor report.
                    finish(call ?: return, result, this@Dispatcher.callbackOf(callback, call))
                }

                override fun onEvent(event: String, data: Any?) {
                    // Events from ies methods go straight to the protocol, not through sendEvent,
                    // so lifeState is not consulted for them.
                    protocol.sendEvent(event, data)
                }
            }, context, TrackerCallback(callback))
        }

        /**
         * Relies on the tracker being the TrackerCallback that handleCall passed to the invoker.
         */
        private fun callbackOf(tracker: BDXBridgeSDKMonitor.Tracker.Callback?, call: BridgeCall): BridgeCallback =
            (tracker as TrackerCallback).callback

        @Suppress("UNCHECKED_CAST")
        private fun runIdl(method: AbsIDLXBridgeMethod<*, *>, call: BridgeCall, callback: BridgeCallback) {
            // Set before handle, so the method can reach the container's activity and registered
            // objects.
            method.sDKContext = contextWrapper
            val paramClass = ModelLookup.findModelClass(method.javaClass)
            // A method whose class extends no typed AbsIDLXBridgeMethod has no params model, and
            // the call ends with code -3.
            if (paramClass == null) {
                finish(call, BridgeResult.create(PARAM_ERROR, "${call.methodName} has no param model", null), callback)
                return
            }
            // Absent params are checked and read as an empty object.
            val json = call.params ?: JSONObject()
            try {
                // Run only as a check: its return value is not kept. A BridgeParamException
                // becomes code -3 with its message; other exceptions are not caught here.
                ParamConverter().apply { setBridgeContext(BridgeMethodConfig(namespace)) }.parseParams(json, method.javaClass)
            } catch (e: BridgeParamException) {
                finish(call, BridgeResult.create(PARAM_ERROR, e.message ?: "", null), callback)
                return
            }
            // The proxy reads this same JSON, and each key is converted when a getter reads it.
            val params = ModelFactory.createModel(paramClass, json)
            (method as AbsIDLXBridgeMethod<com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel, XBaseResultModel>).handle(
                params as com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel,
                object : CompletionBlock<XBaseResultModel> {
                    override fun a(result: XBaseResultModel) {
                        // Success is code 1 with the result model's JSON, which finish reports to
                        // monitors as a result.
                        finish(call, BridgeResult.create(1, "", result.toJSON()), callback)
                    }

                    override fun a(code: Int, msg: String) {
                        // The code is passed on as given, so a method that reports 1 here is still
                        // counted as a success.
                        finish(call, BridgeResult.create(code, msg, null), callback)
                    }
                },
                if (call.platform == BridgeCall.PlatForm.Web) XBridgePlatformType.WEB else XBridgePlatformType.LYNX
            )
        }

        /**
         * Writes code and message onto the call before the callback runs, so the callback sees
         * them. isRunInMainThread records the thread finish runs on, which is the thread the
         * answer came from.
         */
        private fun finish(call: BridgeCall, result: BridgeResult, callback: BridgeCallback) {
            call.code = result.code
            call.msg = result.msg
            callback.onResult(result, call, null)
            val entity = BridgeMonitorEntity(
                call.methodName, call.url, result.code, result.msg, call.startTime,
                Looper.myLooper() == Looper.getMainLooper()
            )
            // Only code 1 counts as a result; any other code, including -1 and -3, goes to
            // onBridgeError.
            monitorListeners.forEach { if (result.code == 1) it.onBridgeResult(entity) else it.onBridgeError(entity) }
        }
    }

    /** Carries a call's result callback through the ies invoker. */
    private class TrackerCallback(val callback: BridgeCallback) : BDXBridgeSDKMonitor.Tracker.Callback

    companion object {
        /**
         * Codes this class produces itself; a method's own failure codes pass through unchanged.
         */
        const val NO_PERMISSION = -1
        const val PARAM_ERROR = -3
    }
}
