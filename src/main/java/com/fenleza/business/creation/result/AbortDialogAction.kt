package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.guix.dialog.action.DialogAction

/**
 * Handles the abort action of the dialog: reports "abort" for [imageIndex] and finishes
 * [activity] with that index.
 */
internal class AbortDialogAction(
    private val activity: CreationResultActivity,
    private val imageIndex: Int
) : (DialogAction) -> Unit {

    /**
     * Reports before finishing and passes imageIndex to finishWithResult, whereas cancel finishes
     * with no index.
     */
    fun onAbortAction(action: DialogAction) {
        activity.reportEditError(imageIndex, "abort")
        activity.finishWithResult(imageIndex)
    }

    override fun invoke(action: DialogAction) {
        onAbortAction(action)
    }
}
