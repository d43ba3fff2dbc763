/*
 * Reply to a follow request; like the unfollow reply, it holds only a required StatusInfo.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicFollowResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo // 状态码信息
) : Serializable
