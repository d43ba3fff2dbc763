package com.bytedance.flow.butterfly.guix.dialog.action

import com.bytedance.flow.butterfly.guix.dialog.BFDialog

/**
 * One button's action, at its position in the group; a click dismisses the dialog unless the
 * action is set not to.
 */
class DialogAction(val index: Int) {
    var dialog: BFDialog? = null
        private set

    private var dismissOnClick = true

    fun bindDialog(dialog: BFDialog) {
        this.dialog = dialog
    }

    fun isDismissOnClick(): Boolean = dismissOnClick

    fun setDismissOnClick(dismiss: Boolean) {
        dismissOnClick = dismiss
    }
}
