package com.bytedance.ies.xbridge.base.runtime.depend

import android.content.Context
import android.content.DialogInterface

/**
 * A dialog that a page asks for: its texts, its buttons' listeners and whether it can be
 * dismissed from outside.
 */
data class DialogBuilder(
    val context: Context,
    val title: String,
    val content: String,
    val confirmText: String,
    val confirmListener: DialogInterface.OnClickListener?,
    val cancelText: String?,
    val cancelListener: DialogInterface.OnClickListener?,
    val maskListener: DialogInterface.OnCancelListener?,
    val cancelable: Boolean
)
