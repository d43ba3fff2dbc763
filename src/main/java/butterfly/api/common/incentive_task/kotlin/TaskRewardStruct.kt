/*
 * Describes one reward by id, name, type, count and description, all required by the constructor,
 * while relation_id and reward_status default to null and may be absent.
 */
package butterfly.api.common.incentive_task.kotlin

import com.google.gson.annotations.SerializedName

data class TaskRewardStruct(
    @SerializedName("reward_id")
    var rewardId: Long,

    @SerializedName("reward_name")
    var rewardName: String,

    @SerializedName("reward_type")
    var rewardType: RewardType,

    @SerializedName("reward_num")
    var rewardNum: Long,

    @SerializedName("reward_desc")
    var rewardDesc: String,

    @SerializedName("relation_id")
    var relationId: String? = null,

    @SerializedName("reward_status")
    var rewardStatus: RewardStatus? = null
) : java.io.Serializable{

}
