package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 获取自己拉黑的列表
 */
data class GetBlockListRequest(
		/**
		 * uid
		 */
		@SerializedName("viewer_id")
		var viewerId: Long,
		/**
		 * user_id
		 */
		@SerializedName("user_id")
		var userId: Long,
		/**
		 * 分页偏移
		 */
		@SerializedName("offset")
		var offset: Int,
		/**
		 * 需要多少用户信息
		 */
		@SerializedName("count")
		var count: Int
) : Serializable
