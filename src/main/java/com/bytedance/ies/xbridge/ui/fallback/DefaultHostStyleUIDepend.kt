/*
 * Supplies an IHostStyleUIDepend in which only toasts have their own code. Loading, dialog and
 * action sheet calls are forwarded unchanged to the interface's default implementations.
 * ShowModalMethod creates one directly when the host does not show a dialog.
 */
package com.bytedance.ies.xbridge.ui.fallback

import android.widget.Toast
import com.bytedance.ies.xbridge.base.runtime.depend.ActionSheetBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.DialogBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.depend.ShowActionSheetListener
import com.bytedance.ies.xbridge.base.runtime.depend.ToastBuilder
import com.bytedance.ies.xbridge.base.runtime.model.NameHolder
import com.bytedance.ies.xbridge.base.runtime.model.Toggle
import com.bytedance.ies.xbridge.model.context.XBridgeContext

class DefaultHostStyleUIDepend : IHostStyleUIDepend {
    override fun showLoading(params: NameHolder, context: XBridgeContext?) = super.showLoading(params, context)

    override fun showToast(toastBuilder: ToastBuilder, context: XBridgeContext?): Boolean {
        // Shows a short Android toast built from the builder's context and message, and returns
        // true every time without checking that the toast appeared.
        Toast.makeText(toastBuilder.context, toastBuilder.message, Toast.LENGTH_SHORT).show()
        return true
    }

    override fun hideLoading(params: Toggle, context: XBridgeContext?) = super.hideLoading(params, context)

    override fun showDialog(dialogBuilder: DialogBuilder) = super.showDialog(dialogBuilder)

    override fun showActionSheet(actionSheetBuilder: ActionSheetBuilder, showActionSheetListener: ShowActionSheetListener) = super.showActionSheet(actionSheetBuilder, showActionSheetListener)
}
