/*
 * Fills an image-to-image creation request from an artwork feed source. It always writes the
 * source artwork id and the resource id. The resource's template id goes into the template list,
 * into the parent template, or nowhere, depending on the template info type.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateIdOrNull

class ArtworkFeedStrategy(private val resource: ArtworkResource?, artwork: Artwork?) :
    ArtworkStrategyBase() {

    var artwork: Artwork? = artwork
        private set

    enum class TemplateIdInfoType {
        NULL,
        TEMPLATE_ID,
        PARENT_TEMPLATE_ID,
        BOTH,
    }

    override fun fillRequest(
        req: CreateImg2ImgWorkV2Request,
        templateInfo: TemplateIdInfoType,
    ) {
        req.srcArtworkId = artwork?.artworkId
        req.srcResourceId = resource?.resourceId
        // 只有 PARENT_TEMPLATE_ID 时才带上父模板 id，其余情况清空
        var parentTemplateId: Long? = null
        // Example: with a resource template id of 7, PARENT_TEMPLATE_ID gives templateId null and
        // parentTemplateId 7, and TEMPLATE_ID gives templateId [7] and parentTemplateId null; NULL
        // and BOTH clear both.
        when (templateInfo) {
            TemplateIdInfoType.TEMPLATE_ID -> {
                req.templateId = resource?.getTemplateIdOrNull()?.let { listOf(it) }
            }
            TemplateIdInfoType.PARENT_TEMPLATE_ID -> {
                req.templateId = null
                parentTemplateId = resource?.getTemplateIdOrNull()
            }
            else -> {
                req.templateId = null
            }
        }
        req.parentTemplateId = parentTemplateId
    }
}
