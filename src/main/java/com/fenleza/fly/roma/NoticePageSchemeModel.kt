/*
 * Holds an optional map of extra string parameters under the JSON key schema_extra_params, and
 * returns its fixed path through getPath.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NoticePageSchemeModel(
    @SerializedName("schema_extra_params")
    var schemaExtraParams: Map<String, String>? = null
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//notice_center"
        /**
         * Neither of these key names is a field of this model.
         */
        const val ENTER_NOTICE_ID = "notice_id"
        const val ENTER_NOTICE_INFO = "notice_info"
    }

    override fun getPath(): String = PATH

}
