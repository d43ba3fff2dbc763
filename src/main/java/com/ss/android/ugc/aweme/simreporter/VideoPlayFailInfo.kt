/*
 * Collects the details of a failed video playback into a mutable VideoPlayFailInfo, which is
 * filled either through its public properties or through the nested VideoPlayFailInfoBuilder. The
 * builder wraps one instance, either passed in or newly created. Each with-method writes one
 * property on that instance and returns the builder so calls chain. There is no build step, so
 * callers read the finished object from failInfo. Extra keys reach customMap only through
 * putCustom, which the builder's custom helper also uses, so null values are dropped on every
 * path. Setters may run in any order, and a later write to the same property or key replaces the
 * earlier one.
 */
package com.ss.android.ugc.aweme.simreporter

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.config.BusinessType

open class VideoPlayFailInfo {
    var errorCode: String? = null       //错误码
    var errorInternalCode: String? = null  //相同错误码的内部转义
    var errorInfo: String? = null       //错误堆栈信息
    /**
     * Kept apart from customMap: withExtraMap stores the caller's map reference as it is, and
     * neither putCustom nor toString reads it.
     */
    var extraMap: Map<String, Any>? = null    //扩展信息
    var groupId: String? = null        //相当于视频Id
    var videoId: String? = null        //视频ID
    var bytevc1: String? = null           //判断视频是否是H265的流
    var isDash: String? = null            //判断视频是否是dash格式
    private var isAd: String? = null      //判断视频是否是广告流
    var internetSpeed: String? = null    //视频网速
    var bitrate: Int = -1              //当前的播放码率
    var cacheSize: Long = -1             //当前的缓存大小
    var videoSize: Long = -1             //当前的视频大小
    var videoDuration: Long = -1         //当前的视频时长
    var playUrl: String? = null        //当前的视频URL
    var playerType: String? = null        //播放器类型
    private var isFromFeedCache: String? = null    //占用参数，目前已不使用
    var playSess: String? = null
    private var trafficEconomyMode: String? = null
    /**
     * Holds only non-null values, because writes come through putCustom or through putAllCustom's
     * null check.
     */
    var customMap = HashMap<String, Any>()
    var preloadFlag = 0
    var businessType: BusinessType = BusinessType.DEFAULT   //区分业务类型

    /**
     * Returns this for chaining. A null value is skipped rather than removing the key, so
     * putCustom("k", null) after putCustom("k", 1) leaves "k" mapped to 1.
     */
    fun putCustom(key: String, value: Any?): VideoPlayFailInfo {
        if (null != value) {
            customMap[key] = value
        }
        return this
    }

    /**
     * Copies each non-null entry of map into customMap and overwrites keys already present. Given
     * {a=1, b=null} over an existing {a=0, b=2}, the result is {a=1, b=2}. A null map leaves
     * customMap unchanged.
     */
    fun putAllCustom(map: HashMap<String, Any?>?): VideoPlayFailInfo {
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
     * Renders the error, identity, format, size, URL, player, session and custom fields with
     * snake_case labels. bitrate, extraMap, preloadFlag and businessType do not appear in the
     * text.
     */
    override fun toString(): String {
        return "VideoPlayFailInfo(error_code=$errorCode, error_internal_code=$errorInternalCode, error_info=$errorInfo, " +
                "group_id=$groupId, video_id=$videoId, is_bytevc1=$bytevc1, is_dash=$isDash, is_ad=$isAd, internet_speed=" +
                "$internetSpeed, cache_size=$cacheSize, video_size=$videoSize, video_duration=$videoDuration, play_url=$playUrl, " +
                "player_type=$playerType, is_from_feed_cache=$isFromFeedCache, play_sess=$playSess, traffic_economy_mode=" +
                "$trafficEconomyMode, customMap=$customMap)"
    }

    /**
     * Every setter changes the wrapped failInfo in place. Passing an existing VideoPlayFailInfo
     * therefore edits that same object, and several builders over one instance see each other's
     * writes.
     */
    class VideoPlayFailInfoBuilder(val failInfo: VideoPlayFailInfo = VideoPlayFailInfo()) {

        fun withBitrate(bitrate: Int): VideoPlayFailInfoBuilder {
            // Each property setter passes one number to MethodCollector.i before the write and the
            // same number to MethodCollector.o after it. The numbers differ from one method to the
            // next.
            MethodCollector.i(38701)
            failInfo.bitrate = bitrate
            MethodCollector.o(38701)
            return this
        }

        fun withCacheSize(cacheSize: Long): VideoPlayFailInfoBuilder {
            MethodCollector.i(39059)
            failInfo.cacheSize = cacheSize
            MethodCollector.o(39059)
            return this
        }

        fun withBusinessType(type: BusinessType): VideoPlayFailInfoBuilder {
            MethodCollector.i(39217)
            failInfo.businessType = type
            MethodCollector.o(39217)
            return this
        }

        fun withErrorCode(error_code: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38497)
            failInfo.errorCode = error_code
            MethodCollector.o(38497)
            return this
        }

        fun withExtraMap(extraMap: Map<String, Any>?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38652)
            failInfo.extraMap = extraMap
            MethodCollector.o(38652)
            return this
        }

