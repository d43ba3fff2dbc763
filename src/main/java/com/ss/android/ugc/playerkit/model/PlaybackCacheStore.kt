/*
 * Process-wide singleton that keeps an on/off flag and a string-keyed map of durations, plus a
 * check that gates video preloading on that flag.
 */
package com.ss.android.ugc.playerkit.model

object PlaybackCacheStore {
    private var enabled = false
    private val durations = HashMap<String, Long>(1)

    fun getDuration(key: String?): Int {
        key ?: return 0
        // The stored Long is narrowed with toInt, and absent keys read as 0, the same as null
        // keys.
        return durations[key]?.toInt() ?: 0
    }

    fun clearDurations() {
        durations.clear()
    }

    fun putDuration(key: String?, duration: Long) {
        key ?: return
        durations[key] = duration
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    // The settings mode is only read when the store is enabled.
    fun shouldPreloadVideo(playData: PlayData?): Boolean = playData?.let {
        enabled && PlayerSettings.getInstance().mode == 2 && !it.canPreload
    } ?: false
}
