package com.bytedance.ies.xbridge.info.impl

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.info.base.BaseGetSettingsMethod
import com.bytedance.ies.xbridge.info.model.GetSettingsParamsModel
import com.bytedance.ies.xbridge.info.model.GetSettingsResultModel

/**
 * x.getSettings: the host's values of the settings asked for, each read as its type; a setting
 * the host has no value of is left out.
 */
class GetSettingsMethod : BaseGetSettingsMethod() {
    override fun invokeWithParams(params: GetSettingsParamsModel, callback: Callback2, type: XBridgePlatformType) {
        val depend = contextOf(DependContainer::class.java)?.hostContextDepend
                ?: DependContainer.getInstance()?.hostContextDepend
        if (depend == null) {
            callback.onFailure(0, "hostContextDepend not implemented in host")
            return
        }
        val values = depend.getSettings(params.settings).associate { it.key to it.value }
        callback.onSuccess(GetSettingsResultModel().apply { settings = values })
    }
}
