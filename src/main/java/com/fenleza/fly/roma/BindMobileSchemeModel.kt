/*
 * Carries no parameters; getPath returns the fixed PATH string, so the model identifies a single
 * route and nothing more.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

class BindMobileSchemeModel() : SchemeModel, Serializable {
    companion object {
        const val PATH = "//profile_bind_mobile"
    }

    override fun getPath(): String {
        return PATH
    }
}
