/*
 * Holds identifiers and size figures for one played video. Every property here is read-only and
 * keeps its initializer, and only the contents of the customMap HashMap can still change.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.playerkit.config.BusinessType

class VideoPlayBaseInfo {

    val appId: String? = null
    val groupId: String? = null        //相当于视频Id
    val appVersion: String? = null
    val playSess: String? = null      //播放session
    val access: String? = null
    val cacheSize: Long = -1           //当前的缓存大小
    val videoSize: Long = -1           //当前的视频大小
    val videoDuration: Long = -1       //当前的视频时长
    val customMap = HashMap<String, Any>()
    private val businessType: BusinessType = BusinessType.DEFAULT     //区分业务类型

}
