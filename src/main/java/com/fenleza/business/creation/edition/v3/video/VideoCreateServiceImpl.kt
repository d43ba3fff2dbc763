/*
 * Opens the video creation dialog over the current top activity and passes it the record, the
 * image and the confirm callback.
 */
package com.fenleza.business.creation.edition.v3.video

import android.content.Context
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.service.IVideoCreateService
import com.bytedance.flow.butterfly.util2.ActivityStack

class VideoCreateServiceImpl : IVideoCreateService {
    override fun openVideoCreateDialog(
        creationRecord: CreationRecord?,
        creationImg: CreationImage?,
        confirmCallback: () -> Unit
    ) {
        val act = ActivityStack.getValidTopActivity() as Context
        // If no fragment activity is found or its fragment manager is null, no dialog is shown and
        // confirmCallback is never passed on.
        act.findFragmentActivity()?.let { activity ->
            activity.supportFragmentManager?.let { fm ->
                VideoCreateDialog().apply {
                    // The data is set before show, so the dialog already holds it when it is added
                    // under the tag VideoCreateDialog.
                    setCreationData(creationRecord, creationImg, confirmCallback)
                }.show(fm, "VideoCreateDialog")
            }
        }
    }
}
