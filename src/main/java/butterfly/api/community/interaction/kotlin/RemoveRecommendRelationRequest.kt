/*
 * Wraps a list of Long identifiers that Gson writes under the key uid_list.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoveRecommendRelationRequest(
    @SerializedName("uid_list")
    var uidList: List<Long>
) : Serializable
