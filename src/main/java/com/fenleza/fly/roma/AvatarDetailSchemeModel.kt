/*
 * Describes the avatar detail route by an avatar url and a digital assets flag, both marked with
 * RouterField; the flag defaults to true, while the url must always be passed, even as null.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvatarDetailSchemeModel(
    @RouterField
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @RouterField
    @SerializedName("has_digital_assets")
    val hasDigitalAssets: Boolean = true,
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH: String = "//profile_avatar_detail"
    }
}
