/*
 * Request to unfollow one topic, identified only by its required numeric ID.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicFollowCancelRequest(
    @SerializedName("topic_id")
    var topicId: Long      // 需要取消关注的话题ID
) : Serializable
