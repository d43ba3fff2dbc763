/*
 * Contract for copying feed-source details into an image-to-image creation request, guided by a
 * template info type.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request

/**
 * 在微作品或者作品feed场景的透传信息抽象
 */
interface FeedStrategy<Source> {
    fun fillRequest(
        req: CreateImg2ImgWorkV2Request,
        templateInfo: ArtworkFeedStrategy.TemplateIdInfoType,
    )
}
