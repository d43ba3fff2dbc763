/*
 * Bundles a recommended user's UserInfo, a cover Image and the RelationExplanation for that
 * recommendation into one Gson-mapped, Java-serializable record.
 */
package butterfly.api.common.relation_recommend.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Nesting runs from here to RelationExplanation, then to SDRelationInfo.
 */
data class RelationRecommendInfo(
    @SerializedName("recommend_user_info")
    var recommendUserInfo: UserInfo,
    @SerializedName("cover_image")
    var coverImage: Image,
    @SerializedName("relation_explanation")
    var relationExplanation: RelationExplanation
):Serializable
