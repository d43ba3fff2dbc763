/*
 * Holds the AI painting route's arguments under Gson snake_case keys, and getPath returns the PATH
 * constant as the route string.
 */
package com.fenleza.fly.roma

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so AIPaintingSchemaModel() with no arguments is valid and yields
 * false and four nulls.
 */
data class AIPaintingSchemaModel(
    @SerializedName("is_reuse_scene")
    var isReuseScene: Boolean = false,
    @SerializedName("artwork")
    var artwork: Artwork? = null,
    @SerializedName("record")
    var record: CreationRecord? = null,
    @SerializedName("share_record_id")
    val shareRecordId: Long? = null,
    @SerializedName("recommend_from")
    val recommendFrom: String? = null,

    ) : SchemeModel, Serializable {
    override fun getPath(): String = PATH
    companion object {
        const val PATH: String = "//ai_painting"
    }

}
