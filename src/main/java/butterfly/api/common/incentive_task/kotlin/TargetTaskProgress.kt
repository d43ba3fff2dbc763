/*
 * Optional current stage and its start time, nested in IncentiveTask as task_progress; both
 * default to null.
 */
package butterfly.api.common.incentive_task.kotlin

import com.google.gson.annotations.SerializedName

data class TargetTaskProgress(
	@SerializedName("current_stage")
	var currentStage: Long? = null,

	@SerializedName("current_stage_start_time")
	var currentStageStartTime: Long? = null

) : java.io.Serializable{}
