/*
 * Declares a callback that receives a Dialog instance through onDialog.
 */
package com.bytedance.tux.status.loading

import android.app.Dialog

interface DialogCallback {
    fun onDialog(dialog: Dialog)
}
