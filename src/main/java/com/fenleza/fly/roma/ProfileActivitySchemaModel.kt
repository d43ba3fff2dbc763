/*
 * Holds one mutable flag, mapped from show_edit_profile_dialog, and returns its fixed path through
 * getPath.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileActivitySchemaModel(
    @SerializedName("show_edit_profile_dialog")
    var showEditProfileDialog: Boolean = false
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//profile"
    }

    override fun getPath(): String = PATH

}
