/*
 * Holds the inputs for one hybrid page load: the URL, query params, custom params and an extra
 * bundle, plus the schema parsed from them. The builder-style with* methods change these inputs
 * and clear schemaReady. The next prepareSchemaParam call then re-parses through
 * SparkSchemaLoader, picks a theme variant and records start and end timings. Theme lookup prefers
 * the schema's themeMode, then asks the runtime ThemeProvider with a chain of contexts found
 * through the session id. The companion keeps a shared registry from session id to HybridParam,
 * and the parcel constructor and writeToParcel must keep the same field order.
 */
package com.bytedance.hybrid.spark

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import com.bytedance.hybrid.spark.config.FeatureFlags
import com.bytedance.hybrid.spark.layout.SchemeUtils
import com.bytedance.hybrid.spark.layout.ThemeIdResolver
import com.bytedance.hybrid.spark.lifecycle.CallbackList
import com.bytedance.hybrid.spark.lifecycle.KitInitParamHandler
import com.bytedance.hybrid.spark.lifecycle.LoadCallback
import com.bytedance.hybrid.spark.lifecycle.PageKit
import com.bytedance.hybrid.spark.lifecycle.SparkActivityCallbacks
import com.bytedance.hybrid.spark.lifecycle.WebTitleCallback
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.hybrid.spark.page.SparkFragment
import com.bytedance.hybrid.spark.page.SparkPopup
import com.bytedance.hybrid.spark.schema.SchemaBundle
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.HybridKit
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridParamMap
import com.bytedance.lynx.hybrid.param.TimingMetrics
import com.bytedance.lynx.hybrid.utils.SessionTracker
import com.bytedance.lynx.hybrid.utils.Theme
import com.bytedance.lynx.hybrid.utils.ThemeMatcher
import com.bytedance.lynx.spark.schema.SparkSchemaLoader
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam

