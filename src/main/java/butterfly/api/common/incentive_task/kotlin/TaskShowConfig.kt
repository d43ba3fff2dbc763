/*
 * Holds a task's display title, subtitle and reward list; Gson maps each field to its snake_case
 * JSON key, and every field may be null.
 */
package butterfly.api.common.incentive_task.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskShowConfig (
  @SerializedName("title") var title: String? = null,
  @SerializedName("sub_title") var subTitle: String? = null,
  // 展示奖励列表
  @SerializedName("show_reward_list") var showRewardList: kotlin.collections.List<TaskRewardStruct>? = null
): Serializable
