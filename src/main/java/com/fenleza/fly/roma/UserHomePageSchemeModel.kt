/*
 * Scheme model for the user home page route, with a required user id marked as a router field,
 * plus an optional artwork id, entry type and tab.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserHomePageSchemeModel(
    @RouterField
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("artwork_id")
    val artworkId: Long? = null,
    @SerializedName("enter_type")
    val enterType: EnterType? = EnterType.UnKnown,
    @SerializedName("tab")
    val tab: String? = null
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//user_home_page"
    }

    /**
     * Gson reads and writes these constants as the strings "1" and "2" rather than as their names.
     */
    enum class EnterType {
        @SerializedName("1")
        Reflux,

        @SerializedName("2")
        UnKnown,
    }

    override fun getPath() = PATH
}
