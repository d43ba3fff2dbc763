/*
 * Request to report one topic by ID, with a free-text reason that may be left null.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicReportRequest(
    @SerializedName("topic_id")
    var topicId: Long,      // 被举报的话题ID
    @SerializedName("reason")
    var reason: String? = null // 举报原因（选填）
) : Serializable
