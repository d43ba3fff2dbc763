/*
 * Carries a new topic's name and optional description, which Gson writes under the JSON keys named
 * in the annotations.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicCreateRequest(
    @SerializedName("topic")
    var topic: String,         // 话题名称
    @SerializedName("description")
    var description: String? = null // 话题描述（选填）
) : Serializable
