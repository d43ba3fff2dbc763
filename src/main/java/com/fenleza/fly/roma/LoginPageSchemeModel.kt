/*
 * Parameterless route model for the login path; getPath returns the PATH constant, and no fields
 * are carried.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

class LoginPageSchemeModel() : SchemeModel, Serializable {
    companion object {
        const val PATH = "//login"
    }

    override fun getPath(): String {
        return PATH
    }
}
