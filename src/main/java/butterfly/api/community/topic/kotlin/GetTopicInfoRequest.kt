/*
 * Names the topic, by its topic_id, whose info is requested.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

public data class GetTopicInfoRequest(
  @SerializedName("topic_id")
  public var topicId: Long,
) : Serializable
