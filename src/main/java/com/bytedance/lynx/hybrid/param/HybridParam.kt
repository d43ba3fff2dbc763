/*
 * Holds the settings for loading one kit view and routes events to it. A page's session id is the
 * key for every outside lookup. getKitView finds the view through ContainerRegistry, and
 * getService/putService go through HybridEnvironment, so setSessionId must be called before
 * services are registered or looked up. sendEvent delivers straight to a ready view. Otherwise it
 * stores the event in a lazily created ParamBag, which flushEvents later replays and clears. A
 * schema HybridContext can veto buffering and flushing, and it also supplies the effective session
 * id and the theme. Two instances are equal when their session ids match.
 */
package com.bytedance.lynx.hybrid.param

import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.utils.SessionTracker
import com.bytedance.lynx.hybrid.utils.Theme
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Describes parameters for loading a kit view.
 */
open class HybridParam {
    companion object {
        /**
         * The starting value of state.
         */
        private val INITIAL_STATE = 0
        /**
         * The custom getter only reads and returns the backing field, so this stays 1.
         */
        val ACTIVE_STATE: Int = 1
            get() {
                MethodCollector.i(19783)
                val value = field
                MethodCollector.o(19783)
                return value
            }

        /** A page's init mode unless its container sets one: 0, the plain start. */
        fun defaultInitMode(): Int = 0
    }

    // session id: uniquely identifies a session, and could be used in distinguishing kit views.
    private var sessionId: String = SessionTracker.generateSessionId()

    // source url
    private var sourceUrl: String? = null

    /**
     * Returned by getBundleInfo; no setter here, so it stays null unless a subclass or reflection
     * sets it.
     */
    private var bundleInfo : BundleInfo? = null

    private var forestEnabled:Boolean = false

    // biz id
    private var bizId: String = "hybridkit_default_bid"

    private var channel: String = ""

    private var preload: Boolean = false

    private var lazyLoad: Boolean = false

    private var timeout: Int? = null

    private var fallbackBid: String = "hybridkit_default_bid"

    private var url: String = ""

    // extra info
    private var extraInfo: String = ""

    // event handlers
    private var eventHandler: ((KitView, String, Any?) -> Unit)? = null
    // custom params
    private var customParams: HashMap<String, Any> = HashMap()

    /**
     * Written by setReady and read by isReady without a lock, so volatile makes a write visible to
     * other threads.
     */
    @Volatile
    private var ready: Boolean = false

    private var offline: Boolean = false

    /**
     * Insertion-ordered with no duplicates, and wrapped so that add and remove from several
     * threads do not corrupt it; null tags are ignored by addTag and removeTag.
     */
    private val tags = Collections.synchronizedSet(LinkedHashSet<String>())

    private var schemaParam: HybridContext? = null

    // extra params
    private var extraParams: HybridParamMap = HybridParamMap()

    // performance data
    private var performanceJson: JSONObject = JSONObject()

    // lifecycle state
    private var state: Int = INITIAL_STATE

    // buffered events, flushed by flushEvents
    private var eventBuffer: ParamBag? = null

    /**
     * Creates the buffer on first use only: the second check inside the lock on this stops two
     * racing callers from each making a ParamBag and losing events.
     */
    private fun getEventBuffer(): ParamBag =
            eventBuffer ?: synchronized(this) {
                eventBuffer ?: ParamBag().also { eventBuffer = it }
            }

    // view factory
    private val viewFactory: Function1<Context, IPerformanceView?> = {
        MethodCollector.i(19854)
        MethodCollector.o(19854)
        null
    }

    fun getLazyLoad(): Boolean { return lazyLoad }

    fun getTimeout(): Int? { return timeout }

    open fun getCustomParams(): HashMap<String, Any> { return customParams }

    fun getBundleInfo(): BundleInfo? { return bundleInfo }

    fun getSourceUrl(): String? { return sourceUrl }

    fun getUrl():String { return url }

    /** The container's view settings, when the host put them among its services. */
    fun getViewConfig(): ViewConfig? = getService(ViewConfig::class.java)

    fun getResourceConfig(): ResourceConfig? = getService(ResourceConfig::class.java)

    /** The page's data as the host handed it in, JSON text. */
    var rawData: String? = null

    /**
     * Replays events buffered by sendEvent and then empties the buffer; it does nothing if nothing
     * was ever buffered or the schema has a custom header.
     */
    fun flushEvents() {
        val schema = schemaParam?.getSchemaParam()
        if (schema != null && schema.hasCustomHeader) {
            return
        }
        // The field is read directly rather than through getEventBuffer, so a flush never creates
        // an empty buffer.
        val buffer = eventBuffer ?: return
        // Each pair is dispatched by the runtime type of its data; values other than null, List,
        // JSONObject or Map match no branch and are silently skipped.
        for ((name, data) in buffer.list()) {
            when (data) {
                null -> getKitView()?.sendEvent(name, null as List<*>?)
                is List<*> -> getKitView()?.sendEvent(name, data as? List<*>)
                is JSONObject -> getKitView()?.sendEvent(name, data)
                is Map<*, *> -> getKitView()?.sendEvent(name, data as? Map<*, *>)
            }
        }
        // The buffer is cleared even if getKitView returned null, so events flushed before the
        // view is registered are lost.
        buffer.clear()
    }

