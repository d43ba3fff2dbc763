/*
 * Reply to topic creation that pairs the required StatusInfo result with topicId, which is
 * nullable and defaults to null when no ID is given.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicCreateResponse(
    @SerializedName("topic_id")
    var topicId: Long? = null,                   // 创建成功后的话题ID
    @SerializedName("status_info")
    var statusInfo: StatusInfo                   // 状态码信息
) : Serializable
