/*
 * Gson-serializable reply to an exposure report for recommended relations, carrying only the
 * common status_info result.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExposureRecommendRelationResponse(
		/**
		 * 通用错误
		 */
		@SerializedName("status_info")
		var statusInfo: StatusInfo
) : Serializable
