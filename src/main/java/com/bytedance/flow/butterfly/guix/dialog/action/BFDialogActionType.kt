package com.bytedance.flow.butterfly.guix.dialog.action

/**
 * The look of a dialog button; ActionButtonGroup styles and orders its buttons by it.
 */
enum class BFDialogActionType {
    PRIMARY,
    PRIMARY_DISABLED,
    SECONDARY,
    SECONDARY_DISABLED,
    DESTRUCTIVE,
    DESTRUCTIVE_DISABLED
}
