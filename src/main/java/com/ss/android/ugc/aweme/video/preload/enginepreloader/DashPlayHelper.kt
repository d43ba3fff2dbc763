/*
 * Turns a MediaInfo's DASH data into TTVideoEngine VideoModels and answers cache-size questions
 * about them. getVideoModel uses PlayerSettingCenter flags to choose between building a model from
 * the track lists and parsing a DASH JSON string. Freshly built or parsed models go through
 * calibrateBitrate, which rewrites per-track values in place. Parsed models may be shared through
 * DashModelCacheHolder keyed by their JSON text. Models with a videoRef are also kept in a
 * 50-entry map keyed by video id, and that map is shared by every caller of this singleton.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader

import android.text.TextUtils
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo
import com.ss.android.ugc.playerkit.simapicommon.model.DashModelCacheHolder
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.model.VideoInfo
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoModelParam
import com.ss.ttvideoengine.model.VideoRef
import org.json.JSONObject

object DashPlayHelper {
    private val defaultResolution = Resolution.H_High

    /**
     * Written only by putVideoModel and read only by getCachedVideoModel.
     */
    private val videoModelCache = VideoModelCache()

    /**
     * Sends the message to ButterflyLogger under the tag plus "->hook" (for example
     * "DashPlayHelper->hook"), then to Logcat, and returns Log.e's result; JvmStatic lets Java
     * call it statically.
     */
    @JvmStatic
    fun logError(tag: String?, content: String?, throwable: Throwable?): Int {
        ButterflyLogger.error("$tag->hook", content)
        return Log.e(tag, content, throwable)
    }

    /**
     * Rewrites values of each VideoInfo of the videoRef in place, returning early when the model
     * or videoRef is null. isAsset is true only for the plain VideoRef parse in
     * getVideoModelFromJson.
     */
    private fun calibrateBitrate(videoModel: VideoModel?, isAsset: Boolean = false) {
        val videoRef = videoModel?.videoRef ?: return

        // For non-asset models, field 49 is filled from field 3 when 49 is not positive: 49 = 0
        // and 3 = 1200000 makes 49 become 1200000.
        if (!isAsset) {
            videoRef.videoInfoList?.forEach {
                if (it != null) {
                    val info = it.getValueInt(49)
                    val bitrate = it.getValueInt(3)
                    if (info <= 0 && bitrate > 0) {
                        it.setValue(49, bitrate)
                    }
                }
            }
        }

        // A zero or negative value stops calibration before any mode is chosen, which also keeps
        // mode 2's divisor positive.
        val duration = videoRef.getValueInt(3)
        if (duration <= 0) return

        // mode 1: use the real bitrate, mode 2 (asset only): use the average bitrate
        val adjustBitrateMode = PlayerSettingCenter.getDashBitrateMode(duration * 1000L,isAsset)
        Log.d("DashPlayHelper", "calibrateBitrate media ${videoModel?.mediaInfo?.optString("vid")}")
        // The setting gets duration * 1000L, a Long product that cannot overflow Int. Any other
        // mode, and mode 2 without isAsset, leaves the values unchanged.
        if (adjustBitrateMode == 1) {
            videoRef.videoInfoList?.forEach {
                if (it != null) {
                    // Only a positive field 44 replaces field 3: with 3 = 1000000 and 44 = 850000,
                    // field 3 becomes 850000, while 44 = 0 keeps 1000000.
                    val realBitrate = it.getValueInt(44)
                    if (realBitrate > 0) {
                        Log.d("DashPlayHelper", "replace bitrate ${it.getValueInt(3)}  with real bitrate ${realBitrate}")
                        it.setValue(3, realBitrate)
                    } else{
                        Log.d("DashPlayHelper", "not replace bitrate ${it.getValueInt(3)}  with real bitrate ${realBitrate}")
                    }
                }
            }
        } else if (adjustBitrateMode == 2 && isAsset) {
            videoRef.videoInfoList?.forEach {
                // Field 12 times 8 divided by duration, truncated to Int: field 12 = 5000000 and
                // duration 40 give 1000000, which replaces field 3 only when positive.
                val bitrateLongValue = it.getValueLong(12) * 8.0 / duration.toDouble()
                val bitrateRefactor = bitrateLongValue.toInt()
                if(bitrateRefactor > 0) {
                    Log.d("DashPlayHelper", "replace bitrate ${it?.getValueInt(3)}  with average bitrate ${bitrateRefactor}")
                    it?.setValue(3, bitrateRefactor)
                } else {
                    Log.d("DashPlayHelper", "not replace bitrate ${it?.getValueInt(3)}  with average bitrate ${bitrateRefactor}")
                }

            }
        }
    }

    /**
     * Fills a VideoModelParam from the MediaInfo and passes it to initWithVideoModelParamForVer1.
     * Any throw while building, such as malformed videoMeta or a malformed video extraJson, is
     * logged, and the VideoModel created at the start is returned without that init. The result is
     * therefore never null, and it is calibrated as non-asset.
     */
    private fun buildVideoModel(media: MediaInfo) : VideoModel {
        Log.d("DashPlayHelper", "enginepreloader getVideoModelDirectly")
        val apiModel = VideoModel()
        try {
            val videoModelParam = VideoModelParam().apply {
                mbRefactor = true
                // Only the "video_meta" string of the parsed JSON is kept; an empty videoMeta
                // leaves the param's field untouched.
                if (!TextUtils.isEmpty(media.videoMeta)) {
                    val json = JSONObject(media.videoMeta)
                    videoMeta = json.optString("video_meta")
                }
                videoId = media.videoId
                videoDuration = media.videoDuration.toLong()
                mediaType = "video"
                val dynamicVideo = VideoModelParam.DynamicVideo().apply {
                    dynamicType = "segment_base"
                    videoItemList = mutableListOf()
                    media.videoTracks.forEach {
                        videoItemList.add(VideoModelParam.DynamicItem().apply {
                            val extraJson = if (!TextUtils.isEmpty(it.extraJson)) {
                                JSONObject(it.extraJson)
                            } else null
                            // real_bitrate from extraJson wins; otherwise the track's bitRate is
                            // used, which is also the default when the key is absent.
                            realBitrate = extraJson?.optLong("real_bitrate", it.bitRate.toLong()) ?: it.bitRate.toLong()
                            fps = it.fps.toInt()
                            definition = extraJson?.optString("definition")
                            quality = extraJson?.optString("quality")
                            qualityType = it.qualityType
                            vType = "dash"
                            vWidth = it.urlModel?.width ?: 0
                            vHeight = it.urlModel?.height ?: 0
                            bitrate = it.bitRate.toLong()
                            size = it.size
                            // 1 maps to bytevc1, 2 maps to bytevc2, and any other value maps to
                            // h264.
                            codecType = when (it.isBytevc1()) {
                                1 -> "bytevc1"
                                2 -> "bytevc2"
                                else -> "h264"
                            }
                            fileHash = it.urlModel?.fileHash
                            fileId = extraJson?.optString("file_id")
                            // The first four URLs fill the main slot and three backups; getOrNull
                            // leaves shorter lists' slots null, so a two-URL track gets null
                            // backupUrl2 and backupUrl3.
                            mainUrl = it.urlList()?.getOrNull(0)
                            backupUrl1 = it.urlList()?.getOrNull(1)
                            backupUrl2 = it.urlList()?.getOrNull(2)
                            backupUrl3 = it.urlList()?.getOrNull(3)
                            subInfo = extraJson?.optString("sub_info")
                        })
                    }
                    audioItemList = mutableListOf()
                    media.audioTracks.forEach {
                        audioItemList.add(VideoModelParam.DynamicItem().apply {
                            // Unlike video tracks, a bad audioExtra is swallowed here, and the
                            // item is still built without extra fields.
                            val extraJson = try {
                                if (!TextUtils.isEmpty(it.audioExtra)) {
                                    JSONObject(it.audioExtra!!)
                                } else null
                            } catch (e: Throwable) {
                                null
                            }
                            it.audioMeta?.let { meta ->
                                realBitrate = extraJson?.let { j -> j.optLong("real_bitrate", meta.bitRate) } ?: meta.bitRate
                            }
                            quality = it.audioMeta?.quality
                            vType = "dash"
                            bitrate = it.audioMeta?.bitRate ?: 0
                            size = it.audioMeta?.size ?: 0
                            codecType = it.audioMeta?.codecType
                            fileHash = it.audioMeta?.fileHash
                            fileId = it.audioMeta?.fileId
                            mainUrl = it.audioMeta?.urls?.mainUrl
                            backupUrl1 = it.audioMeta?.urls?.backupUrl1
                            backupUrl2 = it.audioMeta?.urls?.backupUrl2
                            subInfo = it.audioMeta?.subInfo
                        })
                    }
                }
                this.dynamicVideo = dynamicVideo
            }
            apiModel.initWithVideoModelParamForVer1(videoModelParam)
        } catch (e: Throwable) {
            logError("DashPlayHelper", "getVideoModelDirectly fail.", e)
        }
        // This runs after a failure too, on whatever apiModel holds; calibrateBitrate returns at
        // once if the model has no videoRef.
        calibrateBitrate(apiModel)
        return apiModel
    }

    /**
     * Returns 0 without a model or videoRef; otherwise asks TTVideoEngine for the cached size at
     * the best resolution found for defaultResolution.
     */
    fun getCacheFileSize(videoModel: VideoModel?): Long {
        if (videoModel == null || videoModel.videoRef == null) return 0
        return TTVideoEngine.getCacheFileSize(
            videoModel,
            TTVideoEngine.findBestResolution(videoModel, defaultResolution, 1)
        )
    }

    fun getResolution(): Resolution {
        return defaultResolution
    }

    /**
     * With direct construction off, only dashJson is parsed. With it on, a media that
     * canConstructDirectly is built from its tracks, and otherwise dashJsonFallback is parsed. A
     * null media or empty JSON yields null.
     */
    fun getVideoModel(media: MediaInfo?): VideoModel? {
        val videoModel: VideoModel?

        if (!PlayerSettingCenter.getEnablePlayerkitDashModelConstructDirectly()) {
            videoModel = if (!TextUtils.isEmpty(media?.dashJson)) {
                DashPlayHelper.getVideoModelFromJson(media?.dashJson!!)
            } else null
        } else {
            videoModel = if (media != null && media.canConstructDirectly) {
                buildVideoModel(media)
            } else if (!TextUtils.isEmpty(media?.dashJsonFallback)) {
                DashPlayHelper.getVideoModelFromJson(media?.dashJsonFallback)
            } else null
        }
        // Every non-null model with a videoRef is also kept by video id for getCachedVideoModel.
        if (videoModel != null && videoModel.videoRef != null) {
            DashPlayHelper.putVideoModel(videoModel.videoRef.mVideoId, videoModel)
        }

        return videoModel
    }

    /**
     * Returns null for null or empty input. With the new cache setting on, a model cached under
     * the exact JSON text is returned as is, skipping parsing and calibration.
     */
    fun getVideoModelFromJson(videoModelJson: String?): VideoModel? {
        if (TextUtils.isEmpty(videoModelJson)) {
            return null
        }
        var videoModel: VideoModel? = if (PlayerSettingCenter.getEnablePlayerkitDashNewVideoModelCache()) {
            DashModelCacheHolder.provider.cache().get(videoModelJson)
        } else null
        if (videoModel != null) {
            Log.d("DashPlayHelper", "enginepreloader getVideoModelFromJsonString get result $videoModel from cache")
            return videoModel
        }
        var throwable: Throwable? = null

        try {
            val jsonObject = JSONObject(videoModelJson!!)
            // A missing flag counts as 0. With 0, the JSON is read as a bare VideoRef and
            // calibrated as an asset; with 1, a full VideoModel is built from it and calibrated as
            // non-asset.
            val enableVideoDashReconstruct = jsonObject.optInt("enable_video_dash_reconstruct",0)
            if (enableVideoDashReconstruct == 1) {
                videoModel = VideoModel()
                videoModel.initWithJson(jsonObject)
                calibrateBitrate(videoModel)
            } else {
                val videoRef = VideoRef().apply { extractFields(JSONObject(videoModelJson)) }
                videoModel = VideoModel().apply {
                    this.videoRef = videoRef
                }
                calibrateBitrate(videoModel, true)
            }
        } catch (e: Throwable) {
            throwable = e
        }

        if (throwable != null) {
            logError("DashPlayHelper", "getVideoModelFromJsonString fail.", throwable)
        }
        // With the setting on, the result is stored under the JSON text whether or not parsing
        // succeeded.
        if (PlayerSettingCenter.getEnablePlayerkitDashNewVideoModelCache()) {
            DashModelCacheHolder.provider.cache().put(
                Pair(
                        videoModelJson!!,
                    videoModel
                )
            )

            Log.d(
                "DashPlayHelper",
                "enginepreloader getVideoModelFromJsonString  cache result $videoModel"
            )
        }

        return videoModel
    }

    fun putVideoModel(videoId: String, videoModel: VideoModel) {
        videoModelCache[videoId] = videoModel
    }

    /**
     * Adds the cached file sizes of the TYPE_VIDEO and TYPE_AUDIO infos chosen by
     * findMaxCacheInfo, each looked up by its string value 15. A missing info adds 0, and a null
     * model or videoRef gives 0.
     */
    fun getCachedBytes(videoModel: VideoModel?): Long {
        var cachedSize = 0L
        if (videoModel?.videoRef != null) {
            val musInfo: VideoInfo? =
                TTVideoEngine.findMaxCacheInfo(videoModel, VideoRef.TYPE_VIDEO)
            if (musInfo != null) {
                cachedSize += TTVideoEngine.getCacheFileSize(musInfo.getValueStr(15))
            }
            val mvInfo: VideoInfo? =
                TTVideoEngine.findMaxCacheInfo(videoModel, VideoRef.TYPE_AUDIO)
            if (mvInfo != null) {
                cachedSize += TTVideoEngine.getCacheFileSize(mvInfo.getValueStr(15))
            }

        }
        return cachedSize
    }

    fun getCachedVideoModel(videoId: String): VideoModel? {
        return videoModelCache[videoId]
    }

    // Keeps at most 50 video models, dropping the eldest entry first
    private class VideoModelCache : LinkedHashMap<String, VideoModel>() {
        /**
         * LinkedHashMap calls this after each new insert. Insertion order is kept, so reads never
         * refresh an entry, and the 51st distinct id evicts the first one stored.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VideoModel>?): Boolean {
            MethodCollector.i(39771)
            val overLimit = size > 50
            MethodCollector.o(39771)
            return overLimit
        }
    }
}
