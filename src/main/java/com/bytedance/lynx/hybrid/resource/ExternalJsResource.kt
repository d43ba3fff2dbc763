/*
 * Serves the Lynx engine's resource requests by fetching the url through a ForestHybridService. A
 * fresh RequestParams, given the page's bid and session by LynxKitServiceProvider.applyContext,
 * goes with the url to fetchResource. The response becomes a success with its bytes or a failure
 * with its status and error text.
 */
package com.bytedance.lynx.hybrid.resource

import com.bytedance.forest.model.RequestParams
import com.bytedance.lynx.hybrid.forest.ForestHybridService
import com.bytedance.lynx.hybrid.loader.LynxKitServiceProvider
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService
import com.zenlafen.tasm.provider.LynxResourceProvider
import com.zenlafen.tasm.provider.ResourceCallback
import com.zenlafen.tasm.provider.ResourceRequest
import com.zenlafen.tasm.provider.ResourceResponse

/** Gives the Lynx engine a page's external JS source by url, loaded through the page's forest. */
class ExternalJsResource(private val service: HybridService?, private val hybridContext: HybridParam) : LynxResourceProvider() {
    override fun request(request: ResourceRequest, callback: ResourceCallback) {
        // A null service also fails this cast, so the branch covers both a missing loader and one
        // of another kind.
        val forest = service as? ForestHybridService
        if (forest == null) {
            // The reply's status is -1 and its message names the requested url.
            callback.onFailure(ResourceResponse.failed(-1, "no resource loader for ${request.url}"))
            return
        }
        val params = RequestParams().also { LynxKitServiceProvider.applyContext(it, hybridContext) }
        forest.fetchResource(request.url, params) { response ->
            val bytes = response.provideBytes()
            // The success flag alone isn't enough: a reply without bytes is reported as a failure
            // with the response's status code and error info.
            if (response.isSucceed && bytes != null) {
                callback.onSuccess(ResourceResponse.success(bytes))
            } else {
                callback.onFailure(ResourceResponse.failed(response.statusCode, response.errorInfo.toString()))
            }
        }
    }
}
