/*
 * Video cell model for the artwork detail list. It reads the first rendering video of the resource
 * and exposes bindable loading, playing and aspect-ratio values to the view. It lazily builds one
 * VideoModelInfo per item. The URL and model JSON are resolved once and cached, with a registry
 * fallback in local test builds. The model JSON is parsed on the IO dispatcher, and withVideoSize
 * only acts once withVideoModel has created the player.
 */
package com.fenleza.business.home.detailv2.cell.model

import androidx.databinding.Bindable
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Video
import com.fenleza.business.home.Attrs
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.artwork.ArtworkRegistry
import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.bytedance.flow.butterfly.media.model2.VideoModelInfo
import com.bytedance.flow.butterfly.view.binding.bindableBoolean
import com.bytedance.flow.butterfly.view.binding.BindableProperty
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ArtworkDetailVideoItem(artwork: Artwork, resource: ArtworkResource) :
    ArtworkDetailResourceItem(artwork, resource, ResourceType.Video) {

    /**
     * Only the first rendering video is used; this is null when there is no video resource or its
     * rendering list is empty.
     */
    private val currentVideo: Video?
        get() = resource.videoResource?.renderingVideos?.firstOrNull()

    // ----------------------------------------------------------------------------- //
    // Bindable

    @get:Bindable
    var vsLoading by bindableBoolean(Attrs.vsLoading, true)

    /**
     * Loading and playing both start as true, and each setter notifies data binding through its
     * Attrs ID.
     */
    @get:Bindable
    var vsPlaying by bindableBoolean(Attrs.vsPlaying, true)

    @get:Bindable
    var vsVideoRatio by BindableProperty(Attrs.vsVideoRatio, "")

    // ----------------------------------------------------------------------------- //
    // Video Player

    private var cachedVideoUrl: String? = null
    private var cachedVideoModel: String? = null

    /**
     * Assigned by withVideoModel after a possible switch to the IO dispatcher and read by
     * withVideoSize; volatile so other threads see the assigned instance.
     */
    @Volatile
    private var videoPlayer: VideoModelInfo? = null

    suspend fun withVideoModel(block: (VideoModelInfo) -> Unit) {
        val player = videoPlayer

        if (player != null) {
            block(player)
            return
        }

        // 在后台线程解析模型JSON
        val videoModel = getVideoModel().emptyToNull()?.let { json ->
            withContext(Dispatchers.IO) {
                parseJson(json)
            }
        }

        // A missing, empty or unparsable model still yields a player built from an empty
        // JSONObject. It is kept, so later calls reuse it without parsing again.
        val newPlayer = VideoModelInfo(videoModel ?: JSONObject())
        videoPlayer = newPlayer
        block(newPlayer)
    }

    fun withVideoSize(block: (Int, Int) -> Unit) {
        // Does nothing until withVideoModel has set the player, or when the default definition is
        // absent or reports a zero or negative width or height.
        videoPlayer?.defaultDefinition?.run {
            if (width > 0 && height > 0) {
                block(width, height)
            }
        }
    }

    fun getVideoUrl(): String {
        // The first result is stored even when it is empty, so later calls return it without
        // reading the resource or the debug registry again.
        return cachedVideoUrl ?: (
                currentVideo?.videoUrl.emptyToNull()
                    ?: (if (AppDebugState.isLocalTest() && ArtworkRegistry.available) {
                        ArtworkRegistry.firstName
                    } else {
                        null
                    })
                    ?: ""
                ).also {
                cachedVideoUrl = it
            }
    }


    /**
     * 获取视频播放所需的模型JSON字符串，首次获取后缓存。
     */
    fun getVideoModel(): String {
        // Same resolution and caching as getVideoUrl: the resource's model JSON, then the registry
        // description in local tests, then empty.
        return cachedVideoModel ?: (
                currentVideo?.videoModel.emptyToNull()
                    ?: (if (AppDebugState.isLocalTest() && ArtworkRegistry.available) {
                        ArtworkRegistry.firstDescription
                    } else {
                        null
                    })
                    ?: ""
                ).also {
                cachedVideoModel = it
            }
    }

    fun getCacheKey(): String {
        // For artwork 12, resource 3 and vid v1 the key is 12+3+v1; with no vid it is 12+3.
        return "$artworkId+$resourceId" + (currentVideo?.vid.emptyToNull()?.let { "+$it" } ?: "")
    }

    private fun parseJson(json: String): JSONObject? {
        // Empty input skips parsing. Malformed JSON is logged and reported, then null is returned,
        // which withVideoModel replaces with an empty object.
        if (json.isEmpty()) return null
        return json.runCatching {
            JSONObject(json)
        }.onFailure {
            ALog.e("ArtworkDetailVideoItem", "Parse video model json err", it)
            ApmErrorReporter.report(it)
        }.getOrNull()
    }

    companion object
}
