/*
 * Collects one first-frame report as mutable fields, most defaulting to 0, -1, -1.0 or null until
 * set, plus a custom map for entries that have no field. RenderReportBuilder fills a single
 * instance. Its typed setters write fields, sometimes under another name or type, and the
 * sim-player setters go through its private custom helper into putCustom. build returns that same
 * instance, and null values never enter the custom map, so an unset optional entry is absent
 * rather than stored as null.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.playerkit.config.BusinessType

/**
 * The report of a play's first frame: its play session, the video and encoding that rendered,
 * the view it showed in and the quality scores of the frame.
 */
class RenderReport {
    var playSess: String? = null
    /**
     * Filled by the builder's withGroupId, so the group id is stored under this name.
     */
    var aid: String? = null
    var format: String? = null
    /**
     * The bitrates are Long here, but the builder takes Int and widens it, so their values stay
     * within Int range.
     */
    var playBitrate: Long = 0L
    var videoBitrate: Long = 0L
    var audioBitrate: Long = 0L
    /**
     * All eight scores default to -1.0, so a score that was never set reads as -1.0 rather than 0.
     */
    var mvmafSrV1080: Double = -1.0
    var mvmafSrV960: Double = -1.0
    var mvmafSrV864: Double = -1.0
    var mvmafSrV720: Double = -1.0
    var mvmafOriV1080: Double = -1.0
    var mvmafOriV960: Double = -1.0
    var mvmafOriV864: Double = -1.0
    var mvmafOriV720: Double = -1.0
    var viewHeight: Int = 0
    var viewWidth: Int = 0
    var vqsOrigin: Double = -1.0
    var bitRateSet: String? = null
    var videoQuality: Int = 0
    var audioQuality: Int = 0
    var lowBitrateSrOriginQuality: Int = 0
    /**
     * Whole units from the builder's Float duration, and toInt truncates toward zero: 15.8 is
     * stored as 15 and -0.5 as 0. The value is -1 until set.
     */
    var duration: Int = -1
    var bytevc1: Int = 0
    var videoSize: Long = 0L
    var codecName: Int = 0
    var codecNameStr: String? = null
    var codecId: Int = 0
    /**
     * Set by withCacheSizeKb, so a value from the builder is in KB.
     */
    var preCacheSize: Int = 0
    var internetSpeed: Int = 0
    var access2: String? = null
    var batterySaver: Int = 0
    var ptPredictL: Double = 0.0

    /** The rest of the first frame's report: the preload, the selection, the decoder and the play's session. */
    var preloadSize: Long = -1L
    var bitrateArray: String? = null
    var preloadEnabled: Int = 0
    var preloaderType: Int = -1
    var calcBitrate: Int = -1
    var timeCostForSelect: Long = -1L
    var selectDiff: String? = null
    var decoderType: Int = -1
    var decoderName: String? = null
    var fps: Int = -1
    var cpuUsage: Int = -1
    var playBufferTime: Int = -1
    var preloadSpeed: Int = -1
    var renderType: Int = -1
    /**
     * Any type is stored as given, and the builder does no conversion.
     */
    var preloadStrategy: Any? = null
    var platform: Int = -1
    var preRenderEnabled: Int = 0
    var sourceId: String? = null
    var playerType: Int = -1
    var superResolution: Int = 0
    var sourceChanged: Boolean = false
    var playScene: String? = null
    var playTag: String? = null
    var sessionScene: String? = null
    var sessionTag: String? = null
    /**
     * Nullable, so a report can tell a missing cost from a zero cost.
     */
    var firstFrameCost: Float? = null
    /**
     * The builder stores the map it is given as is, so later changes the caller makes to a mutable
     * map show up here.
     */
    var eventTimes: Map<String, Long>? = null
    var businessType: BusinessType = BusinessType.DEFAULT

    /** Holds only non-null values, as VideoPlayStartInfo's. */
    var customMap = HashMap<String, Any>()

    /**
     * Returns this for chaining. A null value keeps whatever entry is already under key.
     */
    fun putCustom(key: String, value: Any?): RenderReport {
        if (value != null) customMap[key] = value
        return this
    }

