/*
 * Exposes an Android Dialog as a DialogInterface, copying listeners and an optional window
 * callback config from a DialogBuilder2 when it is constructed. The subclass supplies dialog and
 * must then call bindAndInstall, which routes dismiss, cancel and show events to the builder's
 * listeners with this wrapper as the source. It also wraps the window's callback. Dismissal goes
 * through dismissSafely, which dismisses right away on the main thread and otherwise posts to the
 * main handler.
 */
package com.bytedance.tux.dialog.internal

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.util.Log
import com.bytedance.flow.butterfly.lancet.DialogLancet
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.dialog.WindowCallbackWrapper

abstract class AbstractDialogWrapper<T : DialogBuilder2<T, *>>(builder: T) : DialogInterface {
    val context: Context = builder.context

    /**
     * A new DialogStyle is read from the builder's context for each wrapper.
     */
    val style: DialogStyle = DialogStyle.obtain(builder.context)

    abstract val dialog: Dialog
    private val callbackConfig: WindowCallbackWrapper.CallbackConfig?
    private val onDismissListener: DialogInterface.OnDismissListener?
    private val onCancelListener: DialogInterface.OnCancelListener?
    protected val onShowListener: DialogInterface.OnShowListener?
    private var dismissResult: Any? = null

    private fun installWindowCallback() {
        // Without a config, or when the dialog has no window, the window callback is left
        // untouched.
        val callbackConfig = callbackConfig ?: return
        val window = dialog.window ?: return
        val callback = window.callback
        // The current callback is handed to the wrapper, which then takes its place on the window.
        val wrapper = WindowCallbackWrapper(callback)
        wrapper.setCallbackConfig(callbackConfig)
        window.callback = wrapper
    }

    private fun bindListeners() {
        // The dismiss and cancel listeners are always installed, even when the builder's listener
        // is null. They replace any listener already set on the dialog and pass this wrapper
        // rather than the dialog.
        dialog.setOnDismissListener { onDismissListener?.onDismiss(this) }

        dialog.setOnCancelListener { onCancelListener?.onCancel(this) }

        // A show listener is installed only when one was given, leaving the dialog's own listener
        // alone otherwise.
        onShowListener?.let { onShowListener ->
            dialog.setOnShowListener { onShowListener.onShow(this) }
        }
    }

    /**
     * Stores the result, then dismisses. Exceptions from dismissSafely are ignored here.
     */
    fun dismissWithResult(dismissResult: Any?) {
        this.dismissResult = dismissResult
        try {
            dismissSafely(dialog)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Unlike dismiss, cancel calls the dialog directly on the calling thread.
     */
    override fun cancel() {
        dialog.cancel()
    }

    override fun dismiss() {
        dismissWithResult(null) // Clean dismiss with no result
    }

    /**
     * Requires dialog to be created already, so subclasses call this after initializing it.
     */
    protected fun bindAndInstall() {
        bindListeners()
        installWindowCallback()
    }

    fun show() {
        dialog.show()
    }

    /**
     * Builder values are copied once, so later changes to the builder do not reach this wrapper.
     */
    init {
        this.callbackConfig = builder.callbackConfig
        this.onDismissListener = builder.onDismissListener
        this.onCancelListener = builder.onCancelListener
        this.onShowListener = builder.onShowListener
    }

    companion object {
        // Dismisses directly on the main thread, otherwise posts the dismissal to the main handler
        @JvmStatic
        fun dismissSafely(dialog: Dialog) {
            try {
                // Compares loopers to tell whether the caller is on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Log.d("DialogLancet", "dismiss on UI thread: $dialog, $dialog")
                    dialog.dismiss()
                } else {
                    Log.d("DialogLancet", "dismiss on nonUI thread: $dialog, $dialog")
                    DialogLancet.mainHandler.post(DialogLancet.DismissAction(dialog))
                }
            } catch (e: Throwable) {
                // Any Throwable, including one from dismiss itself, is reported instead of being
                // thrown to the caller.
                ApmErrorReporter.reportException(e, "dismissDialog: $dialog, $dialog")
            }
        }
    }

}
