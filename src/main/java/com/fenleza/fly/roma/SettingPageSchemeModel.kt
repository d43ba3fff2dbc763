/*
 * Parameterless route model for the settings page; every instance resolves to the //setting path.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

/**
 *  跳转设置页面
 */
class SettingPageSchemeModel(
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//setting"
    }
}
