/*
 * Describes one task bound to a target, with start, end and optional finish times, a status,
 * optional progress and display info, and a version number.
 */
package butterfly.api.common.incentive_task.kotlin

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each property to its snake_case JSON key.
 */
data class IncentiveTask (
    @SerializedName("id")
    var id: Long,

    @SerializedName("task_id")
	var taskId: Long,

    @SerializedName("target_id")
	var targetId: Long,

	@SerializedName("target_type")
	var targetType: TargetType,

    @SerializedName("start_time")
	var startTime: Long,

	@SerializedName("end_time")
	var endTime: Long,

	@SerializedName("task_status")
	var taskStatus: TargetTaskStatus,

	@SerializedName("task_progress")
	var taskProgress: TargetTaskProgress? = null,

	@SerializedName("finish_time")
	var finishTime: Long? = null,

	@SerializedName("version")
	var version: Long,

	@SerializedName("task_show_info")
	var taskShowInfo: TaskShowConfig? = null

) : java.io.Serializable{}
