/*
 * Carries a topic info result and its status.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.topic.kotlin.Topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The "topics" key maps to a single Topic, not a list, and defaults to null.
 */
public data class GetTopicInfoResponse(
  @SerializedName("topics")
  public var topics: Topic? = null,
  @SerializedName("status_info")
  public var statusInfo: StatusInfo,
) : Serializable
