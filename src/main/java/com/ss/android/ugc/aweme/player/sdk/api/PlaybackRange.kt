package com.ss.android.ugc.aweme.player.sdk.api

/**
 * Indices default to -1, which is never a valid zero-based index, while times default to 0.
 */
class PlaybackRange {
    var startTime: Long = 0
    var endTime: Long = 0
    var startIndex: Int = -1
    var endIndex: Int = -1

    /** How many indices the range spans (0 while they are unset), and how long it lasts. */
    val count: Int get() = if (startIndex < 0 || endIndex < startIndex) 0 else endIndex - startIndex + 1
    val length: Long get() = endTime - startTime
}
