/*
 * Pairs the fixed PATH route with an avatar's URL, creation time and id. Gson maps each value from
 * the snake_case key named in its SerializedName.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so every call site must supply all three values and pass null
 * explicitly where one is absent.
 */
data class DigitalAvatarManageSchemeModel(
        @RouterField
        @SerializedName("avatar_url")
        val avatarUrl: String?,

        @RouterField
        @SerializedName("create_time")
        val createTime: Long?,

        @RouterField
        @SerializedName("avatar_id")
        val avatarId: Long?
) : SchemeModel, Serializable {

    companion object {
        const val PATH = "//digital_avatar_manage"
    }

    override fun getPath(): String {
        return PATH
    }
}
