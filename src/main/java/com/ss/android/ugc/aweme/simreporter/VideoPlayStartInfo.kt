/*
 * Collects the figures that describe the start of a video playback into a mutable
 * VideoPlayStartInfo, which is filled through public properties or the nested
 * VideoPlayStartInfoBuilder. The builder wraps one instance, either given or newly created. Each
 * with-method sets one property on it and returns the builder. With no build step, callers take
 * the result from startInfo. Values without a property of their own go into customMap through
 * putCustom, which the builder's custom helper also calls, so nulls never enter the map. Setters
 * can be called in any order, and a repeated write replaces the earlier value.
 */
package com.ss.android.ugc.aweme.simreporter

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.config.BusinessType

/**
 * Defaults differ from VideoPlayFailInfo: cacheSize and videoSize start at 0 rather than -1, and
 * the String properties start empty rather than null, though each of them still accepts null
 * through its setter.
 */
open class VideoPlayStartInfo {

    var cacheSize: Long = 0        //当前的缓存大小
    var videoSize: Long = 0        //当前的视频大小
    var playerType: Int = 0         //播放器类型
    var preCacheDuration: Long = 0 //预缓存的时间段
    var networkType: Int = 0    //网络类型
    var bufferSize: Int = 0
    var retryCount: Int = 0
    var appId: String? = ""
    var groupId: String? = ""           //相当于视频Id
    var appVersion: String? = ""
    /**
     * Inferred as Int from its initializer, whereas VideoPlayFailInfo keeps videoDuration as a
     * Long. withVideoDuration takes an Int to match.
     */
    var videoDuration = -1             //当前的视频时长
    var preloaderType = 2              //预加载类型
    var playSess: String? = ""             //播放session
    var access: String? = ""
    var isHitCache = -1               //是否使用播放缓存（即是否使用预缓存）判断是否使用预缓存
    var isCacheCompleted = -1        //是否本地缓存完整
    var preCacheSize = -3            //预加载大小
    var bitrate = -1
    var playUrl: String? = ""          //播放链接

    /**
     * Holds only non-null values, because both putCustom and putAllCustom check for null before
     * writing.
     */
    var customMap = HashMap<String, Any>()
    var businessType: BusinessType = BusinessType.DEFAULT     //区分业务类型

    /**
     * Returns this for chaining. A null value is ignored rather than clearing the key, so an
     * earlier entry under the same key survives.
     */
    fun putCustom(key: String, value: Any?): VideoPlayStartInfo {
        if (null != value) {
            customMap[key] = value
        }
        return this
    }

    /**
     * Copies each non-null entry of map, overwriting matching keys. Given {x=5, y=null} over an
     * existing {x=1, y=7}, the result is {x=5, y=7}. A null map changes nothing.
     */
    fun putAllCustom(map: HashMap<String, Any?>?): VideoPlayStartInfo {
        if (null != map) {
            map?.keys?.forEach {
                map?.get(it)?.run {
                    customMap[it] = this
                }
            }
        }
        return this
    }


    /**
     * Lists the app, duration, group, preload, session, access and cache fields plus customMap.
     * The sizes, bitrate, playUrl, playerType, networkType, bufferSize, retryCount,
     * preCacheDuration and businessType are not included.
     */
    override fun toString(): String {
        return "VideoPlayStartInfo(appVersion=$appVersion, appId=$appId, videoDuration=$videoDuration, group_id=$groupId, " +
                "preloader_type=$preloaderType, play_sess=$playSess, access=$access, isHitCache=$isHitCache," +
                "isCacheCompleted=$isCacheCompleted, preCacheSize=$preCacheSize, customMap=$customMap)"
    }


    /**
     * Setters write straight into the wrapped startInfo. Handing in an existing VideoPlayStartInfo
     * edits that object, and reading startInfo mid-chain shows the values set so far.
     */
    class VideoPlayStartInfoBuilder(val startInfo: VideoPlayStartInfo = VideoPlayStartInfo()) {

        fun withBusinessType(type: BusinessType): VideoPlayStartInfoBuilder {
            // Each property setter brackets its write with MethodCollector.i and
            // MethodCollector.o, passing the same number to both. Every method uses a different
            // number.
            MethodCollector.i(39383)
            startInfo.businessType = type
            MethodCollector.o(39383)
            return this
        }

        fun withAppId(appId: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38500)
            startInfo.appId = appId
            MethodCollector.o(38500)
            return this
        }

