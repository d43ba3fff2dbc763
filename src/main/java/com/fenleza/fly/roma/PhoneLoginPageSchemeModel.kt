/*
 * Carries a nullable dialog flag and a nullable tea_params string, and returns its fixed path
 * through getPath.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneLoginPageSchemeModel(
    @SerializedName("is_dialog") val isDialog: Boolean?,
    @SerializedName("tea_params") val teaParams: String?
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//phone_login"
        /**
         * Same key name as the SerializedName on teaParams.
         */
        const val TEA_PARAMS = "tea_params"
    }

    override fun getPath(): String = PATH
}
