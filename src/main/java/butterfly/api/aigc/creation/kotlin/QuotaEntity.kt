/*
 * Describes a feature quota as Gson reads it: the feature flag and total quota are required, while
 * used quota and whitelist membership may be null.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuotaEntity(
    @SerializedName("has_feature")
    var hasFeature: Boolean,
    @SerializedName("total_quota")
    var totalQuota: Int,
    @SerializedName("used_quota")
    var usedQuota: Int? = null,
    @SerializedName("is_in_white_list")
    var isInWhiteList: Boolean? = null
) : Serializable
