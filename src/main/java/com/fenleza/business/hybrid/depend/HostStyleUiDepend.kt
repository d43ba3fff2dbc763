/*
 * Maps container UI requests onto host widgets; only toasts are shown by this class, while
 * loading, dialogs and action sheets keep the interface's default behaviour.
 */
package com.fenleza.business.hybrid.depend

import android.app.Activity
import com.bytedance.ies.xbridge.base.runtime.depend.ActionSheetBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.DialogBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.depend.ShowActionSheetListener
import com.bytedance.ies.xbridge.base.runtime.depend.ToastBuilder
import com.bytedance.ies.xbridge.base.runtime.model.Toggle as f
import com.bytedance.ies.xbridge.base.runtime.model.NameHolder as h
import com.bytedance.ies.xbridge.model.context.XBridgeContext as c_2
import com.bytedance.tux.toast.ToastBuilder2 as i

class HostStyleUiDepend : IHostStyleUIDepend {
    override fun showLoading(
        param: h,
        context: c_2?
    ): Boolean? {
        return super.showLoading(param, context)
    }

    override fun hideLoading(
        param: f,
        context: c_2?
    ): Boolean? {
        return super.hideLoading(param, context)
    }

    override fun showToast(
        toastBuilder: ToastBuilder,
        context: c_2?
    ): Boolean {
        // The builder's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val activity = toastBuilder.context as Activity
        i(activity)
            .setText(toastBuilder.message).show()
        // True is returned once show() is called, with no check of whether the toast appeared.
        return true
    }

    override fun showDialog(param: DialogBuilder): Boolean? {
        return super.showDialog(param)
    }

    override fun showActionSheet(
        param: ActionSheetBuilder,
        listener: ShowActionSheetListener
    ): Boolean? {
        return super.showActionSheet(param, listener)
    }


}
