package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 关注
 */
data class CommitFollowResponse(
		/**
		 * 错误码
		 */
		@SerializedName("status_info")
		var statusInfo: StatusInfo
) : Serializable
