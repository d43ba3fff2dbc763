/*
 * Carries a nullable avatar URL, mapped from the JSON key avatar_url and tagged with RouterField,
 * and returns its fixed path; callers must pass the URL, even as null.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OtherAvatarDetailSchemeModel(
    @field:RouterField
    @SerializedName("avatar_url")
    val avatarUrl: String?
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//other_avatar_detail"
    }

    override fun getPath(): String = PATH
}
