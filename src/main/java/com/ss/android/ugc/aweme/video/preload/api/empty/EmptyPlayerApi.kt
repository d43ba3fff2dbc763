/*
 * A PreloadStrategy that does nothing: its fetch, preload and release calls return at once without
 * calling the listener, and header lookups return an empty map.
 */
package com.ss.android.ugc.aweme.video.preload.api.empty

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy
import org.json.JSONObject

object EmptyPlayerApi : PreloadStrategy {


    override fun getHeaders(url: String?): MutableMap<String, String> {
        // Each call builds a new mutable map, so a caller adding entries never changes what later
        // calls return.
        return linkedMapOf()
    }

    override fun release() {
        //Nothing
    }

    override fun fetch(url: String?, listener: PreloadStrategy.Listener?) {
        //Nothing
    }

    override fun fetchWithHeaders(url: String?, headers: MutableMap<String, String>?, listener: PreloadStrategy.Listener?) {
        //Nothing
    }

    override fun preloadWithParams(url: String?, headers: MutableMap<String, String>?, preParams: JSONObject?, priority: Int, listener: PreloadStrategy.Listener?) {
        //Nothing
    }
}
