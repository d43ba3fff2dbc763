/*
 * Carries the parameters of a paged topic artwork request as Gson-mapped JSON fields.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only topicId and scene are required; cursor, count and historyImageIds default to null.
 */
public data class GetTopicArtworkListRequest(
  @SerializedName("topic_id")
  public var topicId: Long,
  @SerializedName("scene")
  public var scene: TopicArtworkListScene,
  @SerializedName("cursor")
  public var cursor: String? = null,
  @SerializedName("count")
  public var count: Int? = null,
  @SerializedName("history_image_ids")
  public var historyImageIds: List<Long>? = null,
) : Serializable
