/*
 * Carries the optional inputs for the dress-up edit screen, each read from the JSON key in its
 * SerializedName annotation. As a SchemeModel it answers getPath with PATH, and as a Serializable
 * it can be passed through Java serialization.
 */
package com.fenleza.business.creation.dressup.main.activity

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so callers may leave any of them out.
 */
data class DressUpActivityModel(
    @SerializedName("work_id")
    val workId: Long? = null,
    @SerializedName("main_image")
    val mainImage: String? = null,
    @SerializedName("clothes_image")
    val clothesImage: String? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    /** 上一轮换装记录id */
    @SerializedName("last_portrait_record")
    val lastPortraitRecord: String? = null,
    /** 分享结果的记录id */
    @SerializedName("share_record_id")
    val shareRecordId: Long? = null,
    @SerializedName("artwork")
    val artwork: Artwork? = null,
    @SerializedName("recommend_from")
    val recommendFrom: String? = null,
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//dress_up_edit"
    }

    override fun getPath() = PATH
}
