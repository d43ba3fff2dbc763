/*
 * Gson-mapped MP3 prerender settings, disabled by default, with a request size of 100 * 1024
 * unless set.
 */
package com.ss.android.ugc.playerkit.model

import com.google.gson.annotations.SerializedName

data class PrerenderConfigForMP3(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("mp3_prerender_request_size") val requestSize: Int = 100 * 1024, // prerender 100KB
)
