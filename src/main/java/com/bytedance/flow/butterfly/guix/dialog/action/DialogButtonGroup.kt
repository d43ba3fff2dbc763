/*
 * Builder extensions that configure a new ActionButtonGroup with the block, add it as content and
 * return the builder for chaining. buttonGroup only delegates.
 */
package com.bytedance.flow.butterfly.guix.dialog.action

import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2

fun DialogBuilder2.withButtonGroup(buttonGroup: ActionButtonGroup.() -> Unit): DialogBuilder2 {
    ActionButtonGroup(context).also {
        buttonGroup.invoke(it)
        addContent(it)
    }
    return this
}

fun DialogBuilder2.buttonGroup(buttonGroup: ActionButtonGroup.() -> Unit): DialogBuilder2 = withButtonGroup(buttonGroup)
