/*
 * Carries the result of an image-to-image creation call as a Gson-mapped, Serializable record: ids
 * for the work, the record and the submission, a count of generated images, and a status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only statusInfo has no default, so Kotlin callers must always pass it in; the other fields may
 * stay null.
 */
data class CreateImg2ImgWorkV2Response(
    @SerializedName("work_id")
    var workId: Long? = null,
    @SerializedName("record_id")
    var recordId: Long? = null,
    @SerializedName("gen_img_cnt")
    var genImgCnt: Int? = null,
    @SerializedName("submit_id")
    var submitId: Long? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
