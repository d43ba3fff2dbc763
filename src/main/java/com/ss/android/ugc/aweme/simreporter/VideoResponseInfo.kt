/*
 * Holds the result of a video response: status and success codes (both starting at -1), the video
 * URL, business type and a map of extra entries. Builder sets status and success on a wrapped
 * instance, which is new by default, and returns itself for chaining. Other fields are set
 * directly on the object.
 */
package com.ss.android.ugc.aweme.simreporter

import com.ss.android.ugc.aweme.simreporter.callback.UpdateCallback
import com.ss.android.ugc.playerkit.config.BusinessType

class VideoResponseInfo {
    var status: Int = -1
    var success: Int = -1
    var videoUrl: String? = null
    private var callback: UpdateCallback? = null
    var customMap: HashMap<String, Any> = HashMap()
    var businessType: BusinessType = BusinessType.DEFAULT

    /**
     * Copies non-null entries and replaces values under the same keys; a null map changes nothing.
     */
    fun putAllCustom(map: HashMap<String, Any>?): VideoResponseInfo {
        if (map != null) {
            for (key in map.keys) {
                val value = map[key]
                if (value != null) {
                    customMap[key] = value
                }
            }
        }
        return this
    }

    /**
     * Prints callback, which is "null" if unset, but not videoUrl or businessType.
     */
    override fun toString(): String {
        return "VideoResponseInfo(isSuccess=$success, status=$status, customMap=$customMap, callback=$callback)"
    }

    class Builder(val responseInfo: VideoResponseInfo = VideoResponseInfo()) {
        fun withSuccess(success: Int): Builder {
            responseInfo.success = success
            return this
        }

        fun withStatus(status: Int): Builder {
            responseInfo.status = status
            return this
        }
    }
}
