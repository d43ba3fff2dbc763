/*
 * Ranks button handles by action type for display order. sortedWith is stable, so handles of one
 * type keep their insertion order until the final reverse flips them.
 */
package com.bytedance.flow.butterfly.guix.dialog.action

/**
 * Orders destructive, then primary, then secondary buttons, and returns the result reversed.
 */
fun sortByType(oldButtonHandles: List<ButtonHandle>): MutableList<ButtonHandle> {
    return oldButtonHandles.sortedWith(compareBy { typeOrder(it.actionType) }).toMutableList().apply {
        reverse()
    }
}

private fun typeOrder(type: BFDialogActionType): Int {
    return when (type) {
        BFDialogActionType.PRIMARY, BFDialogActionType.PRIMARY_DISABLED -> 1
        BFDialogActionType.SECONDARY, BFDialogActionType.SECONDARY_DISABLED -> 2
        // Destructive ranks lowest, so it comes last after the reverse.
        BFDialogActionType.DESTRUCTIVE, BFDialogActionType.DESTRUCTIVE_DISABLED -> 0
    }
}
