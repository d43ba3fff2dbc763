/*
 * Holds the reply to a user-info lookup. Gson maps each snake_case JSON key onto the property of
 * the same meaning, and the class is Java-Serializable. Only userId, isSubject and statusInfo have
 * no default.
 */
package butterfly.api.community.user.kotlin

import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.ProfileInfoTag
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.common.user.kotlin.UserSettingInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When built from Kotlin, userId, isSubject and statusInfo must be passed. Every other section
 * defaults to null when it is left out.
 */
data class GetUserInfoResponse(
    @SerializedName("user_id")
    var userId: Long,

    @SerializedName("is_subject")
    var isSubject: Boolean,

    @SerializedName("user_info")
    var userInfo: UserInfo? = null,

    @SerializedName("setting_info")
    var settingInfo: UserSettingInfo? = null,

    @SerializedName("relation_summary")
    var relationSummary: UserRelationSummary? = null,

    @SerializedName("profile_info_tags")
    var profileInfoTags: List<ProfileInfoTag>? = null,

    @SerializedName("recommend_info")
    var recommendInfo: RelationRecommendInfo? = null,

    @SerializedName("schema")
    var schema: Map<String, String>? = null,

    @SerializedName("status_info")
    var statusInfo: StatusInfo,

) : Serializable {
    
}
