/*
 * Tracks one play as a small state machine over the STATE_ constants, together with its video info
 * and its latest buffering report. A start sets STARTED and replaces the info. A first frame, a
 * resume or playing sets PLAYING, while pause and stop set PAUSED and STOPPED. No method checks
 * the current state, so calls are taken in whatever order they arrive.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.playereventreporter.VideoInfo
import com.ss.android.ugc.aweme.simreporter.BufferingReport
import com.ss.android.ugc.aweme.simreporter.RenderReport
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo

/**
 * The reported state of one play: the video info gathered from its start and first frame, its
 * last buffering report, and whether it is playing, paused or stopped.
 */
class PlayerStateManager {

    var videoInfo: VideoInfo? = null
        private set

    var bufferingReport: BufferingReport? = null
        private set

    var state: Int = STATE_IDLE
        private set

    fun setVideoInfo(key: String?, vps: VideoPlayStartInfo) {
        videoInfo = VideoInfoConverter.createVideoInfoFromSession(vps)
        state = STATE_STARTED
    }

    fun updateVideoInfo(key: String, vps: VideoPlayStartInfo) {
        // If filling the current info yields null, a fresh info is built from the session. Unlike
        // setVideoInfo, this leaves the state unchanged.
        videoInfo = VideoInfoConverter.fillVideoInfoFromSession(vps, videoInfo)
            ?: VideoInfoConverter.createVideoInfoFromSession(vps)
    }

    fun reportRenderFirstFrame(key: String?, vff: RenderReport) {
        // State becomes PLAYING here even when no start was reported first.
        VideoInfoConverter.fillVideoInfoFromFrame(videoInfo, vff)
        state = STATE_PLAYING
    }

    fun reportVideoBuffering(key: String?, report: BufferingReport?, finalNetworkSpeed: Boolean, avgNetworkSpeed: Boolean) {
        // Keeps only the latest report, so a null report clears the previous one.
        bufferingReport = report
    }

    fun reportVideoPause(key: String?) {
        state = STATE_PAUSED
    }

    fun reportVideoPlaying(key: String?) {
        state = STATE_PLAYING
    }

    fun reportVideoStop(key: String?) {
        state = STATE_STOPPED
    }

    override fun toString(): String = "PlayerStateManager(state=$state)"

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STARTED = 1
        const val STATE_PLAYING = 2
        const val STATE_PAUSED = 3
        const val STATE_STOPPED = 4
    }
}
