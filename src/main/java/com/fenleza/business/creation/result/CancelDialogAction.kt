package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.guix.dialog.action.DialogAction

/**
 * Handles the cancel action of the dialog. Requires [activity] to close the screen and report
 * the outcome, and the current [imageIndex] for the report.
 */
internal class CancelDialogAction(
    private val activity: CreationResultActivity,
    private val imageIndex: Int
) : (DialogAction) -> Unit {

    /**
     * Finishes without an index and reports afterwards, the reverse order of the abort action.
     */
    fun onCancelAction(action: DialogAction) {
        activity.finishWithResult()
        activity.reportEditError(imageIndex, "cancel")
    }

    override fun invoke(action: DialogAction) {
        onCancelAction(action)
    }
}
