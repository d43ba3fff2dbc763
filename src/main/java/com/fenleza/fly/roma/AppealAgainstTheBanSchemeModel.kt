/*
 * Carries only a user id for the ban appeal route; the id is marked with RouterField and falls
 * back to 0L when not given.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppealAgainstTheBanSchemeModel constructor(
    @RouterField
    @SerializedName("uid")
    val uid: Long = 0L
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH
    companion object {
        const val PATH: String = "//appeal_against_the_ban"
    }
}
