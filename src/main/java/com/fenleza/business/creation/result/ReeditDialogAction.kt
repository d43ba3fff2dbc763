/*
 * Dialog callback that reports a reedit for its position, then reruns generation; the retry is
 * skipped if the view model is null.
 */
package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.guix.dialog.action.DialogAction

/**
 * 重新编辑Action
 */
internal class ReeditDialogAction(
    private val activity: CreationResultActivity,
    private val position: Int,
    private val stage: FailedStage
) : (DialogAction) -> Unit {
    override fun invoke(action: DialogAction) {
        activity.reportEditError(position,"reedit")
        // Other and Generate both start new art.
        if (stage == FailedStage.GenerateMore) {
            activity.viewModel?.generateMore(true)
        } else {
            activity.viewModel?.generateNewArt(true)
        }
    }
}
