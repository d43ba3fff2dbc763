package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Response class for CreateImg2ImgWork
 */
data class CreateImg2ImgWorkResponse (
    @SerializedName("work_id")
    var workId : Long? = null,

    @SerializedName("record_id")
    var recordId : Long? = null,

    @SerializedName("status_info")
    var statusInfo : StatusInfo
) : Serializable
