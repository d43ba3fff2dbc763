/*
 * Route parameters for the record history list: a single need_redirect flag for Gson, with getPath
 * returning the fixed route.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordHistoryListSchemeModel(
    @SerializedName("need_redirect")
    var needRedirect: Boolean = true
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//record_history_list"
    }
}
