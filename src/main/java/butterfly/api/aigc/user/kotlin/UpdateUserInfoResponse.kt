/*
 * Profile edit reply with the prior user info, an auditing flag, optional new info and a status
 * result.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * userInfo is this package's UserInfo, while newUserInfo is the common-package UserInfo type and
 * may be null.
 */
data class UpdateUserInfoResponse(
    /**
     * 旧用户信息
     */
    @SerializedName("user_info")
    var userInfo: UserInfo,
    /**
     * 审核中标识
     */
    @SerializedName("is_auditing")
    var isAuditing: Boolean,
    /**
     * 新用户信息
     */
    @SerializedName("new_user_info")
    var newUserInfo: butterfly.api.common.user.kotlin.UserInfo? = null,
    /**
     * 状态信息
     */
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
