/*
 * Carries a re-create reply: an optional submission id and a required status, mapped from
 * snake_case JSON keys.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReCreateResponse (
    @SerializedName("submit_id")
    var submitId: Long? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
