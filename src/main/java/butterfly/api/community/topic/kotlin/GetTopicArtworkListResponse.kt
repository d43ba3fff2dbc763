/*
 * Holds one page of a topic's artworks with the cursor, has_more flag and status info.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only artworks is nullable; cursor, hasMore and statusInfo must be supplied.
 */
public data class GetTopicArtworkListResponse(
  @SerializedName("artworks")
  public var artworks: List<Artwork>? = null,
  @SerializedName("cursor")
  public var cursor: String,
  @SerializedName("has_more")
  public var hasMore: Boolean,
  @SerializedName("status_info")
  public var statusInfo: StatusInfo,
) : Serializable
