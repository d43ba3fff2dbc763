/*
 * Reply to a user report, carrying only the status result under the status_info key.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportUserResponse(
    /**
     * 状态信息
     */
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
