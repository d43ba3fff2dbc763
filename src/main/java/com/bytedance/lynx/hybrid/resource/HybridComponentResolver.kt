/*
 * Fetches a dynamic component's template for the Lynx engine by reusing ExternalJsResource. It
 * wraps the url in a ResourceRequest and turns the callback into exactly one onComponentLoaded
 * call, carrying either the bytes or an exception.
 */
package com.bytedance.lynx.hybrid.resource

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.loader.LynxKitServiceProvider
import com.zenlafen.tasm.component.DynamicComponentFetcher
import com.zenlafen.tasm.provider.ResourceCallback
import com.zenlafen.tasm.provider.ResourceRequest
import com.zenlafen.tasm.provider.ResourceResponse

/** Loads a page's dynamic component template by url through the page's forest. */
class HybridComponentResolver(hybridContext: HybridParam) : DynamicComponentFetcher {
    /**
     * The loader is looked up by the page's bid once, when the resolver is made, and is reused for
     * every component load.
     */
    private val loader = ExternalJsResource(LynxKitServiceProvider.getService(hybridContext), hybridContext)

    override fun loadDynamicComponent(url: String, handler: DynamicComponentFetcher.LoadedHandler) {
        loader.request(ResourceRequest(url, null), object : ResourceCallback() {
            // ExternalJsResource's success path builds its response from the fetched bytes, so
            // data is cast back to ByteArray.
            override fun onSuccess(response: ResourceResponse) = handler.onComponentLoaded(response.data as ByteArray, null)

            override fun onFailure(response: ResourceResponse) =
                handler.onComponentLoaded(null, IllegalStateException(response.errorMessage))
        })
    }
}
