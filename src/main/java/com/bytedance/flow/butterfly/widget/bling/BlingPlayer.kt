/*
 * Playback-control contract taking a progress value, a playing flag and a stop request.
 */
package com.bytedance.flow.butterfly.widget.bling

interface BlingPlayer {

    /**
     * 设置播放进度
     */
    fun setProgress(progress: Float)

    /**
     * 设置播放状态
     */
    fun setPlaying(isPlaying: Boolean)

    /**
     * 停止播放
     */
    fun stop()

}
