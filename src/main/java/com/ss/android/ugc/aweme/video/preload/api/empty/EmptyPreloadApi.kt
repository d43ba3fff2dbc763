/*
 * A PreloadListener with no behaviour: onPreload ignores its arguments, and both the key and URL
 * getters return an empty string.
 */
package com.ss.android.ugc.aweme.video.preload.api.empty

import android.content.Context
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener
import org.json.JSONObject

object EmptyPreloadApi : PreloadListener {

    override fun getPreloadKey(): String = ""

    override fun onPreload(context: Context?, scene: String?, preloadInfo: JSONObject?) {
        //Nothing
    }

    override fun getPreloadUrl(): String = ""

}
