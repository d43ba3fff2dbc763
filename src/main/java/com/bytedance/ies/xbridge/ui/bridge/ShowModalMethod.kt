/*
 * Shows a confirm dialog for a bridge call and reports how it was closed. Call parameters are
 * normalised into a DialogBuilder with listeners for confirm, an optional cancel button and an
 * optional mask. Each listener answers the callback with a success whose action string is confirm,
 * cancel or mask. The host UI depend is asked first; if it does not return true, a fresh
 * DefaultHostStyleUIDepend shows the dialog instead. A failure is reported only when no activity
 * can be found.
 */
package com.bytedance.ies.xbridge.ui.bridge

import android.content.Context
import android.content.DialogInterface
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DialogBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.ui.fallback.DefaultHostStyleUIDepend
import com.bytedance.ies.xbridge.ui.method.AbstractShowModalMethod
import com.bytedance.ies.xbridge.ui.model.XShowModalMethodParamModel
import com.bytedance.ies.xbridge.ui.model.XShowModalMethodResultModel
import com.bytedance.ies.xbridge.util.ActivityResolver

class ShowModalMethod : AbstractShowModalMethod() {

    // Prefer the depend provided to this method, then the global fallback container
    private fun resolveHostUIDepend(): IHostStyleUIDepend? {
        return contextOf(DependContainer::class.java)?.hostStyleUIDepend
                ?: DependContainer.getInstance()?.hostStyleUIDepend
    }

    /**
     * Confirm, cancel and mask all report onSuccess, and callers tell them apart only by the
     * action string.
     */
    class ModalConfirmListener(private val callback: ShowModalCallback) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val resultModel = XShowModalMethodResultModel()
            resultModel.action = "confirm"
            callback.onSuccess(resultModel)
        }
    }

    class ModalCancelListener(private val callback: ShowModalCallback) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val resultModel = XShowModalMethodResultModel()
            resultModel.action = "cancel"
            callback.onSuccess(resultModel)
        }
    }

    /**
     * Registered as the dialog's cancel listener rather than a button listener, so it fires when
     * the dialog itself is cancelled. It is attached only when the dialog is cancelable.
     */
    class ModalMaskListener(private val callback: ShowModalCallback) :
        DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            val model = XShowModalMethodResultModel()
            model.action = "mask"
            callback.onSuccess(model)
        }
    }

    override fun handleShowModal(
        params: XShowModalMethodParamModel,
        callback: ShowModalCallback,
        type: XBridgePlatformType
    ) {
        // ActivityResolver turns the context found for this method into an activity. A null result
        // fails with code 0 and returns before any listener is built.
        val context = ActivityResolver.findActivity(contextOf(Context::class.java))
            ?: run {
                callback.onFailure(0, "Context not provided in host")
                return
            }

        val mask = params.cancelable
        // An empty confirmText falls back to the literal confirm: "" gives "confirm", while "OK"
        // stays "OK".
        val confirmText =
            if (params.confirmText.isNotEmpty()) params.confirmText else "confirm"
        val content = params.message
        val title = params.title
        val confirmListener = ModalConfirmListener(callback)

        // The cancel button is only set up when requested
        val cancelText =
            if (params.showCancel) (if (params.cancelText.isNotEmpty()) params.cancelText else "cancel") else null
        // cancelText and cancelListener are either both null or both set, keyed on showCancel.
        // With showCancel true and an empty cancelText the button reads "cancel"; with showCancel
        // false both are null, whatever cancelText holds.
        val cancelListener = if (params.showCancel) ModalCancelListener(callback) else null

        // cancelable drives both the mask listener and the builder's cancelable flag, so a
        // non-cancelable dialog never reports mask.
        val maskListener = if (mask) ModalMaskListener(callback) else null

        val builder = DialogBuilder(
            context = context,
            title = title,
            content = content,
            confirmText = confirmText,
            confirmListener = confirmListener,
            cancelText = cancelText,
            cancelListener = cancelListener,
            maskListener = maskListener,
            cancelable = mask
        )

        val status = resolveHostUIDepend()?.showDialog(builder)
        if (status != true) {
            // The host did not show the dialog; fall back to the built-in implementation
            val defaultHostUIDepend = DefaultHostStyleUIDepend()
            // The fallback's showDialog result is not checked and no failure is sent from here. On
            // this path, the callback is answered only if one of the dialog listeners fires.
            defaultHostUIDepend.showDialog(builder)
        }
    }
}
