/*
 * Fallback strategy for any source type: fillRequest returns without touching the request.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request

/**
 * 不向请求填充任何信息的策略
 */
class NoOpFeedStrategy(private var source: Any?) : FeedStrategy<Any?> {
    override fun fillRequest(
        req: CreateImg2ImgWorkV2Request,
        templateInfo: ArtworkFeedStrategy.TemplateIdInfoType,
    ) {
    }
}
