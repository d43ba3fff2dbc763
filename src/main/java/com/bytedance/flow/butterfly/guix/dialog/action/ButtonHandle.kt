/*
 * Holds one button's type, label, click callback, enabled flag and bind hook, plus every TuxButton
 * created from it.
 */
package com.bytedance.flow.butterfly.guix.dialog.action

import com.bytedance.tux.button.TuxButton

class ButtonHandle(val actionType: BFDialogActionType, var text: CharSequence, val onClickListener: ((DialogAction) -> Unit)?) {
    val buttons = mutableListOf<TuxButton>()
    var onBind: ((TuxButton) -> Unit)? = null
    var enabled = true
}
