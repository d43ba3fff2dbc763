/*
 * Hides a host loading indicator for a bridge call. The call's enabled flag is copied into a
 * Toggle and handed to the resolved host UI depend, and whether that call produced a value decides
 * between onSuccess and onFailure.
 */
package com.bytedance.ies.xbridge.ui.bridge

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.model.Toggle
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.method.AbstractHideLoadingMethod
import com.bytedance.ies.xbridge.ui.model.HideLoadingParamModel

class HideLoadingMethod : AbstractHideLoadingMethod() {
    // Prefer the depend provided to this method, then the global fallback container
    private fun resolveHostUIDepend(): IHostStyleUIDepend? {
        return contextOf(DependContainer::class.java)?.hostStyleUIDepend
                ?: DependContainer.getInstance()?.hostStyleUIDepend
    }

    override fun handleHideLoading(
        params: HideLoadingParamModel,
        callback: HideLoadingCallback,
        type: XBridgePlatformType
    ) {
        val toggleParams = Toggle().apply {
            enabled = params.enabled
        }
        // Success needs only a non-null return, and the value itself is never inspected. A missing
        // depend or a null from hideLoading both end in onFailure with code 0.
        val status = resolveHostUIDepend()?.hideLoading(
            toggleParams, model
        )
        if (status != null) {
            callback.onSuccess(DefaultResult())
        } else {
            callback.onFailure(0)
        }
    }
}
