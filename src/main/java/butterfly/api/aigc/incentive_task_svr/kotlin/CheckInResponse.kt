package butterfly.api.aigc.incentive_task_svr.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 完成签到任务-Response
 */
data class CheckInResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
