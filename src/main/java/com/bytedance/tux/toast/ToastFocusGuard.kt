package com.bytedance.tux.toast

import android.app.Activity
import android.app.Dialog
import android.widget.PopupWindow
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

    private var guarded: WeakReference<PopupWindow>? = null

    fun setFocusedDialog(dialog: Dialog) {
        focusedDialog = WeakReference(dialog)
        onFocusMoved()
    }

    fun clearFocusedDialog() {
        focusedDialog = null
    }

    /**
     * Keeps a focusable toast to the window it was shown in: once another dialog or sheet takes
     * focus, the toast goes.
     */
    fun guard(toast: PopupWindow) {
        guarded = WeakReference(toast)
    }

    private fun onFocusMoved() {
        val toast = guarded?.get() ?: return
        guarded = null
        if (toast.isShowing) toast.dismiss()
    }

    /** A sheet gained focus. */
    fun attach(dialog: Dialog) = setFocusedDialog(dialog)

    /** A sheet lost focus. */
    fun detach() = clearFocusedDialog()

    fun onFocusGained(activity: Activity) {
        focusedActivity = WeakReference(activity)
    }

    fun onFocusLost() {
        focusedActivity = focusedActivity?.takeIf { it.get() != null }
    }
}
