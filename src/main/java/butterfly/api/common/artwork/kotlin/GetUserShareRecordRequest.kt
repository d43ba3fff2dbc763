/*
 * Carries a single share token string under the JSON key share_token.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetUserShareRecordRequest(
    @SerializedName("share_token")
    var shareToken: String
): Serializable
