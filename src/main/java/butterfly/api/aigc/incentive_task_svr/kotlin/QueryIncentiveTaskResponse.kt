package butterfly.api.aigc.incentive_task_svr.kotlin

import butterfly.api.common.incentive_task.kotlin.IncentiveTask
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 查询激励任务-Response
 */
data class QueryIncentiveTaskResponse(
    @SerializedName("task_list")
    var taskList: List<IncentiveTask>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
