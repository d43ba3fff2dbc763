/*
 * Saves the current publish content images through the assem's ResourceSaveHelper and shows the
 * result as a toast. Nothing runs without an activity, and entries without an image are dropped.
 */
package com.fenleza.business.creation.publish.assem

import androidx.lifecycle.lifecycleScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.download.ResourceSaveHelper

internal suspend fun initDownloadBtn(assem: PublishCaptionInputAssem) {
    AssemProviderUtils.findActivity(assem)?.let { appCompatActivity ->
        ResourceSaveHelper.Companion.showResultToast(
            result = assem.resourceSaveHelper.saveCreationImages(
                activity = appCompatActivity,
                images = assem.viewModel.getState().publishContent?.mapNotNull { info -> info.image },
                lifecycleScope = assem.lifecycleScope
            )
        )
    }
}
