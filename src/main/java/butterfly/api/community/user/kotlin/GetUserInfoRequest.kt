/*
 * Holds the parameters of a user-info lookup as a Java-Serializable value whose JSON keys Gson
 * maps in snake_case.
 */
package butterfly.api.community.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetUserInfoRequest(
    @SerializedName("user_id")
    var userId: Long,

    @SerializedName("need_profile_info_tag")
    var needProfileInfoTag: Boolean,

) : Serializable {
    
}
