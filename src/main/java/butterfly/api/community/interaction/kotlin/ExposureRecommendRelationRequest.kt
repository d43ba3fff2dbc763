package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 曝光关系链推荐
 */
data class ExposureRecommendRelationRequest(
		/**
		 * 一批要曝光的 uid
		 */
		@SerializedName("uid_list")
		var uidList: List<Long>
) : Serializable
