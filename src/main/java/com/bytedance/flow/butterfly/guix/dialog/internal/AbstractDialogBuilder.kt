/*
 * Collects the settings shared by every dialog: title, title flag, message, cancelability and
 * lifecycle listeners. It does this through chained setters that each return the builder cast to
 * its own subtype T, so a subclass's setters stay chainable. A wrapper reads the public listener
 * properties when it is constructed from the builder.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes

import com.bytedance.flow.butterfly.guix.dialog.DialogWindowCallback

/**
 * @suppress
 * Abstract dialog builder
 */
abstract class AbstractDialogBuilder<T : AbstractDialogBuilder<T, U>, U>(val context: Context) {

    @Suppress("MemberVisibilityCanBePrivate")
    private var title : CharSequence? = null
    private var titleFlag : Boolean = false
    private var message : CharSequence? = null
    private var cancelable = true

    var dismissListener: DialogInterface.OnDismissListener? = null
        private set
    var cancelListener: DialogInterface.OnCancelListener? = null
        private set
    var showListener: DialogInterface.OnShowListener? = null
        private set

    var windowListener: DialogWindowCallback.DialogWindowListener? = null
        private set

    /**
     * Wraps the lambda in a platform dismiss listener. The DialogInterface that fires it is cast
     * unchecked to U before the lambda runs, so the cast holds only when that interface really is
     * a U.
     */
    fun setDismissCallback(onDismiss: (U) -> Unit) : T {
        dismissListener = DialogInterface.OnDismissListener {
            dispatchDismiss(onDismiss, it)
        }
        return this as T
    }

    private fun dispatchDismiss(onDismiss: (U) -> Unit, dialogInterface: DialogInterface) {
        onDismiss(dialogInterface as U)
    }

    open fun setTitle(title: CharSequence?, titleFlag: Boolean? = false) : T {
        this.title = title
        // A null flag is stored as false.
        this.titleFlag = titleFlag ?: false
        return this as T
    }

    open fun setMessage(message: CharSequence?) : T {
        this.message = message
        return this as T
    }

    fun setCancelable(cancelable: Boolean) : T {
        this.cancelable = cancelable
        return this as T
    }

    fun setTitleRes(@StringRes titleRes: Int) : T {
        // Passes no flag, so the default false replaces any flag set earlier. The call goes
        // through setTitle, so a subclass override of it also runs.
        setTitle(context.getString(titleRes))
        return this as T
    }

    fun setMessageRes(@StringRes messageRes: Int) : T {
        setMessage(context.getString(messageRes))
        return this as T
    }

    fun isCancelable() : Boolean {
        return this.cancelable
    }
}