    /**
     * Applies the same filter as putCustom, written inline: null values are skipped, non-null ones
     * replace existing keys, and a null map adds nothing.
     */
    fun putAllCustom(map: HashMap<String, Any?>?): RenderReport {
        map?.forEach { (key, value) -> if (value != null) customMap[key] = value }
        return this
    }

    /** Builds a first frame's report; the ids, bitrates, qualities, format and length go into the video info's fields. */
    class RenderReportBuilder {
        /**
         * The single report every setter writes into. build returns it, so the builder and the
         * report share state after build.
         */
        private val report = RenderReport()

        fun withGroupId(groupId: String?) = apply { report.aid = groupId }
        fun withPreloadSize(size: Long) = apply { report.preloadSize = size }
        fun withBitrate(bitrate: Int) = apply { report.videoBitrate = bitrate.toLong() }
        fun withVideoQuality(quality: Int) = apply { report.videoQuality = quality }
        fun withAudioBitrate(bitrate: Int) = apply { report.audioBitrate = bitrate.toLong() }
        fun withAudioQuality(quality: Int) = apply { report.audioQuality = quality }
        fun withBitrateSet(set: String?) = apply { report.bitRateSet = set }
        fun withBitrateArray(array: String?) = apply { report.bitrateArray = array }
        fun withVideoDuration(duration: Float) = apply { report.duration = duration.toInt() }
        fun withPlayBitrate(bitrate: Int) = apply { report.playBitrate = bitrate.toLong() }
        fun withPreloadEnabled(enabled: Int) = apply { report.preloadEnabled = enabled }
        fun withPreloaderType(type: Int) = apply { report.preloaderType = type }
        fun withCalcBitrate(bitrate: Int) = apply { report.calcBitrate = bitrate }
        fun withTimeCostForSelect(cost: Long) = apply { report.timeCostForSelect = cost }
        fun withSelectDiff(diff: String?) = apply { report.selectDiff = diff }
        fun withDecoderType(type: Int) = apply { report.decoderType = type }
        fun withDecoderName(name: String?) = apply { report.decoderName = name }
        fun withFps(fps: Int) = apply { report.fps = fps }
        fun withCpuUsage(usage: Int) = apply { report.cpuUsage = usage }
        fun withAccess(access: String?) = apply { report.access2 = access }
        fun withPlayBufferTime(time: Int) = apply { report.playBufferTime = time }
        fun withPreloadSpeed(speed: Int) = apply { report.preloadSpeed = speed }
        fun withRenderType(type: Int) = apply { report.renderType = type }
        fun withPreloadStrategy(strategy: Any?) = apply { report.preloadStrategy = strategy }
        fun withPlatform(platform: Int) = apply { report.platform = platform }
        fun withPreRenderEnabled(enabled: Int) = apply { report.preRenderEnabled = enabled }
        fun withSourceId(sourceId: String?) = apply { report.sourceId = sourceId }
        fun withPlayerType(type: Int) = apply { report.playerType = type }
        fun withPlaySess(playSess: String?) = apply { report.playSess = playSess }
        fun withSuperResolution(sr: Int) = apply { report.superResolution = sr }
        fun withSourceChanged(changed: Boolean) = apply { report.sourceChanged = changed }
        fun withPlayScene(scene: String?) = apply { report.playScene = scene }
        fun withPlayTag(tag: String?) = apply { report.playTag = tag }
        /**
         * The file format is written to format, and withFileSize writes to videoSize, so field
         * names differ from setter names.
         */
        fun withFileFormat(format: String?) = apply { report.format = format }
        fun withSessionScene(scene: String?) = apply { report.sessionScene = scene }
        fun withSessionTag(tag: String?) = apply { report.sessionTag = tag }
        fun withFirstFrameCost(cost: Float?) = apply { report.firstFrameCost = cost }
        fun withEventTimes(times: Map<String, Long>?) = apply { report.eventTimes = times }
        fun withFileSize(size: Long) = apply { report.videoSize = size }
        fun withBusinessType(type: BusinessType) = apply { report.businessType = type }
        fun withCacheSizeKb(sizeKb: Int) = apply { report.preCacheSize = sizeKb }
        fun withVideoCodecName(name: String?) = apply { report.codecNameStr = name }
        fun withViewWidth(width: Int) = apply { report.viewWidth = width }
        fun withViewHeight(height: Int) = apply { report.viewHeight = height }
        fun withVqsOrigin(score: Double) = apply { report.vqsOrigin = score }
        /** The eight quality scores of the chosen encoding: with SR at 1080, 960, 864 and 720 lines, then without. */
        fun withMvmafFirst(score: Double) = apply { report.mvmafSrV1080 = score }
        /**
         * These setters are positional, so swapping two calls swaps two scores without any error.
         * A score that is not set stays -1.0.
         */
        fun withMvmafSecond(score: Double) = apply { report.mvmafSrV960 = score }
        fun withMvmafThird(score: Double) = apply { report.mvmafSrV864 = score }
        fun withMvmafFourth(score: Double) = apply { report.mvmafSrV720 = score }
        fun withMvmafFifth(score: Double) = apply { report.mvmafOriV1080 = score }
        fun withMvmafSixth(score: Double) = apply { report.mvmafOriV960 = score }
        fun withMvmafSeventh(score: Double) = apply { report.mvmafOriV864 = score }
        fun withMvmafEighth(score: Double) = apply { report.mvmafOriV720 = score }

