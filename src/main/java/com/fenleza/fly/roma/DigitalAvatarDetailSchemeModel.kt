/*
 * Pairs the fixed PATH route with two optional avatar strings, which Gson reads and writes under
 * the avatar_url and avatar_uri keys.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to null, so an instance can be built with no arguments, and data-class
 * equality and copy cover both fields.
 */
data class DigitalAvatarDetailSchemeModel(
        @RouterField
        @SerializedName("avatar_url")
        val avatarUrl: String? = null,

        @RouterField
        @SerializedName("avatar_uri")
        val avatarUri: String? = null
) : SchemeModel, Serializable {

    companion object {
        const val PATH = "//digital_avatar_detail"
    }

    override fun getPath(): String {
        return PATH
    }
}
