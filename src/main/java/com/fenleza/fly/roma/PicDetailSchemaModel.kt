/*
 * Carries nullable record and work ids plus a top margin, and returns its fixed path through
 * getPath.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PicDetailSchemaModel(
    @SerializedName("record_id")
    val recordId: Long?,
    @SerializedName("work_id")
    val workId: Long?,
    @SerializedName("margin_top")
    val marginTop: Int? = 0
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//pic_detail"
    }

    override fun getPath(): String = PATH
}
