/*
 * Pairs a user id with an appeal reason that defaults to null.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAppealRequest(
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("appeal_reason")
    var appealReason: String? = null,
) : Serializable
