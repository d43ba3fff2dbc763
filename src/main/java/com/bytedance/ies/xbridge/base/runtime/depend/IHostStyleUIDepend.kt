/*
 * Hosts override these to show loading, toasts, dialogs and action sheets in their own style.
 * Loading and action sheet default to null, and showToast has no default.
 */
package com.bytedance.ies.xbridge.base.runtime.depend

import android.app.AlertDialog
import com.bytedance.ies.xbridge.base.runtime.model.NameHolder
import com.bytedance.ies.xbridge.base.runtime.model.Toggle
import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * The host's UI for bridge methods. A null answer means the host does not show that UI; the
 * default dialog is a plain system AlertDialog.
 */
interface IHostStyleUIDepend {
    fun showLoading(params: NameHolder, context: XBridgeContext?): Boolean? = null

    fun hideLoading(params: Toggle, context: XBridgeContext?): Boolean? = null

    fun showToast(toastBuilder: ToastBuilder, context: XBridgeContext?): Boolean

    /**
     * Builds the dialog straight from the DialogBuilder's fields, including whether outside taps
     * or back may cancel it.
     */
    fun showDialog(dialogBuilder: DialogBuilder): Boolean? {
        val builder = AlertDialog.Builder(dialogBuilder.context)
            .setTitle(dialogBuilder.title)
            .setMessage(dialogBuilder.content)
            .setPositiveButton(dialogBuilder.confirmText, dialogBuilder.confirmListener)
            .setCancelable(dialogBuilder.cancelable)
        // The negative button is added only when cancelText is non-null; without it,
        // cancelListener is never attached.
        dialogBuilder.cancelText?.let { builder.setNegativeButton(it, dialogBuilder.cancelListener) }
        // setOnCancelListener fires when the dialog is cancelled rather than dismissed through a
        // button.
        dialogBuilder.maskListener?.let { builder.setOnCancelListener(it) }
        builder.show()
        return true
    }

    fun showActionSheet(actionSheetBuilder: ActionSheetBuilder, showActionSheetListener: ShowActionSheetListener): Boolean? = null
}
