package com.bytedance.flow.butterfly.guix.dialog.action

import android.content.Context
import com.bytedance.flow.butterfly.guix.dialog.internal.DialogViewProvider

/**
 * The dialog's action area content: its buttons report clicks through clickHandler, which
 * dismisses the dialog.
 */
abstract class ActionContent(context: Context) : DialogViewProvider(context) {

    fun interface ClickHandler {
        fun onClick(index: Int)
    }

    fun clickHandler(): ClickHandler = ClickHandler { dialog.dismiss() }
}
