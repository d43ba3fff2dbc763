package com.bytedance.tux.toast

import android.app.Activity
import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * Knows which window has focus, the activity's or a dialog's or sheet's above it, so a toast is
 * shown in the window the user sees.
 */
object ToastFocusGuard {
    private var focusedActivity: WeakReference<Activity>? = null
    private var focusedDialog: WeakReference<Dialog>? = null

    /** The focused dialog or sheet, if one has focus. */
    fun focusedDialog(): Dialog? = focusedDialog?.get()

    /** The activity that had focus last. */
    fun focusedActivity(): Activity? = focusedActivity?.get()

    fun setFocusedDialog(dialog: Dialog) {
        focusedDialog = WeakReference(dialog)
    }

    fun clearFocusedDialog() {
        focusedDialog = null
    }

    /** A sheet gained focus. */
    fun attach(dialog: Dialog) = setFocusedDialog(dialog)

    /** A sheet lost focus. */
    fun detach() = clearFocusedDialog()

    fun onFocusGained(activity: Activity) {
        focusedActivity = WeakReference(activity)
    }

    fun onFocusLost() {
        focusedActivity = null
    }
}
