/*
 * Plays a muted, cached video inside a list card while the card holds focus, and stops it when
 * focus is lost. bindVideo stores the Video and sets the container's aspect ratio. onCardAction
 * and onCardStateChanged set or clear the focused flag and call play or pause. The player
 * controller is fetched from the current top activity on each use. The view found by
 * ProfileResources.Id.videoView serves as the play view and is bound to the player once playback
 * is prepared.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.view.View
import android.widget.FrameLayout
import butterfly.api.common.resource.kotlin.Video
import com.fenleza.business.profile.ProfileResources
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.media.focus.CardContextState
import com.bytedance.flow.butterfly.media.focus.CardViewHolder
import com.bytedance.flow.butterfly.media.focus.FocusMarker
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder

class VideoViewHolder(containerView: View) :
    KotlinViewHolder(containerView),
    CardViewHolder,
    PlayViewHolder {

    /**
     * Evaluated on every access, so it calls createFactory on the top activity each time. It
     * yields null when that activity is not a SimPlayerFactory, which turns every playerFactory?.
     * call into a no-op.
     */
    private val playerFactory: SimPlayerController?
        get() {
            val topActivity = ActivityStack.getValidTopActivity()
            return if (topActivity is SimPlayerFactory) {
                topActivity.createFactory()
            } else {
                null
            }
        }

    /**
     * Key reported by getItemKey; it stays empty until bindVideo runs.
     */
    private var currentVid: String = ""
    /**
     * Remembers card focus, so bindVideo can start playback at once when a video is bound to a
     * card that already has focus.
     */
    private var focused = false
    private var video: Video? = null

    private fun play() {
        runCatching {
            // A null or empty vid ends the block before any log or player call. Any exception
            // thrown inside the block is caught by runCatching and dropped.
            if (video?.vid.isNullOrEmpty()) return@runCatching
            ALog.i("RecordPreviewContentAssem", "play: ${video?.vid}")
            playerFactory?.attachHost(this)
            playerFactory?.play { it.run {
                videoId = video?.vid ?: ""
                setVideoModel(video?.videoModel ?: "")
                addUrl(video?.videoUrl ?: "")
                configureOptions {
                    cacheable = true
                    muted = true
                }
                withCallbacks { it.run {
                    setOnPrepared {
                        // Once prepared, the player is bound to the card's container, but only if
                        // that container is an ArtworkVideoResourceContainer.
                        val container = playViewContainer
                        if (container is ArtworkVideoResourceContainer) {
                            container.bindPlayer(playerFactory)
                        }
                    }
                    setOnPlaying { _, _ -> }
                    setOnCompleted {}
                } }
            } }
        }
    }

    private fun pause() {
        ALog.i("RecordPreviewContentAssem", "pause: ${video?.vid}")
        playerFactory?.stop(video?.vid ?: "")
        val container = playViewContainer
        if (container is ArtworkVideoResourceContainer) {
            container.pause()
        }
    }

    override fun getItemKey(): String = currentVid

    /**
     * Throws if the layout has no view with this id.
     */
    override fun getPlayViewContainer(): FrameLayout =
        containerView.findViewById<FrameLayout>(ProfileResources.Id.videoView)!!

    override fun onCardAction(contextState: CardContextState, actionCallback: FocusMarker) {
        ALog.i("RecordPreviewContentAssem", "onCardGainFocus")
        focused = true
        play()
    }

    override fun onCardStateChanged(contextState: CardContextState) {
        ALog.i("RecordPreviewContentAssem", "onCardLostFocus")
        focused = false
        pause()
    }

    fun bindVideo(video: Video) {
        this.video = video
        currentVid = video.vid
        val videoView = containerView.findViewById<ArtworkVideoResourceContainer>(
            ProfileResources.Id.videoView
        )
        videoView?.apply {
            // A missing animated cover gives "0:0"; a 720 by 1280 cover gives "720:1280".
            val width = video.animateCover?.width ?: 0
            val height = video.animateCover?.height ?: 0
            setAspectRatioText("$width:$height")
        }
        if (focused) {
            play()
        }
    }
}
