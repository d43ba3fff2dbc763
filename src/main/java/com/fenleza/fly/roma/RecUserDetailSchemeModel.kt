/*
 * Carries a nullable scene key, mapped from the JSON key scene_key and tagged with RouterField,
 * and returns its fixed path; the key has no default.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecUserDetailSchemeModel(
    @field:RouterField
    @SerializedName("scene_key")
    val sceneKey: String?
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//rec_user_detail"
    }

    override fun getPath(): String = PATH
}
