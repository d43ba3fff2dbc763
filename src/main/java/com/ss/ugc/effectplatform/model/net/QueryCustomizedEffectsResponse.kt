/*
 * Wraps a customized-effects query reply; its constructor takes status code, message, data in that
 * order, unlike the other responses here, so positional calls differ.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.PlayerSurfaceHolder

class QueryCustomizedEffectsResponse(
        var status_code: Int = 0,
        var message: String? = null,
        var data: QueryCustomizedEffectsData? = null) : PlayerSurfaceHolder<QueryCustomizedEffectsData>() {
    override fun getResponseData() = data

    override fun getResponseMessage() = message

    override fun getStatusCode() = status_code
}
