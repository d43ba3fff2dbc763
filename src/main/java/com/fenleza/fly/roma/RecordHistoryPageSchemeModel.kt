/*
 * Route parameters for a record history page, keyed by work_id; when omitted from the constructor,
 * workId is 0 rather than null.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordHistoryPageSchemeModel(
    @SerializedName("work_id")
    val workId: Long? = 0
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//record_history"
    }
}