open class SparkContext() : HybridParam(), Parcelable {
    private var queryParams = mutableMapOf<String, String>()
    private var customParams = HybridParamMap()
    /**
     * Holds the result of the last buildUrl call and is carried across parceling; it stays empty
     * until buildUrl runs.
     */
    private var finalUrl: String = ""
    private var schemaParam: SparkSchemaParam? = null
    private var schemaBundle: SchemaBundle? = null
    /**
     * False means prepareSchemaParam must rebuild schemaParam. withBundle, withUrl, withParams and
     * reload clear it; applySchema and the parcel constructor set it.
     */
    private var schemaReady: Boolean = false
    private var prefetchEnabled: Boolean = false
    /**
     * Only carried through the parcel; it stays -1 unless read from one.
     */
    private var loadType: Int = -1
    private var initMode: Int = HybridParam.defaultInitMode()
    private var extraBundle: Bundle? = null
    /**
     * Built once per instance and captures this context, so every view it creates is tied to it;
     * getViewFactory returns this same lambda.
     */
    private val viewFactory: (Context) -> IPerformanceView = { context ->
        PerformanceViewFactory.createView(context, this)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field. When FeatureFlags.enabled is true nothing is read and all
     * fields keep their defaults. An exception inside runCatching also leaves the remaining fields
     * at their defaults.
     */
    constructor(parcel: Parcel) : this() {
        if (!FeatureFlags.enabled) {
            runCatching {
                loadType = parcel.readInt()
                setUrl(parcel.readString() ?: "")
                parcel.readMap(queryParams, Map::class.java.classLoader)
                parcel.readMap(customParams, Map::class.java.classLoader)
                parcel.readMap(getExtraParams(), Map::class.java.classLoader)
                schemaParam = parcel.readSerializable() as? SparkSchemaParam
                // A missing session id gets a freshly generated one rather than an empty string,
                // and a missing biz id falls back to the default bid.
                setSessionId(parcel.readString() ?: SessionTracker.generateSessionId())
                setBizId(parcel.readString() ?: "hybridkit_default_bid")
                // Booleans travel as ints, so any nonzero value reads as true.
                schemaReady = parcel.readInt() != 0
                prefetchEnabled = parcel.readInt() != 0
                setChannel(parcel.readString() ?: "")
                setOffline(parcel.readInt() != 0)
                extraBundle = parcel.readBundle(Bundle::class.java.classLoader)

                initMode = parcel.readInt()
                setExtraInfo(parcel.readString() ?: "")
                finalUrl = parcel.readString() ?: ""
            }
        }
    }

    /**
     * Replacing the bundle changes the schema input, so the schema is marked stale.
     */
    fun withBundle(bundle: Bundle): SparkContext = apply {
        extraBundle = bundle
        schemaReady = false
    }

    /**
     * Stores the handler as a service keyed by its interface class, where getService with that
     * class can find it; the next two methods do the same for their callbacks.
     */
    fun withKitInitParamHandler(kitInitParamHandler: KitInitParamHandler): SparkContext = apply {
        putService(KitInitParamHandler::class.java, kitInitParamHandler)
    }

    fun withWebTitleCallback(webTitleCallback: WebTitleCallback): SparkContext = apply {
        putService(WebTitleCallback::class.java, webTitleCallback)
    }

    fun withLoadCallback(loadCallback: LoadCallback): SparkContext = apply {
        putService(LoadCallback::class.java, loadCallback)
    }

    /**
     * Unlike the single-service setters, activity callbacks accumulate: the first call creates the
     * CallbackList and later calls append to it. The method is synchronized on this context so two
     * concurrent callers do not each create a list and lose a callback.
     */
    @Synchronized
    fun withActivityCallback(sparkActivityCallback: SparkActivityCallbacks): SparkContext = apply {
        val callbackList = getService(CallbackList::class.java) ?: CallbackList(mutableListOf())
        callbackList.callbacks.add(sparkActivityCallback)
        putService(CallbackList::class.java, callbackList)
    }

    /**
     * Also drops the cached schemaBundle, so ensureSchemaBundle builds a new one for the new URL.
     */
    fun withUrl(url: String): SparkContext = apply {
        setUrl(url)
        schemaBundle = null
        schemaReady = false
    }

    /**
     * Null values are skipped rather than stored, and an existing key is overwritten; for {a=1,
     * b=null} only a is set.
     */
    fun withParams(map: Map<String, Any?>): SparkContext = apply {
        map.forEach { (key, value) -> if (value != null) customParams[key] = value }
        schemaReady = false
    }

    /**
     * Chooses a SparkSchemaLoader variant by theme id: 1 dark, 2 light, 3 purple, 4 transparent,
     * and any other value the default. With an empty URL schemaParam keeps its old value, yet the
     * schema is still marked ready.
     */
    private fun applySchema(themeValue: Int) {
        if (getUrl().isNotEmpty()) {
            schemaParam = when (themeValue) {
                1 -> SparkSchemaLoader.expSchemaDark(getUrl(), queryParams, extraBundle, getSessionId())
                2 -> SparkSchemaLoader.expSchemaLight(getUrl(), queryParams, extraBundle, getSessionId())
                3 -> SparkSchemaLoader.expSchemaPurple(getUrl(), queryParams, extraBundle, getSessionId())
                4 -> SparkSchemaLoader.expSchemaTransparent(getUrl(), queryParams, extraBundle, getSessionId())
                else -> SparkSchemaLoader.expSchema(getUrl(), queryParams, extraBundle, getSessionId())
            }
        }
        schemaReady = true
    }

    final override fun getViewFactory(): (Context) -> IPerformanceView = viewFactory

    /**
     * Returns the cached schemaParam while schemaReady is true and re-parses otherwise. A positive
     * themeValue is used directly; the default -1, or 0, lets ThemeIdResolver derive the id from
     * the URL.
     */
    fun prepareSchemaParam(themeValue: Int = -1): SparkSchemaParam? {
        if (!schemaReady) {
            val start = System.currentTimeMillis()
            // If TimingMetrics already has a firstPaintTime, the start and end events are not
            // logged again, but both metric times are still overwritten with this run's values.
            // Without a TimingMetrics service, hasStart is false and both events are logged on
            // every preparation.
            var hasStart = getService(TimingMetrics::class.java)?.firstPaintTime != null
            if (!hasStart) {
                SessionTracker.cost(getSessionId(), "prepare_init_data_start", start)
            }
            getService(TimingMetrics::class.java)?.firstPaintTime = start
            applySchema(if (themeValue > 0) themeValue else ThemeIdResolver.resolve(getUrl()))
            val end = System.currentTimeMillis()
            if (!hasStart) {
                SessionTracker.cost(getSessionId(), "prepare_init_data_end", end)
            }
            getService(TimingMetrics::class.java)?.bundleLoadTime = end
        }
        return schemaParam
    }

    /**
     * Elvis binds tighter than ||, so this reads as (useForest or false) || super. Until
     * prepareSchemaParam sets schemaParam, only the superclass decides.
     */
    override fun shouldUseForest(): Boolean = schemaParam?.useForest ?: false || super.shouldUseForest()

    /**
     * A null kit is ignored, leaving any registered kit in place.
     */
    fun registerKit(pageKit: PageKit?) {
        pageKit?.let { putService(PageKit::class.java, it) }
    }

    fun setPrefetchEnabled(enabled: Boolean) {
        prefetchEnabled = enabled
    }

    fun isPrefetchEnabled(): Boolean = prefetchEnabled

    fun withFlag(offline: Boolean): SparkContext = apply { setOffline(offline) }

    /**
     * Restores the URL recorded in the cached schemaBundle and marks the schema stale. With no
     * bundle, or a bundle whose URL is null, it does nothing.
     */
    fun reload() {
        schemaBundle?.run {
            getUrl()?.let {
                this@SparkContext.setUrl(it)
                schemaReady = false
            }
        }
    }

    /**
     * Returns the cached schemaBundle, or null before ensureSchemaBundle runs or after withUrl
     * clears it.
     */
    fun generateSessionId(): SchemaBundle? = schemaBundle

    /**
     * Writes nothing when FeatureFlags.enabled is true, matching the constructor, which then reads
     * nothing. An exception stops writing at that field without propagating.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (FeatureFlags.enabled) return
        runCatching {
            parcel.writeInt(loadType)
            parcel.writeString(getUrl())
            parcel.writeMap(queryParams)
            parcel.writeMap(customParams)
            parcel.writeMap(getExtraParams())
            parcel.writeSerializable(schemaParam)
            parcel.writeString(getSessionId())
            parcel.writeString(getBizId())
            parcel.writeInt(if (schemaReady) 1 else 0)
            parcel.writeInt(if (prefetchEnabled) 1 else 0)
            parcel.writeString(getChannel())
            parcel.writeInt(if (isOffline()) 1 else 0)
            parcel.writeBundle(extraBundle)

            parcel.writeInt(initMode)
            parcel.writeString(getExtraInfo())
            parcel.writeString(finalUrl)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Shared by all instances and insertion-ordered; getRegistry hands out the map itself, so
         * callers add and remove entries directly.
         */
        private val contextRegistry: MutableMap<String, HybridParam> = LinkedHashMap()

        @JvmField
        val CREATOR: Parcelable.Creator<SparkContext> = object : Parcelable.Creator<SparkContext> {
            override fun createFromParcel(parcel: Parcel): SparkContext {
                return SparkContext(parcel)
            }

            override fun newArray(size: Int): Array<SparkContext?> {
                return arrayOfNulls(size)
            }
        }

        fun getRegistry(): MutableMap<String, HybridParam> {
            return contextRegistry
        }

        fun findContext(sessionId: String?): HybridParam? = getRegistry()[sessionId]

        /**
         * A spark-scheme id is first reduced to its embedded session id. If extraction yields
         * null, the lookup is made with null, unlike getKit, which keeps the original id.
         */
        fun findKit(sessionId: String): PageKit? = findContext(if (SchemeUtils.isSpark(sessionId)) SchemeUtils.extractSessionId(sessionId) else sessionId)?.getService(PageKit::class.java)
    }

