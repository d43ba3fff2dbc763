/*
 * Holds the state of one report with a fixed ReportType and serves it through ReportContextState.
 * Values live in monitorMap, a MonitoredReportMap over the monitors map, which asMap returns and
 * getValue reads. The allowed, blocked and ignored key sets start empty and are created lazily on
 * first access. checkStrategy starts as CONTINUE.
 */
package com.bytedance.flow.butterfly.framework.base.report.infra

import android.os.Build
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import java.util.concurrent.ConcurrentHashMap

class ReportContextImpl(private val reportType: ReportType) : ReportContext, ReportContextState {


    private val monitors: ConcurrentHashMap<String, (Any?, Any?) -> Unit> = ConcurrentHashMap()

    /**
     * Shares the monitors map, so a monitor added to monitors fires on later puts into monitorMap.
     */
    private val monitorMap = MonitoredReportMap(monitors)

    private val contextValues = HashMap<String, Any?>()

    // Reading a key that is in the ignored set also removes it from this map and from the set
    private val scopedMap by lazy {
        object : HashMap<String, Any?>() {

            private fun clearIfIgnored(key: String) {
                if (loadIgnoredKeys().contains(key)) {
                    remove(key)
                    loadIgnoredKeys().remove(key)
                }
            }

            /**
             * Example: with ignored set {"a"} and map {"a": 1}, the first get("a") returns 1 and
             * then removes "a" from both, so a second get returns null.
             */
            fun takeValue(key: String): Any? {
                val value = super.get(key)
                clearIfIgnored(key)
                return value
            }

            /**
             * HashMap.getOrDefault needs API 24 (N); below that, plain get is used and a missing
             * key gives null instead of defaultValue. In both cases an ignored key is cleared
             * afterwards.
             */
            fun takeValueOrDefault(key: String, defaultValue: Any?): Any? = if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ) {
                super.getOrDefault(key, defaultValue)
            } else {
                super.get(key)
            }.also { clearIfIgnored(key) }

            fun entries() = super.entries

            fun removeKey(key: String) = super.remove(key)

            fun removeIfEqual(key: String, value: Any?) = super.remove(key, value)

            fun count() = super.size

            fun keys() = super.keys

            fun valueList() = super.values

            fun containsKeyName(key: String) = super.containsKey(key)

            override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
                get() = entries()

            override val size: Int
                get() = count()

            override fun containsKey(key: String): Boolean = containsKeyName(key)

            override val keys: MutableSet<String>
                get() = keys()

            override val values: MutableCollection<Any?>
                get() = valueList()

            /**
             * Map reads route through takeValue and so consume ignored keys, while containsKey,
             * keys and values do not.
             */
            override fun get(key: String): Any? = takeValue(key)

            override fun getOrDefault(key: String, defaultValue: Any?): Any? =
                takeValueOrDefault(key, defaultValue)

            override fun remove(key: String): Any? = removeKey(key)

            override fun remove(key: String, value: Any?): Boolean = removeIfEqual(key, value)
        }
    }

    private val ignoredKeys by lazy {
        HashSet<String>()
    }
    private var sceneName = ""
    private var sceneTag = ""

    private var checkStrategy = CheckStrategy.CONTINUE

    override fun asMap(): Map<String, Any?> = monitorMap

    private fun loadScopedMap() = scopedMap
    private fun loadIgnoredKeys(): HashSet<String> = ignoredKeys

    override fun getCheckStrategy() = checkStrategy

    override fun getAllowedKeys(): Set<String> = loadAllowedKeys()

    override fun getBlockedKeys(): Set<String> = loadBlockedKeys()

    override fun getReportType(): ReportType = reportType

    /**
     * Reads go through monitorMap, so values stored through asMap are returned.
     */
    override fun <V> getValue(key: String): V? {
        // The cast is unchecked because V is erased, so a wrong V fails with ClassCastException
        // where the caller uses the value, not here.
        return monitorMap[key] as V?
    }

    private val allowedKeys by lazy {
        HashSet<String>()
    }

    private fun loadAllowedKeys(): HashSet<String> = allowedKeys


    private val blockedKeys by lazy {
        HashSet<String>()
    }

    private fun loadBlockedKeys(): HashSet<String> = blockedKeys

}