        /* The rest of the sim player's first frame goes into the report's custom entries. */
        fun withUrlQualityType(type: Int) = custom("url_quality_type", type)
        /**
         * Each of these goes through custom. A null String, Float? or Any? leaves its key out,
         * while setters with non-null Int or Float parameters always add their key.
         */
        fun withGearNames(names: String?) = custom("gear_names", names)
        fun withPlayingBitRate(bitrate: Int) = custom("playing_bitrate", bitrate)
        fun withPlayUrl(url: String?) = custom("play_url", url)
        fun withPreloadInfo(info: String?) = custom("preload_info", info)
        fun withPlayerVersion(version: String?) = custom("player_version", version)
        fun withSessionBitRates(bitrates: String?) = custom("session_bitrates", bitrates)
        fun withSessionGearNames(names: String?) = custom("session_gear_names", names)
        fun withPlayingFlag(playing: Int) = custom("is_playing", playing)
        fun withNetworkLevel(level: Int) = custom("network_level", level)
        /**
         * A null speed leaves network_speed out of the map entirely.
         */
        fun withNetworkSpeed(speed: Float?) = custom("network_speed", speed)
        fun withHardwareDecode(hardware: Int) = custom("hw_decode", hardware)
        fun withCodecType(type: Int) = custom("codec_type", type)
        fun withNetworkType(type: Int) = custom("network_type", type)
        fun withConfiguredIndex(index: Int) = custom("configured_index", index)
        fun withPlayerStatus(status: Int) = custom("player_status", status)
        fun withDeviceScore(score: Float) = custom("device_score", score)
        /**
         * Uses the same key as BufferingReport's withConfigFlag, but in this report's own custom
         * map.
         */
        fun withConfigFlag(flag: Int) = custom("config_flag", flag)
        fun withIsPlayingBitrate(playing: Int) = custom("is_playing_bitrate", playing)
        /**
         * Stores the record's toString text. A null record stays null and so adds no entry.
         */
        fun withBitrateRecord(record: Any?) = custom("bitrate_record", record?.toString())
        fun withBitrateCurve(curve: String?) = custom("session_bitrate_curve", curve)
        fun withSelectInfo(info: String?) = custom("select_info", info)
        /**
         * Wraps putCustom in apply, so every custom setter returns the builder for chaining.
         */
        private fun custom(key: String, value: Any?) = apply { report.putCustom(key, value) }
        /**
         * Returns the builder's own report, not a copy, so calling build twice gives the same
         * object.
         */
        fun build(): RenderReport = report
    }
}
