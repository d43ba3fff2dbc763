/*
 * Groups one host's settings: its default access config, per-key configs and URL prefixes, plus
 * flags copied from MetricParser at construction. findConfig resolves an access key against these
 * configs. Depending on the sort mode, the prefix list is ordered longest first.
 */
package com.bytedance.forest.model

import com.bytedance.forest.config.ForestConfig2
import com.bytedance.forest.util.Attrs
import com.bytedance.forest.util.ThreadUtils

class HostConfig(
    val host: String,
    val defaultConfig: AccessConfig?,
    private val geckoConfigs: Map<String, AccessConfig>,
    prefixList: MutableList<String>
) {
    /**
     * Volatile because in mode 2 the sorted copy is assigned from the forest thread, and readers
     * see the unsorted list until then. For modes other than 1 and 2 the list stays in the given
     * order.
     */
    @Volatile
    var prefixList: List<String> = prefixList
        private set

    init {
        // Sort prefixes longest first, either in place right away or on a copy on the forest thread
        when (ForestConfig2.prefixSortMode()) {
            1 -> {
                prefixList.sortWith(LengthComparator)
                this.prefixList = prefixList
            }
            2 -> {
                ThreadUtils.runOnForestThread {
                    prefixList.toMutableList().apply { sortWith(AsyncLengthComparator) }.let {
                        this.prefixList = it
                    }
                }
            }
        }
    }

    val netWorker = MetricParser.netWorker()
    var isDebuggable: Boolean = MetricParser.isDebuggable
    val isMemoryCache = MetricParser.isMemoryCache
    val isPreload = MetricParser.isPreload
    val isStrict = MetricParser.isStrict

    /**
     * Checks geckoConfigs first, with a null key looked up as "". An empty key or the default key
     * gives defaultConfig. Any other key goes to AccessConfig.fromAccessKey, falling back to
     * defaultConfig when that returns null, so an unknown key with no registry yields
     * defaultConfig.
     */
    fun findConfig(accessKey: String?): AccessConfig? {
        return geckoConfigs[accessKey ?: ""] ?: if (Attrs.isEmpty(accessKey) || accessKey == defaultConfig?.accessKey) {
            defaultConfig
        } else {
            AccessConfig.fromAccessKey(accessKey ?: "")
        } ?: defaultConfig
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{").append("[host]=").append(host).append(",")
        sb.append("[region]=").append(defaultConfig?.region).append(',')
        sb.append("[appId]=").append(defaultConfig?.appId).append(",")
        sb.append("[appVersion]=").append(defaultConfig?.appVersion).append(",")
        sb.append("[did]=").append(defaultConfig?.did)

        return sb.toString()
    }

    private object LengthComparator : Comparator<String> {
        /**
         * A positive result puts the longer string first, so "/a/b" sorts before "/a".
         */
        override fun compare(a: String, b: String): Int {
            return b.length - a.length
        }
    }

    private object AsyncLengthComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return b.length - a.length
        }
    }
}
