/*
 * Carries the avatar crop route's inputs: a required source image url, crop shape settings, and
 * three strings that tag where the edit came from.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvatarCropSchemeModel constructor(
    @RouterField
    @SerializedName("ORIGINAL_URL")
    val ORIGINALURL: String,
    @SerializedName("IS_OVAL")
    val ISOVAL: Boolean? = true,
    @SerializedName("RECT_RATIO")
    val RECTRATIO: Float? = 1.0f,
    @SerializedName("RECT_MARGIN")
    val RECTMARGIN: Int? = 35,
    // 上一个 activity 的 类名 ，目前用于区分图片编辑 的来源
    @SerializedName("previous_activity_name")
    val previousActivityName: String = "",
    // 用于剪裁图片分析用的 imageId
    @SerializedName("image_id")
    val imageId: String = "",
    // 用于区分图片编辑的来源
    @SerializedName("image_come_from")
    val imageComeFrom: String = "",
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH: String = "//profile_avatar_crop"
        /**
         * These constants repeat the keys of the last three fields, so code that reads those
         * entries by key stays in step with the model.
         */
        const val PREVIOUS_ACTIVITY_NAME: String = "previous_activity_name"
        const val IMAGE_ID = "image_id"
        const val IMAGE_COME_FROM = "image_come_from"
    }
}
