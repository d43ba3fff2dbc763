/*
 * Wraps a reply carrying a provider effect model, passing its data, message and status code, 0
 * unless set, to the base type's accessors.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.PlayerSurfaceHolder
import com.ss.ugc.effectplatform.model.ProviderEffectModel

data class ProviderEffectListResponse(var data: ProviderEffectModel? = null,
                                      var message: String? = null,
                                      var status_code: Int = 0) : PlayerSurfaceHolder<ProviderEffectModel>() {
    override fun getResponseData() = data

    override fun getResponseMessage() = message

    override fun getStatusCode() = status_code

}
