/*
 * Holds the offset and count integers of a relation-recommendation request, each bound to a JSON
 * key of the same name.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRelationRecommendListRequest(
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("count")
    var count: Int
): Serializable
