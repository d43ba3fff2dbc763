/*
 * Route parameters for the second reference image adjust page: image, degree and avatar list all
 * default to null, and slide_anim_from_bottom defaults to false.
 */
package com.fenleza.fly.roma

import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefImgAdjustSchemaModelV2(
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("degree")
    val degree: Degree? = null,
    @SerializedName("avatar_list")
    val avatarList: List<AvatarParams>? = null,
    @SerializedName("slide_anim_from_bottom")
    val slideAnimFromBottom: Boolean = false,
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//ref_img_adjust_v2"

        /**
         * Extra key string kept beside PATH; it is not one of the model's serialized fields.
         */
        const val IMAGE_INFO = "image_info"
    }
}
