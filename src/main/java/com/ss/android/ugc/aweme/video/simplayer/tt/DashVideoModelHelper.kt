/*
 * Turns a MediaInfo's DASH description into a TTVideoEngine VideoModel, either by assembling a
 * VideoModelParam track by track or by parsing a JSON string, and then adjusts the bitrate values
 * of each video entry. getVideoModel picks the route from PlayerSettingCenter flags and the
 * MediaInfo's fields, and both routes end in calibrateBitrate, which rewrites stored values
 * according to a mode that PlayerSettingCenter chooses. The JSON route can read and write a shared
 * cache from DashModelCacheHolder, keyed by the raw JSON string. Each method brackets its work
 * with MethodCollector.i and o calls that use the same number, and each early return closes its
 * bracket first.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt

import android.text.TextUtils
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.simapicommon.model.DashModelCacheHolder
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoModelParam
import com.ss.ttvideoengine.model.VideoRef
import org.json.JSONObject

object DashVideoModelHelper {
    private val modelCache: LinkedHashMap<String, VideoModel> // 缓存视频model
    private val defaultResolution: Resolution

    init {
        defaultResolution = Resolution.H_High
        modelCache = object : LinkedHashMap<String, VideoModel>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VideoModel>?): Boolean {
                MethodCollector.i(39832)
                val shouldRemove = size > 50
                MethodCollector.o(39832)
                return shouldRemove
            }
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String, throwable: Throwable): Int {
        // Sends the message to ButterflyLogger under the tag with "->hook" appended, then to the
        // Android error log with the throwable. The inner MethodCollector pair brackets only the
        // Log.e call, and the method returns Log.e's result.
        MethodCollector.i(40020)
        ButterflyLogger.error("$tag->hook", msg)
        MethodCollector.i(39995)
        val result = Log.e(tag, msg, throwable)
        MethodCollector.o(39995)
        MethodCollector.o(40020)
        return result
    }

    /**
     * 对VideoModel的码率校准。非json创建时，real bitrate缺失会用bitrate补齐；
     * getDashBitrateMode返回1时，使用real bitrate作为码率，
     * 返回2且由json创建时，使用size * 8 / duration作为码率。
     */
    private fun calibrateBitrate(videoModel: VideoModel?, fromJson: Boolean) {
        // A null model, or a model without a videoRef, returns at once after closing the
        // MethodCollector bracket.
        MethodCollector.i(40118)
        val videoRef = videoModel?.videoRef ?: run {
            MethodCollector.o(40118)
            return
        }

        // Fill-in step for models not built through the VideoRef route: an entry whose value under
        // key 49 is zero or less takes the value under key 3 if that is positive. For example, 49
        // = 0 and 3 = 800000 leaves 49 = 800000. Null entries are skipped.
        if (!fromJson) {
            videoRef.videoInfoList?.filterNotNull()?.forEach { videoInfo ->
                val realBitrate: Int = videoInfo.getValueInt(49)
                val bitrate: Int = videoInfo.getValueInt(3)
                if (realBitrate <= 0 && bitrate > 0) {
                    videoInfo.setValue(49, bitrate)
                }
            }
        }

        val duration = videoRef.getValueInt(3)
        // Without a positive value under key 3 of the videoRef, nothing past here runs. The
        // fill-in above still applies, but no mode is chosen, and the division in mode 2 never
        // sees zero.
        if (duration <= 0) {
            MethodCollector.o(40118)
            return
        }
        // The value is multiplied by 1000 before PlayerSettingCenter picks the mode. Any mode
        // other than 1 or 2 leaves the entries unchanged.
        val bitrateMode =
            PlayerSettingCenter.getDashBitrateMode(duration * 1000L, fromJson)
        Log.d("DashPlayHelper", "calibrateBitrate media ${videoModel?.mediaInfo?.optString("vid")}")
        when (bitrateMode) {
            1 -> {
                // Mode 1 copies a positive value under key 44 over key 3 for each non-null entry.
                // A zero or negative value leaves key 3 as it was and is only logged.
                videoRef.videoInfoList?.filterNotNull()?.forEach { videoInfo ->
                    val realBitrate: Int = videoInfo.getValueInt(44)
                    if (realBitrate > 0) {
                        Log.d(
                            "DashPlayHelper",
                            "replace bitrate ${videoInfo.getValueInt(3)}  with real bitrate $realBitrate"
                        )
                        videoInfo.setValue(3, realBitrate)
                    } else {
                        Log.d(
                            "DashPlayHelper",
                            "not replace bitrate ${videoInfo.getValueInt(3)}  with real bitrate $realBitrate"
                        )
                    }
                }
            }
            2 -> {
                // Mode 2 acts only when fromJson is true. Key 3 becomes the long under key 12,
                // times 8.0, divided by duration and truncated to Int; for example, 2000000 * 8.0
                // / 10 = 1600000. A result of 0 or less keeps the old value.
                if (fromJson) {
                    videoRef.videoInfoList?.forEach { videoInfo ->
                        val bitrate =
                            (videoInfo.getValueLong(12) * 8.0 / duration).toInt()
                        if (bitrate > 0) {
                            Log.d(
                                "DashPlayHelper",
                                "replace bitrate ${videoInfo?.getValueInt(3)}  with average bitrate $bitrate"
                            )

                            videoInfo?.setValue(3, bitrate)
                        } else {
                            Log.d(
                                "DashPlayHelper",
                                "not replace bitrate ${videoInfo?.getValueInt(3)}  with average bitrate $bitrate"
                            )
                        }
                    }
                }
            }
        }
        MethodCollector.o(40118)
    }

    /**
     * Builds the model from the MediaInfo's typed track fields rather than from one JSON of the
     * whole model, then always calibrates with fromJson false, so mode 2 never applies on this
     * route.
     */
    private fun getVideoModelDirectly(mediaInfo: MediaInfo): VideoModel {
        MethodCollector.i(40096)
        Log.d("DashPlayHelper", "tt getVideoModelDirectly")
        val videoModel = VideoModel()
        // Any throw in here, such as malformed videoMeta or a track's extraJson, abandons the rest
        // of the build. The error is logged, and the partly built model is still calibrated and
        // returned, never null.
        try {
            val videoParam = VideoModelParam()
            videoParam.mbRefactor = true
            // Only the "video_meta" string inside the videoMeta JSON is passed on. An empty
            // videoMeta leaves videoParam.videoMeta unset.
            if (!TextUtils.isEmpty(mediaInfo.videoMeta)) {
                videoParam.videoMeta =
                    JSONObject(mediaInfo.videoMeta).optString("video_meta")
            }
            videoParam.videoId = mediaInfo.videoId
            videoParam.videoDuration = mediaInfo.videoDuration.toLong()
            videoParam.mediaType = "video"

            val dashVideo = VideoModelParam.DynamicVideo()
            dashVideo.dynamicType = "segment_base"
            dashVideo.videoItemList = ArrayList()

            // One DynamicItem is added per video track, in track order. A null videoTracks list
            // gives an empty item list, but the dynamic video is still attached.
            mediaInfo.videoTracks?.forEach { videoTrack ->
                var extraJson: JSONObject? = null
                if (!TextUtils.isEmpty(videoTrack.extraJson)) {
                    extraJson = JSONObject(videoTrack.extraJson)
                }
                dashVideo.videoItemList.add(VideoModelParam.DynamicItem().apply {
                    // real_bitrate from extraJson takes precedence. Without extraJson, or when
                    // that key is absent, the track's bitRate is used.
                    realBitrate = extraJson?.optLong(
                        "real_bitrate",
                        videoTrack.bitRate.toLong()
                    ) ?: videoTrack.bitRate.toLong()
                    fps = videoTrack.fps.toInt()
                    definition = extraJson?.optString("definition")
                    quality = extraJson?.optString("quality")
                    qualityType = videoTrack.qualityType
                    vType = "dash"
                    vWidth = videoTrack.urlModel?.width ?: 0
                    vHeight = videoTrack.urlModel?.height ?: 0
                    bitrate = videoTrack.bitRate.toLong()
                    size = videoTrack.size
                    // isBytevc1 returns a code, not a Boolean: 1 maps to bytevc1, 2 maps to
                    // bytevc2, and anything else maps to h264.
                    codecType = when (videoTrack.isBytevc1()) {
                        1 -> "bytevc1"
                        2 -> "bytevc2"
                        else -> "h264"
                    }
                    fileHash = videoTrack.urlModel?.fileHash
                    fileId = extraJson?.optString("file_id")
                    // The first four URLs fill the main slot and the three backup slots. getOrNull
                    // leaves a slot null when the list is shorter; for example, two URLs fill
                    // mainUrl and backupUrl1 only.
                    mainUrl = videoTrack.urlList()?.getOrNull(0)
                    backupUrl1 = videoTrack.urlList()?.getOrNull(1)
                    backupUrl2 = videoTrack.urlList()?.getOrNull(2)
                    backupUrl3 = videoTrack.urlList()?.getOrNull(3)
                    subInfo = extraJson?.optString("sub_info")
                })
            }

            dashVideo.audioItemList = ArrayList()
            mediaInfo.audioTracks?.forEach { audioTrack ->
                var audioExtra: JSONObject? = null
                // A malformed audioExtra does not abort the whole build, unlike a malformed video
                // extraJson. It only drops the extra values for that one track.
                try {
                    if (!TextUtils.isEmpty(audioTrack.audioExtra)) {
                        audioExtra = JSONObject(audioTrack.audioExtra!!)
                    }
                } catch (e: Throwable) {
                    // audio extra 解析失败时忽略
                }
                dashVideo.audioItemList.add(VideoModelParam.DynamicItem().apply {
                    // realBitrate is set only when audioMeta exists, and real_bitrate from
                    // audioExtra takes precedence over audioMeta's bitRate. Without audioMeta, the
                    // numeric fields fall back to 0 and the rest stay null.
                    audioTrack.audioMeta?.let {
                        realBitrate =
                            audioExtra?.optLong("real_bitrate", it.bitRate)
                                ?: it.bitRate
                    }
                    quality = audioTrack.audioMeta?.quality
                    vType = "dash"
                    bitrate = audioTrack.audioMeta?.bitRate ?: 0
                    size = audioTrack.audioMeta?.size ?: 0
                    codecType = audioTrack.audioMeta?.codecType
                    fileHash = audioTrack.audioMeta?.fileHash
                    fileId = audioTrack.audioMeta?.fileId
                    mainUrl = audioTrack.audioMeta?.urls?.mainUrl
                    backupUrl1 = audioTrack.audioMeta?.urls?.backupUrl1
                    backupUrl2 = audioTrack.audioMeta?.urls?.backupUrl2
                    subInfo = audioTrack.audioMeta?.subInfo
                })
            }
            videoParam.dynamicVideo = dashVideo
            // The model takes its content from the param only here, after both item lists are
            // complete. A throw anywhere earlier leaves the model uninitialized.
            videoModel.initWithVideoModelParamForVer1(videoParam)
        } catch (e: Throwable) {
            // 构建失败时记录错误，仍返回已创建的VideoModel
            logError("DashPlayHelper", "getVideoModelDirectly fail.", e)
        }
        calibrateBitrate(videoModel, false)
        MethodCollector.o(40096)
        return videoModel
    }

    /**
     * 用mediaInfo获取VideoModel
     */
    fun getVideoModel(mediaInfo: MediaInfo?): VideoModel? {
        // With the direct-construct flag off, only dashJson is used. With the flag on, dashJson is
        // ignored: a MediaInfo marked canConstructDirectly is built from its tracks, and otherwise
        // dashJsonFallback goes through the JSON route. A null mediaInfo, or one with neither
        // usable source, yields null.
        MethodCollector.i(39861)
        val result = if (!PlayerSettingCenter.enablePlayerkitDashModelConstructDirectly) {
            if (!TextUtils.isEmpty(mediaInfo?.dashJson)) {
                getVideoModelFromJsonString(mediaInfo?.dashJson!!)
            } else {
                null
            }
        } else {
            if (mediaInfo != null && mediaInfo.canConstructDirectly) {
                getVideoModelDirectly(mediaInfo)
            } else if (!TextUtils.isEmpty(mediaInfo?.dashJsonFallback)) {
                getVideoModelFromJsonString(mediaInfo?.dashJsonFallback)
            } else {
                null
            }
        }
        MethodCollector.o(39861)
        return result
    }

    /**
     * 用json字符串获取VideoModel，enable_video_dash_reconstruct为1时通过initWithJson创建，否则通过VideoRef创建；
     * 开启新缓存时会先查缓存，并缓存结果
     */
    fun getVideoModelFromJsonString(jsonStr: String?): VideoModel? {
        MethodCollector.i(39941)
        if (TextUtils.isEmpty(jsonStr)) {
            MethodCollector.o(39941)
            return null
        }
        var videoModelResult: VideoModel? = null
        // With the new cache flag on, a hit keyed by the exact JSON string is returned without
        // parsing or calibrating again.
        if (PlayerSettingCenter.enablePlayerkitDashNewVideoModelCache) {
            videoModelResult =
                DashModelCacheHolder.provider.cache()[jsonStr]
        }
        if (videoModelResult != null) {
            Log.d("DashPlayHelper", "tt getVideoModelFromJsonString get result $videoModelResult from cache")
            MethodCollector.o(39941)
            return videoModelResult
        }
        var error: Throwable? = null
        var createByJson = false
        var jsonObj: JSONObject? = null
        try {
            jsonObj = JSONObject(jsonStr!!)
            // Only the value 1 takes the initWithJson route. A missing key or any other value
            // builds a VideoRef from the JSON and sets createByJson, so createByJson true means
            // the VideoRef route, not initWithJson.
            videoModelResult = if (jsonObj.optInt("enable_video_dash_reconstruct", 0) == 1) {
                VideoModel()
            } else {
                VideoRef().apply {
                    extractFields(JSONObject(jsonStr))
                }.let { videoRef ->
                    VideoModel().apply {
                        this.videoRef = videoRef
                    }.apply {
                        createByJson = true
                    }
                }
            }
        } catch (e: Throwable) {
            // A parse failure leaves videoModelResult null and skips both steps below.
            error = e
        }
        // Only the VideoRef route calibrates with fromJson true, which is the one case where mode
        // 2 can recompute bitrates.
        if (error == null && createByJson) {
            try {
                calibrateBitrate(videoModelResult, true)
            } catch (e: Throwable) {
                error = e
            }
        }
        // initWithJson fills the empty model created above. If it throws, that non-null model is
        // still returned, without calibration.
        if (error == null && !createByJson) {
            try {
                videoModelResult?.initWithJson(jsonObj!!)
                calibrateBitrate(videoModelResult, false)
            } catch (e: Throwable) {
                error = e
            }
        }
        if (error != null) {
            logError("DashPlayHelper", "getVideoModelFromJsonString fail.", error)
        }

        // The result is passed to the cache under jsonStr even after an error, so whatever a
        // failed build produced, including null, goes in.
        if (PlayerSettingCenter.enablePlayerkitDashNewVideoModelCache) {
            DashModelCacheHolder.provider.cache()
                .put(Pair(jsonStr!!, videoModelResult))
            Log.d("DashPlayHelper", "tt getVideoModelFromJsonString  cache result $videoModelResult")
        }
        MethodCollector.o(39941)
        return videoModelResult
    }
}
