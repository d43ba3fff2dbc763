/*
 * Base for dialog content: subclasses build the view, the style is read from context at
 * construction, and the host TuxDialog is attached later.
 */
package com.bytedance.tux.dialog.internal

import android.content.Context
import android.view.View
import com.bytedance.tux.dialog.TuxDialog

abstract class BaseDialog(protected val context: Context) {
    abstract fun createView(): View
    val style = DialogStyle.obtain(context)

    /**
     * Reading this before attachDialog throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: TuxDialog

    open fun attachDialog(dialog : TuxDialog) {
        this.dialog = dialog
    }
}
