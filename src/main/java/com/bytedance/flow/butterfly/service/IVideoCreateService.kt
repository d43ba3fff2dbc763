package com.bytedance.flow.butterfly.service

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.news.common.service.manager.IService

/**
 * Declares opening the video creation dialog for a record or creation image, either of which may
 * be null, and runs the callback on confirm.
 */
interface IVideoCreateService : IService {

    fun openVideoCreateDialog(
        record: CreationRecord?,
        creationImg: CreationImage?,
        confirmCallback: (() -> Unit)
    )

}