    fun getKitView(): KitView? =
            ContainerRegistry.findContainer(sessionId)

    fun getEffectiveSessionId(): String {
        return schemaParam?.getSchemaParam()?.fallbackUrl ?: sessionId
    }

    /**
     * The context argument is not read; only fallbackPath decides the theme.
     */
    @Suppress("unused")
    open fun getTheme(context: Context? = null): Theme {
        // The comparison ignores case, so "DARK" or "Dark" gives DARK; "light", any other value or
        // null all give LIGHT.
        return when {
            schemaParam?.getSchemaParam()?.fallbackPath
                    ?.equals("dark", true) == true -> Theme.DARK
            schemaParam?.getSchemaParam()?.fallbackPath
                    ?.equals("light", true) == true -> Theme.LIGHT
            else -> Theme.LIGHT
        }
    }

    /**
     * Keyed by the current session id, so a service put before setSessionId is not found
     * afterwards.
     */
    fun <T> getService(clazz: Class<T>): T? =
            HybridEnvironment.getInstance().getService(getSessionId(), clazz)

    /**
     * Keeps only the first nonzero cost. An empty JSON object gets the value. A single entry whose
     * container_init_cost is 0 or missing, or any object with two or more entries, is replaced by
     * a new object holding only this cost. A single nonzero cost, e.g. {container_init_cost: 120},
     * is left unchanged.
     */
    fun setContainerInitCost(time: Long) {
        when {
            performanceJson.length() == 0 -> performanceJson.put("container_init_cost", time)
            (performanceJson.length() == 1 && performanceJson.optLong("container_init_cost") == 0L)
                    || performanceJson.length() > 1 -> {
                performanceJson =
                        JSONObject().also { it.put("container_init_cost", time) }
            }
        }
    }

    fun setSchemaParam(value: HybridContext?) {
        schemaParam = value
    }

    fun setExtraParams(extraParams: HybridParamMap) {
        this.extraParams = extraParams
    }

    fun <T> putService(clazz: Class<T>, service: T) {
        HybridEnvironment.getInstance().registerService(getSessionId(), clazz, service)
    }

     /**
      * Delivers now if the registered view reports ready; otherwise the event is buffered for
      * flushEvents, or dropped when the schema has a custom header.
      */
     fun sendEvent(eventName:String, data: Any?) {
        val kitView = getKitView()
        if (kitView != null && kitView.isReady()) {
            when (data) {
                null -> kitView.sendEvent(eventName, null as List<*>?)
                is List<*> -> kitView.sendEvent(eventName, data as? List<*>)
                is JSONObject -> kitView.sendEvent(eventName, data)
                is Map<*, *> -> kitView.sendEvent(eventName, data as? Map<*, *>)
            }
            return
        }
        val schema = schemaParam?.getSchemaParam()
        if (schema != null && schema.hasCustomHeader) {
            return
        }
        getEventBuffer().add(eventName, data)
    }

    open fun getViewFactory(): Function1<Context, IPerformanceView?> = viewFactory

    fun setBizId(value: String) {
        bizId = value
    }

    fun setReady(value: Boolean) {
        ready = value
    }

    fun setSessionId(value: String) {
        sessionId = value
    }

    fun setChannel(value: String) {
        channel = value
    }

    fun setOffline(value: Boolean) {
        offline = value
    }

    fun setExtraInfo(value: String) {
        extraInfo = value
    }

    /**
     * Substring match that ignores case anywhere in the url, or true when the schema says it is
     * pre-rendered.
     */
    @Suppress("unused")
    open fun shouldUseForest(): Boolean = url.contains("use_forest=1", true) || (schemaParam?.isPreRendered() == true)



    /**
     * Matches hashCode, which also uses only sessionId; changing the session id of an instance
     * held in a hash set or map key leaves it under the old hash.
     */
    override fun equals(other: Any?): Boolean {
        if(other is HybridParam) {
            return other.sessionId == sessionId
        } else {
            return false
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun addTag(tag:String?){
        if(tag!=null){
            tags.add(tag)
        }
    }

    fun removeTag(tag:String?){
        if(tag!=null){
            tags.remove(tag)
        }
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    fun getSessionId(): String = sessionId

    fun getBizId(): String = bizId

    fun getChannel(): String = channel

    fun getSchemaParam(): HybridContext? = schemaParam

    fun getExtraParams(): HybridParamMap = extraParams

    fun getPerformanceJson(): JSONObject = performanceJson

    fun getFallbackBid(): String = fallbackBid

    fun getExtraInfo(): String = extraInfo

    open fun getEventHandler(): Function3<KitView, String, Any?, Unit>? = eventHandler

    fun isReady(): Boolean = ready

    fun isOffline(): Boolean = offline

    fun isPreload(): Boolean = preload

    fun isForestEnabled(): Boolean = forestEnabled
}