        fun withPreloadFlag(preloadFlag: Int): VideoPlayFailInfoBuilder {
            MethodCollector.i(39194)
            failInfo.preloadFlag = preloadFlag
            MethodCollector.o(39194)
            return this
        }

        fun withVideoSize(videoSize: Long): VideoPlayFailInfoBuilder {
            MethodCollector.i(39079)
            failInfo.videoSize = videoSize
            MethodCollector.o(39079)
            return this
        }

        fun withErrorInfo(error_info: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38542)
            failInfo.errorInfo = error_info
            MethodCollector.o(38542)
            return this
        }

        fun withVideoDuration(videoDuration: Long): VideoPlayFailInfoBuilder {
            MethodCollector.i(39123)
            failInfo.videoDuration = videoDuration
            MethodCollector.o(39123)
            return this
        }

        fun withErrorInternalCode(error_internale_code: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38631)
            failInfo.errorInternalCode = error_internale_code
            MethodCollector.o(38631)
            return this
        }

        fun withIsDash(is_dash: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38721)
            failInfo.isDash = is_dash
            MethodCollector.o(38721)
            return this
        }

        fun withGroupId(group_id: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38817)
            failInfo.groupId = group_id
            MethodCollector.o(38817)
            return this
        }

        fun withVideoId(video_id: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38818)
            failInfo.videoId = video_id
            MethodCollector.o(38818)
            return this
        }

        fun withBytevc1(bytevc1: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38819)
            failInfo.bytevc1 = bytevc1
            MethodCollector.o(38819)
            return this
        }

        fun withPlayUrl(play_url: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38896)
            failInfo.playUrl = play_url
            MethodCollector.o(38896)
            return this
        }

        fun withPlaySess(play_sess: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(38956)
            failInfo.playSess = play_sess
            MethodCollector.o(38956)
            return this
        }

        fun withPlayerType(playerType: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(39009)
            failInfo.playerType = playerType
            MethodCollector.o(39009)
            return this
        }

        fun withInternetSpeed(internetSpeed: String?): VideoPlayFailInfoBuilder {
            MethodCollector.i(39140)
            failInfo.internetSpeed = internetSpeed
            MethodCollector.o(39140)
            return this
        }

        /* What the sim player's failure adds goes into the custom entries. */
        fun withErrorExtra(extra: String?) = custom("error_extra", extra)
        /**
         * Like the other custom-entry setters below, this skips the MethodCollector calls and goes
         * through custom. A null version therefore stores nothing and leaves any earlier
         * sdk_version entry in place.
         */
        fun withSdkVersion(version: String?) = custom("sdk_version", version)
        fun withHardwareDecode(hardware: String?) = custom("hw_decode", hardware)
        fun withErrorType(type: String?) = custom("error_type", type)
        fun withErrorDetail(detail: String?) = custom("error_detail", detail)
        fun withExtraInfo(info: String?) = custom("extra_info", info)
        fun withFailedInfo(info: String?) = custom("failed_info", info)
        /**
         * The Long is boxed into customMap under config_rate, so withConfigRate(500) yields
         * config_rate=500 as a Long, while the other entries here hold Strings.
         */
        fun withConfigRate(rate: Long) = custom("config_rate", rate)
        fun withConfigCode(code: String?) = custom("config_code", code)

        /**
         * Delegates to the wrapped object's putCustom so entries added here follow the same null
         * rule. It returns the builder rather than the info object, which keeps the chain on the
         * builder.
         */
        private fun custom(key: String, value: Any?): VideoPlayFailInfoBuilder {
            failInfo.putCustom(key, value)
            return this
        }

    }

}
