package com.bytedance.flow.butterfly.mob

import butterfly.api.common.artwork.kotlin.Artwork
import org.json.JSONObject

/**
 * The event params that describe an artwork, added to [base] (a new object when null).
 */
object ArtworkMobHelper {

    fun buildParams(base: JSONObject?, artwork: Artwork): JSONObject {
        return (base ?: JSONObject()).apply {
            put("artwork_id", artwork.baseInfo.artworkId)
            put("artwork_author_uid", artwork.baseInfo.creator.userId)
            put("template_id", artwork.baseInfo.templateId)
            put("artwork_type", artwork.baseInfo.type.value)
        }
    }
}
