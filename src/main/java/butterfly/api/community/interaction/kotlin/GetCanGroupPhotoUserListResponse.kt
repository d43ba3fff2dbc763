/*
 * One page of group-photo candidate users, with the cursor and page type to send back for the next
 * page, plus a status.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * next_page_type is non-null here, unlike in the request, but Gson can still leave it null when
 * the JSON omits it.
 */
data class GetCanGroupPhotoUserListResponse(
		/**
		 * 当前页用户列表
		 */
		@SerializedName("user_list")
		var userList: List<UserInfo>,
		/**
		 * 是否还有下一页
		 */
		@SerializedName("has_more")
		var hasMore: Boolean,
		/**
		 * 下一页分页 cursor
		 */
		@SerializedName("next_cursor")
		var nextCursor: Long,
		/**
		 * 下一页翻页类型
		 */
		@SerializedName("next_page_type")
		var nextPageType: GroupPhotoPageType,
		/**
		 * 通用错误
		 */
		@SerializedName("status_info")
		var statusInfo: StatusInfo
) : Serializable
