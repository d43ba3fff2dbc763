/*
 * Collects the measurements reported when video playback stops: startup and load timings, cache
 * and download sizes, decoder, bitrate and frame size, network and CDN request details, and a map
 * of extra keyed entries. Builder wraps one instance and sets one field per with-call, returning
 * itself so calls chain; the finished object is read back from stopInfo. The later with-methods
 * set no field and instead go through custom and putCustom into customMap. Call order only matters
 * when a field or key is set twice, since the later value wins.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.aweme.simreporter.metrics.MetricsInfo
import com.ss.android.ugc.playerkit.config.BusinessType
import com.ss.android.ugc.playerkit.model.CdnRequestInfo
import com.ss.android.ugc.playerkit.model.DownloadInfo2
import org.json.JSONArray

class VideoPlayStopInfo {
    /**
     * Unlike the timings below, which start at 0, startupTime starts at -1, so it stays -1 until
     * something writes to it.
     */
    var startupTime: Long = -1

    var prepareTime: Long = 0

    var firstFrameTime: Long = 0

    var bufferTime: Long = 0

    var blockTime: Long = 0

    var loadTime: Long = 0

    var renderTime: Long = 0

    /**
     * The setter only stores the value, so success acts like a plain property; withSuccess writes
     * through it.
     */
    var success: Int = 0
        set(value) {
            field = value
        }

    /**
     * Starts at 0, while superResolution starts at -1.
     */
    var srFailReason =
        0  // 超分失败原因

    var buffering: Boolean = false

    // 网络库类型
    var networkLibType: String? = null

    /**
     * playSess through extraJson stay null until set, and toString prints them as "null".
     */
    var playSess: String? = null
    var metricsInfo: MetricsInfo? = null
    /**
     * The builder stores the list it is given as is, so later changes to that list show up here.
     */
    var requests: List<CdnRequestInfo>? = null
    var downloadInfos: List<DownloadInfo2>? = null
    var extraJson: JSONArray? = null
    var preloadDuration: Long = 0L

    // 播放器解码时长
    var decodeDuration: Long = 0L

    // 下载字节数
    var downloadedBytes: Long = 0

    private var errorCode = -1 // 错误码
    var playDuration = -1L // 播放时长
    var curCacheSize = -1L // 缓存大小
    var waitDuration = -1L // 等待时长
    var superResolution = -1 //是否采用超分
    /**
     * Starts at 1.0F, not -1 like the fields around it.
     */
    var playbackSpeed = 1.0F // 播放速率
    private var trafficEconomyMode = -1 // 是否使用流量模式
    /**
     * Nullable inputs reach this map only through putCustom and putAllCustom, which drop null
     * values, so it holds only non-null values.
     */
    var customMap: HashMap<String, Any> = HashMap()
    var decoderType = -1
    var bitrateLevel = -1 // 视频档位
    var videoWidth = -1  // 视频宽
    var videoHeight = -1 // 视频高

    // 业务类型
    var businessType = BusinessType.DEFAULT

    /**
     * A null value leaves the map unchanged, so any existing entry under that key stays:
     * putCustom("a", 1) followed by putCustom("a", null) still leaves a=1. A non-null value
     * replaces the earlier one.
     */
    fun putCustom(key: String, value: Any?): VideoPlayStopInfo {
        if (value != null) {
            customMap[key] = value
        }
        return this
    }

    /**
     * Each non-null entry of map is copied in, replacing entries with the same key. Keys already
     * in customMap but absent from map are kept. A null map changes nothing.
     */
    fun putAllCustom(map: HashMap<String, Any>?): VideoPlayStopInfo {
        if (map != null) {
            for (key in map.keys) {
                val value = map[key]
                if (value != null) {
                    customMap[key] = value
                }
            }
        }
        return this
    }

    /**
     * Prints the outcome, cache, speed, network and request fields and customMap. Timings, frame
     * size, decoder, bitrate, businessType and extraJson are left out.
     */
    override fun toString(): String {
        return "VideoPlayStopInfo(isSuccess=$success, errorCode=$errorCode, playDuration=$playDuration, curCacheSize=$curCacheSize" +
                ", waitDuration=$waitDuration, isSuperResolution=$superResolution, srFailReason=$srFailReason, traffic_economy_mode=" +
                "$trafficEconomyMode, buffering=$buffering, networkLibType=$networkLibType, playSess=$playSess, metricsInfo=$metricsInfo" +
                ", requests=$requests, downloadInfos=$downloadInfos, customMap=$customMap)"
    }

    /**
     * An empty companion still gives the class a Companion object that extension functions can be
     * declared on.
     */
    companion object;

    /**
     * If no instance is passed, a new one is created. If one is passed, every with-call writes
     * straight into that object, so any holder of it sees the changes. There is no build step: the
     * result is read from stopInfo.
     */
    class Builder(val stopInfo: VideoPlayStopInfo = VideoPlayStopInfo()) {
        fun withSuccess(success: Int): Builder {
            stopInfo.success = success
            return this
        }

        fun withCurCacheSize(curCacheSize: Long): Builder {
            stopInfo.curCacheSize = curCacheSize
            return this
        }

        fun withMetricsInfo(metricsInfo: MetricsInfo?): Builder {
            stopInfo.metricsInfo = metricsInfo
            return this
        }

        fun withBusinessType(type: BusinessType): Builder {
            stopInfo.businessType = type
            return this
        }

        fun withPlaySess(playSess: String?): Builder {
            stopInfo.playSess = playSess
            return this
        }

        fun withRequests(requests: List<CdnRequestInfo>?): Builder {
            stopInfo.requests = requests
            return this
        }

        fun withExtraJson(extraJson: JSONArray?): Builder {
            stopInfo.extraJson = extraJson
            return this
        }

        fun withSrFailReason(srFailReason: Int): Builder {
            stopInfo.srFailReason = srFailReason
            return this
        }

        fun withStartupTime(startupTime: Long): Builder {
            stopInfo.startupTime = startupTime
            return this
        }

        fun withNetworkLibType(networkLibType: String?): Builder {
            stopInfo.networkLibType = networkLibType
            return this
        }

        fun withDownloadInfos(downloadInfos: List<DownloadInfo2>?): VideoPlayStopInfo.Builder {
            stopInfo.downloadInfos = downloadInfos
            return this
        }

        fun withSuperResolution(superResolution: Int): Builder {
            stopInfo.superResolution = superResolution
            return this
        }

        fun withPlaybackSpeed(playbackSpeed: Float): Builder {
            stopInfo.playbackSpeed = playbackSpeed
            return this
        }

        fun withPreloadDuration(preloadDuration: Long): VideoPlayStopInfo.Builder {
            stopInfo.preloadDuration = preloadDuration
            return this
        }

        fun withDecoderType(decoderType: Int): VideoPlayStopInfo.Builder {
            stopInfo.decoderType = decoderType
            return this
        }

        fun withDecodeDuration(decodeDuration: Long): VideoPlayStopInfo.Builder {
            stopInfo.decodeDuration = decodeDuration
            return this
        }

        fun withBitrateLevel(bitrateLevel: Int): VideoPlayStopInfo.Builder {
            stopInfo.bitrateLevel = bitrateLevel
            return this
        }

        fun withDownloadedBytes(downloadedBytes: Long): Builder {
            stopInfo.downloadedBytes = downloadedBytes
            return this
        }

        fun withVideoWidth(videoWidth: Int): Builder {
            stopInfo.videoWidth = videoWidth
            return this
        }

        fun withPrepareTime(prepareTime: Long): Builder {
            stopInfo.prepareTime = prepareTime
            return this
        }

        fun withVideoHeight(videoHeight: Int): Builder {
            stopInfo.videoHeight = videoHeight
            return this
        }

        fun withFirstFrameTime(firstFrameTime: Long): Builder {
            stopInfo.firstFrameTime = firstFrameTime
            return this
        }

        fun withBufferTime(bufferTime: Long): Builder {
            stopInfo.bufferTime = bufferTime
            return this
        }

        fun withLoadTime(loadTime: Long): Builder {
            stopInfo.loadTime = loadTime
            return this
        }

        fun withBlockTime(blockTime: Long): Builder {
            stopInfo.blockTime = blockTime
            return this
        }

        fun withRenderTime(renderTime: Long): Builder {
            stopInfo.renderTime = renderTime
            return this
        }

        /* What the sim player's stop adds goes into the custom entries. */
        fun withSrAlgorithmType(type: Float) = custom("sr_algorithm_type", type)
        /**
         * Each of these writes one fixed key into customMap, so calling the same method twice
         * keeps only the last value. The value is boxed in its own type, for example a Long for
         * config_rate and an Int for range_count, and readers of the map must cast to match.
         */
        fun withConfigRate(rate: Long) = custom("config_rate", rate)
        fun withRangeStart(start: Long) = custom("range_start", start)
        fun withRangeEnd(end: Long) = custom("range_end", end)
        fun withRangeCount(count: Int) = custom("range_count", count)
        fun withRangeLength(length: Long) = custom("range_length", length)
        fun withRenderCost(cost: Long) = custom("render_cost", cost)
        fun withMaxFps(fps: Float) = custom("max_fps", fps)
        fun withMinFps(fps: Float) = custom("min_fps", fps)
        fun withAverageFps(fps: Float) = custom("average_fps", fps)
        fun withDropCount(count: Int) = custom("drop_count", count)
        fun withFrameCount(count: Int) = custom("frame_count", count)
        fun withSeekCount(count: Int) = custom("seek_count", count)
        fun withStallCount(count: Int) = custom("stall_count", count)

        /**
         * Each caller passes a non-null primitive, so putCustom's null check drops nothing on this
         * path. The result of putCustom is ignored and the Builder is returned instead.
         */
        private fun custom(key: String, value: Any?): Builder {
            stopInfo.putCustom(key, value)
            return this
        }
    }

}
