/*
 * Holds an SDRelationType together with a mutable list of UserInfo entries read from the JSON key
 * mid_user_list.
 */
package butterfly.api.common.relation_recommend.kotlin

import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SDRelationInfo(
    @SerializedName("sd_relation_type")
    var sdRelationType: SDRelationType,
    @SerializedName("mid_user_list")
    var midUserList: MutableList<UserInfo>
):Serializable
