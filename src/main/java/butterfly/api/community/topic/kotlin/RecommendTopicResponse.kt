/*
 * Carries the suggested topics and their status info.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.topic.kotlin.Topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Topics may be null, while statusInfo has no default and must be set.
 */
public data class RecommendTopicResponse(
  @SerializedName("topics")
  public var topics: List<Topic>? = null,
  @SerializedName("status_info")
  public var statusInfo: StatusInfo,
) : Serializable
