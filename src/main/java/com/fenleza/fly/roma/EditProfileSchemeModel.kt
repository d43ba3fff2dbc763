/*
 * Parameterless route model: getPath returns the PATH constant, and instances hold no state of
 * their own.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

class EditProfileSchemeModel() : SchemeModel, Serializable {
    companion object {
        const val PATH = "//profile_edit_page"
    }

    override fun getPath(): String {
        return PATH
    }

}
