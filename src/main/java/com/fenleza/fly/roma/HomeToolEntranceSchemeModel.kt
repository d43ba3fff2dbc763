/*
 * Parameterless route model: getPath returns the PATH constant, and the class defines no fields to
 * pass.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

class HomeToolEntranceSchemeModel() : SchemeModel, Serializable {
    companion object {
        const val PATH = "//home_tool_entrance"
    }

    override fun getPath(): String {
        return PATH
    }
}