        fun withVideoDuration(videoDuration: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38628)
            startInfo.videoDuration = videoDuration
            MethodCollector.o(38628)
            return this
        }

        fun withCacheSize(cacheSize: Long): VideoPlayStartInfoBuilder {
            MethodCollector.i(39055)
            startInfo.cacheSize = cacheSize
            MethodCollector.o(39055)
            return this
        }

        fun withAccess(access: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38537)
            startInfo.access = access
            MethodCollector.o(38537)
            return this
        }

        fun withIsHitCache(isHitCache: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38723)
            startInfo.isHitCache = isHitCache
            MethodCollector.o(38723)
            return this
        }

        fun withVideoSize(videoSize: Long): VideoPlayStartInfoBuilder {
            MethodCollector.i(39083)
            startInfo.videoSize = videoSize
            MethodCollector.o(39083)
            return this
        }

        fun withAppVersion(appVersion: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38575)
            startInfo.appVersion = appVersion
            MethodCollector.o(38575)
            return this
        }

        fun withPreCacheSize(preCacheSize: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38725)
            startInfo.preCacheSize = preCacheSize
            MethodCollector.o(38725)
            return this
        }

        fun withPreCacheDuration(preCacheDuration: Long): VideoPlayStartInfoBuilder {
            MethodCollector.i(39190)
            startInfo.preCacheDuration = preCacheDuration
            MethodCollector.o(39190)
            return this
        }

        fun withPreloaderType(preloaderType: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38821)
            startInfo.preloaderType = preloaderType
            MethodCollector.o(38821)
            return this
        }

        fun withGroupId(groupId: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38698)
            startInfo.groupId = groupId
            MethodCollector.o(38698)
            return this
        }

        fun withIsCacheCompleted(isCacheCompleted: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38868)
            startInfo.isCacheCompleted = isCacheCompleted
            MethodCollector.o(38868)
            return this
        }

        fun withPlaySess(play_sess: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38724)
            startInfo.playSess = play_sess
            MethodCollector.o(38724)
            return this
        }

        fun withPlayUrl(play_url: String?): VideoPlayStartInfoBuilder {
            MethodCollector.i(38987)
            startInfo.playUrl = play_url
            MethodCollector.o(38987)
            return this
        }

        fun withBitrate(bitrate: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(38939)
            startInfo.bitrate = bitrate
            MethodCollector.o(38939)
            return this
        }

        fun withPlayerType(playerType: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(39145)
            startInfo.playerType = playerType
            MethodCollector.o(39145)
            return this
        }

        fun withNetworkType(networkType: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(39220)
            startInfo.networkType = networkType
            MethodCollector.o(39220)
            return this
        }

        fun withBufferSize(bufferSize: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(39267)
            startInfo.bufferSize = bufferSize
            MethodCollector.o(39267)
            return this
        }

        fun withRetryCount(retryCount: Int): VideoPlayStartInfoBuilder {
            MethodCollector.i(39300)
            startInfo.retryCount = retryCount
            MethodCollector.o(39300)
            return this
        }

        /* What the sim player's start adds goes into the custom entries. */
        fun withVideoBitRate(bitrate: Long) = custom("video_bitrate", bitrate)
        /**
         * Stored boxed as a Long under audio_bitrate, separate from the bitrate property that
         * withBitrate sets.
         */
        fun withAudioBitRate(bitrate: Long) = custom("audio_bitrate", bitrate)
        /**
         * A null speed stores nothing, so any earlier network_speed entry stays.
         */
        fun withNetworkSpeed(speed: String?) = custom("network_speed", speed)
        /**
         * The Int entries (network_score, network_level, quality_level and the others) are boxed
         * as Int, while the bitrate entries are boxed as Long. Code reading customMap must expect
         * both types.
         */
        fun withNetworkScore(score: Int) = custom("network_score", score)
        fun withNetworkLevel(level: Int) = custom("network_level", level)
        fun withQualityLevel(level: Int) = custom("quality_level", level)
        fun withAudioQualityLevel(level: Int) = custom("audio_quality_level", level)
        fun withConfigFlag(flag: Int) = custom("config_flag", flag)
        fun withHdrFlag(flag: Int) = custom("hdr_flag", flag)
        fun withDecoderType(type: Int) = custom("decoder_type", type)
        /**
         * play_bitrate is a custom entry, distinct from the bitrate property and from
         * video_bitrate. All three can be set independently.
         */
        fun withPlayBitrate(bitrate: Long) = custom("play_bitrate", bitrate)
        fun withCodecType(type: String?) = custom("codec_type", type)

        /**
         * Goes through the wrapped object's putCustom so the null rule holds here as well. It
         * returns the builder, so custom-entry setters chain with the property setters.
         */
        private fun custom(key: String, value: Any?): VideoPlayStartInfoBuilder {
            startInfo.putCustom(key, value)
            return this
        }

    }

}
