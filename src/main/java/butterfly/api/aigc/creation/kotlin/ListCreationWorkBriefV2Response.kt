/*
 * Holds one page of creation work briefs with a has-more flag, a cursor string and a status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListCreationWorkBriefV2Response(
  @SerializedName("has_more")
  var hasMore: Boolean,
  @SerializedName("next_cursor")
  var nextCursor: String,
  @SerializedName("creation_works")
  var creationWorks: List<CreationWorkBrief>? = null,
  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
