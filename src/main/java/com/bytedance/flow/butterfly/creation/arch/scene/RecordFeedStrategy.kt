/*
 * Fills a creation request from a shared record. The template id comes from the record, and the
 * share record id and source image id come from the image wrapper. Each is null when its source is
 * null, and the template info type is ignored.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.creation.arch.input.CreationImageWrapper

class RecordFeedStrategy(
    private val imageWrapper: CreationImageWrapper?,
    shareRecord: CreationRecord?,
) : RecordStrategyBase() {

    var shareRecord: CreationRecord? = shareRecord
        private set

    override fun fillRequest(
        req: CreateImg2ImgWorkV2Request,
        templateInfo: ArtworkFeedStrategy.TemplateIdInfoType,
    ) {
        req.templateId = shareRecord?.templateId
        req.shareRecordId = imageWrapper?.shareRecordId
        req.srcImageId = imageWrapper?.creationImage?.imgId
    }
}
