/*
 * Builds one Forest instance from the wrapped HostConfig on the application context and exposes it
 * as a HybridService. Sync requests, async fetches and preloads all delegate to that instance, and
 * a settable bid defaults to hybridkit_default_bid.
 */
package com.bytedance.lynx.hybrid.forest

import android.app.Application
import android.content.Context
import com.bytedance.forest.Forest
import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.RequestParams
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService

class ForestHybridService(private val context: Context, private val config: ForestConfigWrapper) : HybridService {
    val forest: Forest

    init {
        forest = Forest(
                context.applicationContext as Application,
                config.forestConfig
        )
    }

    fun createSyncRequest(url: String, params: RequestParams) = forest.createSyncRequest(url, params)

    fun fetchResource(url: String, params: RequestParams, callback: (ForestResponse) -> Unit) = forest.fetchResourceAsync(url, params, callback)

    override fun release() {
    }

    /**
     * Held per instance; getBid returns the last value passed to setBid.
     */
    private var bid = "hybridkit_default_bid"

    override fun getBid(): String {
        return bid
    }

    override fun setBid(bid: String) {
        this.bid = bid
    }

    /**
     * A null param passes a null session id to preload, and async is forwarded as given,
     * defaulting to false.
     */
    fun preloadResource(url: String, params: RequestParams, param: HybridParam? = null, async: Boolean = false) {
        forest.preload(url, params, async, param?.getSessionId())
    }

}
