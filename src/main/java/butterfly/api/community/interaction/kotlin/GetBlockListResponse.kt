/*
 * One page of the caller's block list as Gson maps it from JSON, with paging fields and a common
 * status.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * next_offset is the offset to put into the next GetBlockListRequest, and has_more tells whether
 * that page exists.
 */
data class GetBlockListResponse(
		/**
		 * 拉黑列表
		 */
		@SerializedName("blocking_user_list")
		var blockingUserList: List<UserInfo>,
		/**
		 * 是否还有更多
		 */
		@SerializedName("has_more")
		var hasMore: Boolean,
		/**
		 * 下一页偏移
		 */
		@SerializedName("next_offset")
		var nextOffset: Int,
		@SerializedName("status_info")
		var statusInfo: StatusInfo
) : Serializable
