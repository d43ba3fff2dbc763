package com.bytedance.butterfly.player.simplayer.progress

/** Keeps how far each source has played, as a ratio of its duration. */
interface ProgressRecorder {
    fun getProgressRatio(sourceId: String): Float

    fun recordProgress(sourceId: String, progress: Long, duration: Long)
}
