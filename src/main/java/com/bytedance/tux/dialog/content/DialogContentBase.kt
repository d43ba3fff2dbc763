/*
 * BaseDialog subclass that requires dialog content to accept a title, which may be null.
 */
package com.bytedance.tux.dialog.content

import android.content.Context
import com.bytedance.tux.dialog.internal.BaseDialog

abstract class DialogContentBase(context: Context) : BaseDialog(context) {
    abstract fun setTitle(title: CharSequence?)
}
