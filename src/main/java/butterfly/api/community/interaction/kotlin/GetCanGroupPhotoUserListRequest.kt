/*
 * Asks for one page of users who can join a group photo, paged by a cursor and an optional page
 * type.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * page_type defaults to null, and Gson leaves null fields out of the JSON by default.
 */
data class GetCanGroupPhotoUserListRequest(
		/**
		 * 分页 cursor
		 */
		@SerializedName("cursor")
		var cursor: Long,
		/**
		 * 返回用户数量上限
		 */
		@SerializedName("count")
		var count: Int,
		/**
		 * 翻页类型
		 */
		@SerializedName("page_type")
		var pageType: GroupPhotoPageType? = null
) : Serializable
