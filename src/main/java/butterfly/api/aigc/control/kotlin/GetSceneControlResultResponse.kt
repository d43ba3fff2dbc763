package butterfly.api.aigc.control.kotlin

import butterfly.api.common.control_common.kotlin.ControlResult
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    分场景介质管控结果查询响应
data class GetSceneControlResultResponse (
    // 管控结果
    @SerializedName("control_result")
        var controlResult: ControlResult? = null,
    @SerializedName("status_info")
        var statusInfo: StatusInfo,
): Serializable
