/*
 * Has the same fields and JSON keys as CreateText2ImgWorkResponse, declared as a separate
 * Serializable type.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The ids are nullable, but statusInfo needs a value at construction because it has no default.
 */
data class CreateText2ImgWorkV2Response(
    @SerializedName("work_id")
    var workId: Long? = null,
    @SerializedName("record_id")
    var recordId: Long? = null,
    @SerializedName("submit_id")
    var submitId: Long? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
