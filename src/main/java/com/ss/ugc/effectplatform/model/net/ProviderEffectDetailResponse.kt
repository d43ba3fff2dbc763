/*
 * Wraps a reply carrying one provider effect, handing its data, message and status code (0 by
 * default) to the base type through the overrides.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.PlayerSurfaceHolder
import com.ss.ugc.effectplatform.model.ProviderEffect

data class ProviderEffectDetailResponse(var data: ProviderEffect? = null,
                                        var message: String? = null,
                                        var status_code: Int = 0) : PlayerSurfaceHolder<ProviderEffect>() {
    override fun getResponseData() = data

    override fun getResponseMessage() = message

    override fun getStatusCode() = status_code
}
