/*
 * Response describing video quota for a scene: whether the scene is active, the total and used
 * quota, and whitelist membership.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * None of the five fields has a default, so construction must pass every value.
 */
data class GetCreationVideoQuotaResponse(
    /**
     * 该场景是否激活
     **/
    @SerializedName("has_feature")
    var hasFeature: Boolean,

    /**
     * 总配额
     **/
    @SerializedName("total_quota")
    var totalQuota: Int,

    /**
     * 已用配额
     **/
    @SerializedName("used_quota")
    var usedQuota: Int,

    /**
     * 是否是白名单用户
     **/
    @SerializedName("is_in_white_list")
    var isInWhiteList: Boolean,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
