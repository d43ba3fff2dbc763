package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 关注请求
 */
data class CommitFollowRequest(
		/**
		 * 关注者（user）
		 */
		@SerializedName("from_id")
		var fromId: Long,
		/**
		 * 被关注者
		 */
		@SerializedName("to_id")
		var toId: Long,
		/**
		 * 来源
		 */
		@SerializedName("enter_from")
		var enterFrom: String,
		/**
		 * 是否取消拉黑
		 */
		@SerializedName("cancel_block")
		var cancelBlock: Boolean? = null
) : Serializable
