/*
 * Parameterless route model for the search page; every instance resolves to the //search path.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

/**
 *  跳转搜索页
 */
class SearchSchemaModel(
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//search"
    }
}
