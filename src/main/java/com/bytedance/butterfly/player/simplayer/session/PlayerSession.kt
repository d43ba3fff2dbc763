/*
 * Collects a video id, an optional video model string, fallback urls and play options, then turns
 * them into a simkit PlaySource through createSimData. The nested VideoSource holds the source
 * data and is shared with every PlayerCallbacks built here, so those callbacks filter player
 * events by whatever id the session holds at event time. Options and callbacks are set only
 * through configureOptions and withCallbacks. Options must be configured before createSimData,
 * since they are read then.
 */
package com.bytedance.butterfly.player.simplayer.session

import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.ss.android.ugc.aweme.simkit.api.PlaySource
import com.ss.android.ugc.aweme.simkit.model.simdata.SimData
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo

class PlayerSession {

    private val videoSource = VideoSource()

    var callbacks: PlayerCallbacks? = null
        private set(value) {
            field = value
        }

    var options: PlayOptions? = null
        private set(value) {
            field = value
        }

    var videoId: String
        get() = videoSource.id
        set(value) {
            videoSource.id = value
        }

    val isMutedByOptions: Boolean
        get() = options?.muted == true

    /**
     * Lazily creates and stores the shared callbacks under the session lock, so concurrent
     * withCallbacks calls get one instance.
     */
    private fun obtainCallbacks(): PlayerCallbacks {
        synchronized(this) {
            return callbacks ?: createCallbacks().also { callbacks = it }
        }
    }

    fun setVideoModel(videoModelStr: String) {
        videoSource.videoModel = videoModelStr
    }

    /**
     * Each call builds fresh options, discarding earlier settings.
     */
    fun configureOptions(options: PlayOptions.() -> Unit) {
        this.options = PlayOptions().also(options)
    }

    fun addUrl(url: String) {
        videoSource.addUrl(url)
    }

    fun withCallbacks(callbacks: (PlayerCallbacks) -> Unit) {
        callbacks.invoke(obtainCallbacks())
    }

    fun createSimData(): PlaySource? {
        return videoSource.buildSimData { simData ->
            options?.let { playOptions ->
                simData.optionsBuilder().apply {
                    playOptions.configure(this)
                }.done()
            }
        }?.playSourceProvider()?.create()
    }

    /**
     * Returns a new, unstored instance, while only obtainCallbacks keeps one.
     */
    fun createCallbacks(): PlayerCallbacks {
        return PlayerCallbacks(videoSource)
    }

    class VideoSource {

        var id: String = ""

        private val urls = ArrayList<String>()

        var videoModel: String = ""


        fun addUrl(url: String) {
            if (url.emptyToNull() != null) {
                urls.add(url)
            }
        }

        /**
         * Returns null without any source. Otherwise a video model wins over urls, and supplier
         * runs last so options apply after the source is set.
         */
        fun buildSimData(supplier: (SimData) -> Unit): SimData? {
            if (!hasSource()) {
                return null
            }
            val result = SimData().id(id)

            val videoModel = videoModel.emptyToNull()?.let {
                result.videoModelBuilder().apply {
                    mediaInfo(MediaInfo.parse(it))
                }.done()
            }

            // fall back to plain urls when no video model is set
            if (videoModel == null && urls.isNotEmpty()) {
                result.urlBuilder().apply {
                    // Key format matches the "::" split in PlayerCallbacks.onPrepared.
                    playItemKey("$id::playItem")
                    val realUrls = urls.filter { it.isNotEmpty() }
                    // Throws IllegalArgumentException when every stored url is empty.
                    require(realUrls.isNotEmpty()) { "Must set urls" }
                    if (realUrls.size == 1) {
                        singleUrl(realUrls[0])
                    } else {
                        urlList(realUrls)
                    }
                }.done()
            }

            supplier.invoke(result)
            return result
        }

        fun hasSource(): Boolean {
            return videoModel.isNotEmpty() || urls.isNotEmpty()
        }
    }

}
