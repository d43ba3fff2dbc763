/*
 * Wraps a platform Dialog supplied by a subclass and forwards its dismiss, cancel and show events
 * to the listeners copied from the builder. Each listener receives the wrapper itself rather than
 * the platform dialog. Subclasses must call initialize once getDialog can return the dialog; it
 * hooks the listeners and, when a window listener exists, replaces the window callback. Dismissal
 * runs through setTag, which hands the dialog to dismissDialog.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.util.Log

import com.bytedance.flow.butterfly.guix.dialog.DialogWindowCallback
import com.bytedance.flow.butterfly.lancet.DialogLancet
import com.bytedance.services.apm.api.ApmErrorReporter

/**
 * @suppress
 * Abstract dialog wrapper
 */
abstract class AbstractDialogWrapper<T : AbstractDialogBuilder<T, *>>(builder: T) : DialogInterface {
    val context = builder.context
    private val windowListener = builder.windowListener
    private val dismissListener = builder.dismissListener
    private val cancelListener = builder.cancelListener
    protected val showListener = builder.showListener
    abstract fun getDialog(): Dialog

    protected fun initialize() {
        attachListeners()
        installWindowCallback()
    }

    private fun installWindowCallback() {
        // Does nothing without a window listener, or when the dialog has no window yet. Otherwise
        // the current window callback is handed to DialogWindowCallback, and the result replaces
        // it.
        val listener = windowListener ?: return
        val window = getDialog().window ?: return
        val wrapped = DialogWindowCallback(window.callback).apply {
            setListener(listener)
        }
        window.callback = wrapped
    }

    private fun attachListeners() {
        // The dismiss and cancel hooks are installed even when the builder held no listener for
        // them; the show hook is installed only when a show listener exists.
        getDialog().setOnDismissListener { dispatchDismiss(it) }
        getDialog().setOnCancelListener { dispatchCancel(it) }
        if (showListener != null) {
            getDialog().setOnShowListener { dispatchShow(it) }
        }
    }

    private fun dispatchDismiss(dialog: DialogInterface) {
        // The platform dialog argument is ignored; the listener is given this wrapper instead.
        dismissListener?.onDismiss(this)
    }

    private fun dispatchCancel(dialog: DialogInterface) {
        cancelListener?.onCancel(this)
    }

    private fun dispatchShow(dialog: DialogInterface) {
        showListener?.onShow(this)
    }

    private var tag: Any? = null

    override fun dismiss() {
        setTag(null)
    }

    override fun cancel() {
        getDialog().cancel()
    }

    fun showDialog() {
        getDialog().show()
    }

    fun showAndGetDialog(): Dialog {
        getDialog().show()
        return getDialog()
    }

    fun setTag(tag: Any?) {
        this.tag = tag
        // Setting any tag, including the null passed by dismiss, also dismisses the dialog.
        // Exceptions from getDialog or dismissDialog are swallowed here.
        try {
            dismissDialog(getDialog())
        } catch (e: Exception) {
            // ignored
        }
    }

    fun getTag() = tag

    companion object {
        // Dismisses directly on the main thread, otherwise posts the dismissal to it.
        @JvmStatic
        fun dismissDialog(dialog: Dialog) {
            // A throwable from either path is reported through ApmErrorReporter and is not
            // rethrown.
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Log.d("DialogLancet", "dismiss on UI thread: " + dialog + ", " + dialog)
                    dialog.dismiss()
                } else {
                    Log.d("DialogLancet", "dismiss on nonUI thread: " + dialog + ", " + dialog)
                    DialogLancet.mainHandler.post(DialogLancet.DismissAction(dialog))
                }
            } catch (e: Throwable) {
                ApmErrorReporter.report(e, "dismissDialog: " + dialog + ", " + dialog)
            }
        }
    }
}
