/*
 * Carries the scene type and user info for the AI group photo route. Gson reads both from their
 * snake_case keys, and getPath returns the shared PATH constant.
 */
package com.fenleza.fly.roma

import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AIGroupPhotoSchemaModel(
    @SerializedName("scene_type")
    var scene: EditionSceneType? = null,
    @SerializedName("user_info")
    val userInfo: UserInfo? = null,
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH: String = "//ai_group_photo"
    }

}