    /**
     * Passes no context, so the provider chain has no caller context to try; Theme.OTHER maps to
     * const.
     */
    val themeName: String
        get() = when (getTheme(null)) {
            Theme.LIGHT -> "light"
            Theme.DARK -> "dark"
            Theme.OTHER -> "const"
        }

    /**
     * The schema's themeMode wins when it is dark or light, ignoring case, and a null themeMode
     * matches neither. Otherwise a provider is used only when ThemeMatcher.isEnabled(). If there
     * is no provider, or every candidate returns null, the result is LIGHT.
     */
    override fun getTheme(context: Context?): Theme {
        val schemaTheme = schemaParam?.themeMode
        when {
            schemaTheme.equals("dark", true) -> return Theme.DARK
            schemaTheme.equals("light", true) -> return Theme.LIGHT
        }
        val resolver = SparkRuntime.Factories.theme()?.themeProvider?.takeIf { ThemeMatcher.isEnabled() }
        // Ask the provider with each candidate context in turn until one yields a theme
        return resolver?.let { provider ->
            ContainerRegistry.findContainer(getSessionId())?.getRealView()?.context?.let { provider.getTheme(it) }
                ?: (getKit() as? SparkFragment)?.context?.let { provider.getTheme(it) }
                ?: (getKit() as? SparkPopup)?.context?.let { provider.getTheme(it) }
                ?: (getKit() as? SparkActivity)?.let { provider.getTheme(it) }
                ?: (context as? ContextThemeWrapper)?.let { provider.getTheme(it) }
                ?: HybridKit.hostActivity?.let { provider.getTheme(it) }
        } ?: Theme.LIGHT
    }

