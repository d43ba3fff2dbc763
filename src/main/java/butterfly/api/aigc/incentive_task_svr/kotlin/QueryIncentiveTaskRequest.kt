package butterfly.api.aigc.incentive_task_svr.kotlin

import butterfly.api.common.incentive_task.kotlin.TargetType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 查询激励任务类
 */
data class QueryIncentiveTaskRequest(
    @SerializedName("target_type")
    var targetType: TargetType,
    @SerializedName("config_task_id")
    var configTaskId: Long? = null
) : Serializable
