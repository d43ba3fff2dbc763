/*
 * Page of recent CreationRecord entries with a status and an integer share bonus quota.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRecentRecordResponse (
  @SerializedName("records")
  var records: List<CreationRecord>, 
  @SerializedName("share_bonus_quota")
  var shareBonusQuota: Int, 
  @SerializedName("cursor")
  var cursor: String? = null, 
  @SerializedName("has_more")
  var hasMore: Boolean? = null, 
  @SerializedName("status_info")
  var statusInfo: StatusInfo
): Serializable
