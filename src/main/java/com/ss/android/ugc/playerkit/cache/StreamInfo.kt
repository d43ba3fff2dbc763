/*
 * Value holder for one stream's hash, bitrate, size and resolution tier.
 */
package com.ss.android.ugc.playerkit.cache

data class StreamInfo(
    val fileHash: String,
    val bitrate: Int,
    val fileSize: Long,
    val type: Resolution2
)
