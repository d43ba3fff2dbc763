/*
 * Asks the host UI depend to show a loading indicator, passing the requested name in a NameHolder,
 * and reports the outcome through the callback.
 */
package com.bytedance.ies.xbridge.ui.bridge

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.model.NameHolder
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.method.AbstractShowLoadingMethod
import com.bytedance.ies.xbridge.ui.model.ShowLoadingParamModel

class ShowLoadingMethod : AbstractShowLoadingMethod() {

    // Prefer the depend provided to this method, then the global fallback container
    private fun resolveHostUIDepend(): IHostStyleUIDepend? {
        return contextOf(DependContainer::class.java)?.hostStyleUIDepend
                ?: DependContainer.getInstance()?.hostStyleUIDepend
    }

    override fun handleShowLoading(params: ShowLoadingParamModel, callback: ShowLoadingCallback, type: XBridgePlatformType) {
        val loadingParams = NameHolder().apply {
            name = params.name
        }

        // Any non-null return counts as success. A missing depend or a null from showLoading sends
        // failure code 0, and unlike the modal method there is no built-in fallback.
        val status = resolveHostUIDepend()?.showLoading(
            loadingParams, model
        )
        if (status != null) {
            callback.onSuccess(DefaultResult())
        } else {
            callback.onFailure(0)
        }
    }
}
