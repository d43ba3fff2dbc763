/*
 * Wraps a panel info reply, exposing its data, private message and status code (0 by default)
 * through the base type's overrides.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.PanelInfoModel
import com.ss.ugc.effectplatform.model.PlayerSurfaceHolder

data class PanelInfoResponse(var data: PanelInfoModel? = null,
                             private var message: String? = null,
                             var status_code: Int = 0) : PlayerSurfaceHolder<PanelInfoModel>() {

    override fun getResponseData() = data

    override fun getResponseMessage() = message

    override fun getStatusCode() = status_code

    /**
     * True only when data is non-null, regardless of the status code.
     */
    override fun checkValue() = data != null

}
