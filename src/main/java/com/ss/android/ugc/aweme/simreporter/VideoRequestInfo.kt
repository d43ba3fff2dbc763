/*
 * Describes one video load request: id, URL, cache key, session, scene, load and request times,
 * starting at null or -1, plus a map of extra entries.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.playerkit.config.BusinessType

class VideoRequestInfo {
    val videoId: String? = null
    val playUrl: String? = null
    val cacheKey: String? = null
    val playSess: String? = null
    val sceneName: String? = null
    val loadStartTime: Long = -1L
    val loadEndTime: Long = -1L
    val requestTime: Long = -1L
    val customMap: HashMap<String, Any> = HashMap()
    private var businessType: BusinessType = BusinessType.DEFAULT
}
