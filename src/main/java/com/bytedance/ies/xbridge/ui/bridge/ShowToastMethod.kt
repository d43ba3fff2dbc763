/*
 * Shows a toast for x.showToast. The host's style UI depend comes from the bridge context's
 * DependContainer, or else from the shared instance. A ToastBuilder is built from the page context
 * and the parsed params, and the call succeeds only when the depend reports that the toast showed.
 */
package com.bytedance.ies.xbridge.ui.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.ToastBuilder
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.method.AbstractShowToastMethod
import com.bytedance.ies.xbridge.ui.model.XShowToastMethodParamModel

/**
 * x.showToast through the host's style UI depend, from the page's context.
 */
class ShowToastMethod : AbstractShowToastMethod() {
    override fun handleShowToast(params: XShowToastMethodParamModel, callback: ShowToastCallback, type: XBridgePlatformType) {
        // The page-level container wins, and the shared instance is used only as the fallback.
        val depend = contextOf(DependContainer::class.java)?.hostStyleUIDepend
                ?: DependContainer.getInstance()?.hostStyleUIDepend
        val context = contextOf(Context::class.java)
        // Either one missing fails with code 0 before any toast is built.
        if (depend == null || context == null) {
            callback.onFailure(0, "hostStyleUIDepend or context missing")
            return
        }
        if (depend.showToast(ToastBuilder(context, params.message, params.type, params.duration), model)) {
            callback.onSuccess(DefaultResult())
        } else {
            callback.onFailure(0, "toast not shown")
        }
    }
}
