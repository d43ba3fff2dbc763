/*
 * Builds and keeps the props handed to each container: one global map shared by all containers,
 * and one map per container keyed by session id. initContainer fills the global map (kit config,
 * global AbTest props, device and screen info) only while some base info key is still missing. It
 * then merges container AbTest props, extra params and derived values such as query items and
 * preload storage into that container's map. getProps merges the two maps, with container values
 * overriding global ones. updateProps adds to a container's map later, removeContainer drops it,
 * and the global map is never cleared.
 */
package com.bytedance.lynx.hybrid.utils

import android.content.Context
import android.net.Uri
import com.bytedance.ies.xbridge.storage.utils.NativeProviderFactory
import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.LiteLoadSession
import com.zenlafen.tasm.LynxEnv
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Use to manage container data, populate global container data for lynx at time.
 */
class ContainerDataManager {

    companion object {

        /**
         * Created on first access under a lock, so concurrent first callers get the same object.
         */
        val instance: ContainerDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContainerDataManager() }

        /**
         * If any of these keys is absent from the global map, initContainer refills global props;
         * each key has a provider below.
         */
        private val baseInfoKeys = listOf(
            "lynxSdkVersion", "screenWidth", "screenHeight", "statusBarHeight",
            "deviceModel", "os", "osVersion", "language", "isPad"
        )

        /**
         * Each provider computes its value when invoked; screen sizes and status bar height are
         * converted from pixels to dp with the environment context, and isPad is reported as 1 or
         * 0 rather than a Boolean.
         */
        private val baseInfoProviders = mapOf<String, () -> Any?>(
            "lynxSdkVersion" to {
                LynxEnv.inst().B()
            },
            "screenWidth" to {
                HybridViewUtils.pxToDp(
                    HybridViewUtils.getScreenWidth(HybridEnvironment.getInstance().context),
                    HybridEnvironment.getInstance().context
                )
            },
            "screenHeight" to {
                HybridViewUtils.pxToDp(
                    HybridViewUtils.getScreenHeight(HybridEnvironment.getInstance().context),
                    HybridEnvironment.getInstance().context
                )
            },
            "statusBarHeight" to {
                HybridViewUtils.pxToDp(
                    HybridViewUtils.getStatusBarHeight(HybridEnvironment.getInstance().context),
                    HybridEnvironment.getInstance().context
                )
            },
            "deviceModel" to {
                HybridViewUtils.getDeviceModel()
            },
            "os" to {
                HybridViewUtils.getOsName()
            },
            "osVersion" to {
                HybridViewUtils.getOsVersion()
            },
            "language" to {
                HybridViewUtils.getLanguage()
            },
            "isPad" to {
                if (HybridViewUtils.isPad(HybridEnvironment.getInstance().context)) 1 else 0
            }
        )
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so nullable results are checked before
     * insertion, as in fillBaseInfo.
     */
    private val globalProps = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by container id, which initContainer takes from the session id.
     */
    private val containerProps = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()
    private val hiddenKeys = ConcurrentHashMap<String, List<String>>()

    /**
     * Returns the native storage values for the preload storage keys of the schema; none when
     * there is no schema param.
     */
    private fun loadPreloadStorage(hybridContext: HybridContext?, context: Context): Map<String, Any> {
        // Returns an empty map when there is no schema param or it has no key list.
        val assetPath = hybridContext?.getSchemaParam()?.preloadStorageKeys ?: return emptyMap()
        val assetPathDecoded = URLDecoder.decode(assetPath, "UTF-8")
        // The decoded key list is bracketed and comma separated: "[a, b]" becomes ["a", "b"].
        // Spaces are removed everywhere, including inside names.
        val assets = assetPathDecoded
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")
            .split(",")
        return LinkedHashMap<String, Any>().apply {
            if (assets.isNotEmpty()) {
                assets.forEach { assetName ->
                    val data = NativeProviderFactory.providerNativeStorage(context).getStorageValue("", assetName)
                    // Keys with no stored value are left out rather than mapped to null.
                    if (data != null) this[assetName] = data
                }
            }
        }
    }

