/*
 * Parses a video_model JSON object into playback metadata and a list of per-definition renditions.
 * The constructor reads plain fields with opt* calls, so missing keys fall back to empty strings,
 * zeros or false. It then builds definitions from video_list and picks defaultDefinition. parse
 * turns a JSON string into an instance, logging and returning null on malformed JSON, and fetch
 * gets that string from the server by video id before calling parse.
 */
package com.bytedance.flow.butterfly.media.model2

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.video.kotlin.MGetVideoInfoRequest
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class VideoModelInfo(json: JSONObject) {
    private val videoId: String
    private val mediaType: String
    private val posterUrl: String
    val durationMs: Long

    private val autoDefinition: String
    private val enableAdaptive: Boolean
    private val hasEmbeddedSubtitle: Boolean
    private val definitions: List<VideoDefinition>

    // 与 auto_definition 相同的清晰度，没有时取第一个
    var defaultDefinition: VideoDefinition? = null
        private set

    init {
        MethodCollector.i(5537)
        videoId = json.optString("video_id")
        mediaType = json.optString("media_type")
        posterUrl = json.optString("poster_url")
        val videoDuration = json.optDouble("video_duration", 0.0)
        // Seconds become milliseconds: 12.5 becomes 12500, while missing, zero or negative
        // durations become 0.
        durationMs = if (videoDuration > 0) (videoDuration * 1000).toLong() else 0
        autoDefinition = json.optString("auto_definition")
        enableAdaptive = json.optBoolean("enable_adaptive")
        hasEmbeddedSubtitle = json.optBoolean("has_embedded_subtitle")
        // Each value under video_list that is itself a JSON object becomes a VideoDefinition, in
        // the order keys() yields it. Other values are skipped, and a missing or empty video_list
        // gives an empty list with defaultDefinition left null.
        definitions = json.optJSONObject("video_list")?.let { videos ->
            val jsonObjects = buildList {
                videos.keys().forEach { key ->
                    videos.optJSONObject(key)?.let { add(it) }
                }
            }
            if (jsonObjects.isEmpty()) {
                null
            } else {
                jsonObjects.map {
                    val definition = VideoDefinition(it)
                    // If several definitions match auto_definition the last one wins, since each
                    // match overwrites the previous.
                    if (definition.isAutoDefinition()) {
                        defaultDefinition = definition
                    }
                    definition
                }.also {
                    if (defaultDefinition == null) {
                        defaultDefinition = it.first()
                    }
                }
            }
        } ?: emptyList()
        MethodCollector.o(5537)

    }

    class VideoDefinition(json: JSONObject) {
        val definition: String
        private val quality: String
        private val qualityType: Int
        val videoType: String
        private val codecType: String
        val width: Int
        val height: Int
        private val bitrate: Int
        private val realBitrate: Int
        private val fps: Int
        private val size: Int
        private val preloadSize: Int
        private val fileHash: String

        init {
            MethodCollector.i(5511)
            definition = json.optString("definition")
            quality = json.optString("quality")
            qualityType = json.optInt("quality_type")
            videoType = json.optString("vtype")
            codecType = json.optString("codec_type")
            width = json.optInt("vwidth")
            height = json.optInt("vheight")
            bitrate = json.optInt("bitrate")
            realBitrate = json.optInt("real_bitrate")
            fps = json.optInt("fps")
            size = json.optInt("size")
            preloadSize = json.optInt("preload_size")
            fileHash = json.optString("file_hash")
            MethodCollector.o(5511)
        }
    }

    private fun VideoDefinition.isAutoDefinition(): Boolean {
        // An empty auto_definition matches nothing, so a definition with an empty name is never
        // picked as the default by this check.
        return autoDefinition.isNotEmpty() && definition == autoDefinition
    }

    companion object {
        fun parse(videoModel: String): VideoModelInfo? {
            // An empty string throws IllegalArgumentException instead of returning null.
            require(videoModel.isNotEmpty()) { "Required that videoModel must not empty." }
            return runCatching {
                JSONObject(videoModel)
            }.onFailure {
                ALog.e("VideoModelInfo", "Fail to parse video_model json.", it)
            }.getOrNull()?.let { json -> VideoModelInfo(json) }
        }

        /** The video's model as the server serves it by id; throws when it has none. */
        suspend fun fetch(videoId: String): VideoModelInfo {
            // A missing map entry or a null videoModel throws IllegalStateException; an empty
            // videoModel reaches parse and fails its require instead.
            val video = AigcApiService.mGetVideoInfoSync(MGetVideoInfoRequest(listOf(videoId))).videoInfoMap[videoId]
            return parse(video?.videoModel ?: throw IllegalStateException("No video model for $videoId"))
                ?: throw IllegalStateException("Unreadable video model for $videoId")
        }
    }
}
