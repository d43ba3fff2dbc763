/*
 * Opens the share tips flow for one image and, on success, marks the activity's result as saved so
 * that later calls stop early.
 */
package com.fenleza.business.creation.result

import android.view.ViewGroup
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.news.common.service.manager.ext.ServiceLocator

/**
 * Shares [image] through [IShareService] unless [activity] already did so; marks the activity
 * once the share service reports success.
 */
internal class ShareCreationAction(
    private val activity: CreationResultActivity,
    private val image: CreationImage
) {

    fun shareCreation(): Boolean {
        // Once resultSaved is set, every later call returns false without asking the share
        // service.
        if (activity.resultSaved) return false
        val shareService: IShareService? = ServiceLocator.getService(IShareService::class)

        var shouldSave: Boolean = false
        if (shareService != null) {
            // This is null when the window is missing or its decor view is not a ViewGroup.
            var decorView: ViewGroup? = activity.window?.decorView as? ViewGroup
            val fetchedRecord = activity.viewModel?.getFetchedRecord()
            // Comparing with == true counts a null or false answer as not saved.
            shouldSave = shareService.jumpShareTipsIntro(true, activity, decorView, record = fetchedRecord, imgId = image.imgId) == true
        }

        if (shouldSave) {
            activity.resultSaved = true
            return true
        }
        return false
    }
}
