/*
 * Carries a current-time value and a from-login flag, mapped from the JSON keys cur_time and
 * from_login, and returns its fixed path through getPath.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginVerifyAgeSchemeModel(
    @field:RouterField
    @SerializedName("cur_time")
    val curTime: Long = 0,
    @field:RouterField
    @SerializedName("from_login")
    val fromLogin: Boolean = true
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//login_verify_age"
    }

    override fun getPath(): String = PATH
}
