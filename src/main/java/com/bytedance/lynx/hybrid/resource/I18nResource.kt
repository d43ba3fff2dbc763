package com.bytedance.lynx.hybrid.resource

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService
import com.zenlafen.tasm.provider.LynxResourceProvider
import com.zenlafen.tasm.provider.ResourceCallback
import com.zenlafen.tasm.provider.ResourceRequest

/** Gives the Lynx engine a page's i18n text file by url, loaded like its external JS. */
class I18nResource(service: HybridService?, hybridContext: HybridParam) : LynxResourceProvider() {
    private val loader = ExternalJsResource(service, hybridContext)

    override fun request(request: ResourceRequest, callback: ResourceCallback) = loader.request(request, callback)
}
