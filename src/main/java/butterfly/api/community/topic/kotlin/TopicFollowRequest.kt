/*
 * Request to follow one topic, with the same single topic_id shape as the unfollow request.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicFollowRequest(
    @SerializedName("topic_id")
    var topicId: Long      //关注的话题ID
) : Serializable