    private fun fillBaseInfo() {
        // Only missing keys are computed, so values from kit config or earlier calls are kept. A
        // provider returning null leaves the key missing, which makes hasMissingBaseInfo true
        // again on the next initContainer.
        baseInfoKeys.forEach { key ->
            if (globalProps[key] == null) {
                val provider = baseInfoProviders[key]
                if (provider != null) {
                    provider.invoke()?.let { value ->
                        globalProps[key] = value
                    }
                }
            }
        }
    }

    private fun fillContainerProps(hybridContext: HybridParam, context: Context?) {
        val containerProp = getContainerProps(hybridContext.getSessionId())
        if (context != null) {
            // Only set when a context is given; otherwise any earlier preloadStorageValues for
            // this container stay.
            containerProp["preloadStorageValues"] = loadPreloadStorage(hybridContext.getSchemaParam(), context)
        }
        containerProp["containerID"] = hybridContext.getSessionId()
        // toString on a null Uri gives the text "null", so the key is still written.
        containerProp["originUrl"] = hybridContext.getSchemaParam()?.getUri().toString()
        containerProp["templateResData"] = hybridContext.getPerformanceJson()
        containerProp["queryItems"] = parseQueryParams(hybridContext.getUrl())
        val liteLoadSession = hybridContext.getService(LiteLoadSession::class.java)
        // Stored as text; with no LiteLoadSession the value is "null".
        containerProp["containerInitTime"] = liteLoadSession?.containerInitCost.toString()
    }

    /**
     * Creates and registers an empty map on first request, so asking for an unknown id also
     * creates its entry.
     */
    private fun getContainerProps(containerID: String): ConcurrentHashMap<String, Any> {
        var props = containerProps[containerID]
        if (props == null) {
            props = ConcurrentHashMap()
            containerProps[containerID] = props
        }
        return props
    }

    private fun hasMissingBaseInfo(): Boolean {
        return baseInfoKeys.any { globalProps[it] == null }
    }

    private fun parseQueryParams(url: String): Map<String, String> {
        val paramMap = LinkedHashMap<String, String>()
        try {
            val uri = Uri.parse(url)
            for (key in uri.queryParameterNames) {
                val value = uri.getQueryParameter(key)
                if (value != null) {
                    paramMap[key] = value
                    if (key == "url") {
                        paramMap.putAll(parseQueryParams(value))
                    }
                }
            }
        } catch (e: Throwable) {
            // A malformed url keeps the parameters parsed so far
        }
        return paramMap
    }

    fun getProps(containerID: String): Map<String, Any> {
        // Map plus puts container entries after global ones, so a container key replaces a global
        // key of the same name.
        val props: Map<String, Any> = globalProps + getContainerProps(containerID)
        val hiddenKeys = hiddenKeys[containerID]
        if (hiddenKeys != null) {
            props.filterKeys { !hiddenKeys.contains(it) }
        }
        return props.toMap()
    }

    /**
     * Collects the global props and the props of the given container.
     */
    fun initContainer(hybridContext: HybridParam, context: Context) {
        val sessionId = hybridContext.getSessionId()
        // Kit config goes in first, then global AbTest props. fillBaseInfo only adds keys still
        // absent, so kit config can preset base info values.
        if (hasMissingBaseInfo()) {
            // The kit config is itself a map of global props
            HybridEnvironment.getInstance().kitConfig?.let {
                globalProps.putAll(it)
            }
            HybridEnvironment.getInstance().kitConfig?.getGlobalAbTestProps(context)?.let {
                globalProps.putAll(it)
            }
            fillBaseInfo()
        }
        // Order matters: container AbTest props, then extra params, then fillContainerProps. Each
        // later source overwrites earlier keys of the same name.
        HybridEnvironment.getInstance().kitConfig?.getContainerAbTestProps(context, hybridContext)?.let {
            getContainerProps(sessionId).putAll(it)
        }
        val extraParams = hybridContext.getExtraParams()
        if (extraParams.size > 0) {
            getContainerProps(sessionId).putAll(extraParams)
        }
        fillContainerProps(hybridContext, context)
    }

    /**
     * Replaces keys of the same name and creates the container's map if the id is new.
     */
    fun updateProps(containerID: String, props: Map<String, Any>) {
        getContainerProps(containerID).putAll(props)
    }

    /**
     * Only this container's map is dropped; global props remain for later containers.
     */
    fun removeContainer(containerID: String) {
        containerProps.remove(containerID)
    }
}