    /**
     * Returns null when there is no provider, theming is disabled or the theme is OTHER. The
     * passed context is only the fifth candidate in getTheme's chain.
     */
    fun getThemeResId(context: Context? = null): Int? = SparkRuntime.Factories.theme()?.themeProvider?.takeIf { ThemeMatcher.isEnabled() }?.let {
        when (getTheme(context)) {
            Theme.LIGHT -> it.lightResId
            Theme.DARK -> it.darkResId
            else -> null
        }
    }

    /**
     * A spark-scheme id is reduced to its embedded session id, keeping the original if extraction
     * returns null. A kit from the registered context wins over one stored on this instance.
     */
    fun getKit(): PageKit? {
        var sessionId = getSessionId()
        if (SchemeUtils.isSpark(sessionId)) {
            SchemeUtils.extractSessionId(sessionId)?.let { sessionId = it }
        }
        return findContext(sessionId)?.getService(PageKit::class.java) ?: getService(PageKit::class.java)
    }

    /**
     * Creates the bundle lazily for the current URL and caches it until withUrl clears it.
     */
    fun ensureSchemaBundle(): SchemaBundle {
        return schemaBundle ?: SchemaBundle(getUrl(), this)
            .also {
                schemaBundle = it
            }
    }

    fun getExtraBundle(): Bundle? {
        return extraBundle
    }

    /**
     * Adds the params registered for this session id that the URL's query lacks, without
     * overriding existing ones: a?x=1 with {x=2, y=3} gives a?x=1&y=3. An opaque URI such as x:y
     * is returned as is, and the result is cached in finalUrl.
     */
    fun buildUrl(): String {
        val newParams = SparkSchemaLoader.getParamsById(getSessionId())
        val sparkUri = Uri.parse(getUrl())
        if (!sparkUri.isHierarchical) {
            finalUrl = getUrl()
        } else {
            val builder = sparkUri.buildUpon()
            val queryNames = sparkUri.queryParameterNames
            newParams.forEach { (key, value) ->
                if (queryNames == null || !queryNames.contains(key)) {
                    builder.appendQueryParameter(key, value)
                }
            }
            finalUrl = builder.build().toString()
        }
        return finalUrl
    }

    /**
     * Returns the backing map itself, typed as read-only.
     */
    fun getQueryParams(): Map<String, String> {
        return queryParams
    }

    /**
     * Returns the map that withParams fills, so callers see later additions.
     */
    override fun getCustomParams(): HybridParamMap {
        return customParams
    }
}
