/*
 * Holds one buffering report as mutable fields plus a custom map for extra entries. The nested
 * builder fills a single instance through chained setters, and build returns that same instance.
 * Custom entries come from the builder's flag setters or from putCustom, and a null value never
 * enters the map.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.playerkit.config.BusinessType
import com.ss.android.ugc.playerkit.model.DownloadInfo2

/** The report of a play's buffering: the state the play was in when it stalled or resumed. */
class BufferingReport {
    var avgCachedSize: Double? = null
    var avgDownloadedSize: Double? = null
    var count: Int? = null
    var effective = false
    var playSess: String? = null
    /**
     * Position, played duration and simKitPlayerType stay at -1 until a builder call sets them.
     */
    var playPosition = -1L
    var playedDuration = -1L
    var simKitPlayerType = -1
    var playerType: String? = null
    var isPreloaded = 0
    var extraMap: Map<String, Any>? = null
    var businessType: BusinessType = BusinessType.DEFAULT
    var downloadInfos: List<DownloadInfo2>? = null

    /** Holds only non-null values, as VideoPlayStartInfo's. */
    var customMap = HashMap<String, Any>()

    /**
     * Returns this so calls can chain. A null value leaves any entry already under key untouched
     * rather than removing it.
     */
    fun putCustom(key: String, value: Any?): BufferingReport {
        if (value != null) customMap[key] = value
        return this
    }

    /**
     * A null map adds nothing. Each entry goes through putCustom, so null values are skipped and
     * non-null ones overwrite existing keys.
     */
    fun putAllCustom(map: HashMap<String, Any?>?): BufferingReport {
        map?.forEach { (key, value) -> putCustom(key, value) }
        return this
    }

    class BufferingReportBuilder {
        /**
         * Every with-call writes straight into this one report, and build hands it out without a
         * copy, so builder calls made after build still change the returned report.
         */
        private val report = BufferingReport()

        fun withAvgCachedSize(size: Double?) = apply { report.avgCachedSize = size }
        fun withAvgDownloadedSize(size: Double?) = apply { report.avgDownloadedSize = size }
        fun withCount(count: Int?) = apply { report.count = count }
        fun withEffective(effective: Boolean) = apply { report.effective = effective }
        fun withPlaySess(playSess: String?) = apply { report.playSess = playSess }
        fun withPlayPosition(position: Long) = apply { report.playPosition = position }
        fun withPlayedDuration(duration: Long) = apply { report.playedDuration = duration }
        fun withSimKitPlayerType(type: Int) = apply { report.simKitPlayerType = type }
        fun withPlayerType(type: String?) = apply { report.playerType = type }
        fun withIsPreloaded(preloaded: Int) = apply { report.isPreloaded = preloaded }
        fun withBusinessType(type: BusinessType) = apply { report.businessType = type }
        fun withDownloadInfos(infos: List<DownloadInfo2>?) = apply { report.downloadInfos = infos }
        /**
         * Flags are non-null Ints, so these two setters always add their key and replace any
         * earlier value.
         */
        fun withFlagEnabled(enabled: Int) = apply { report.putCustom("flag_enabled", enabled) }
        fun withConfigFlag(flag: Int) = apply { report.putCustom("config_flag", flag) }
        fun build(): BufferingReport = report
    }
}
