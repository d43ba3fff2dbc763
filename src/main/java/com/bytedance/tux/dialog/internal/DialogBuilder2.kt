/*
 * Self-typed builder, where T is the concrete builder so that setters return it for chaining, and
 * U is what build produces. Setters only store values, and AbstractDialogWrapper copies them in
 * its constructor. isCancelable defaults to true.
 */
package com.bytedance.tux.dialog.internal

import android.content.Context
import android.content.DialogInterface
import com.bytedance.tux.dialog.WindowCallbackWrapper

abstract class DialogBuilder2<T : DialogBuilder2<T, U>, out U>(val context: Context) {
    var onDismissListener: DialogInterface.OnDismissListener? = null
        private set
    var onCancelListener: DialogInterface.OnCancelListener? = null
        private set
    var onShowListener: DialogInterface.OnShowListener? = null
        private set

    var callbackConfig: WindowCallbackWrapper.CallbackConfig? = null
        private set

    var isCancelable = true
        private set


    @Suppress("UNCHECKED_CAST")
    fun setCancelable(cancelable: Boolean): T {
        isCancelable = cancelable
        // The unchecked cast holds only when a subclass names itself as T, as in X :
        // DialogBuilder2<X, Y>. Otherwise the caller gets a ClassCastException.
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): T {
        onDismissListener = listener
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): T {
        onCancelListener = listener
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnShowListener(listener: DialogInterface.OnShowListener?): T {
        onShowListener = listener
        return this as T
    }

    abstract fun build(): U
}
