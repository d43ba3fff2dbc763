/*
 * Response giving the user's AI creation count, an optional string-keyed map of QuotaEntity
 * values, and status info.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * quota and statusInfo have no default; quotaV2 defaults to null.
 */
data class GetCreationQuotaResponse(
    /**
     * 用户AI创作次数
     **/
    @SerializedName("quota")
    var quota: Int,
    @SerializedName("quota_v2")
    var quotaV2: Map<String, QuotaEntity>? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
