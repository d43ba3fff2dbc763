/*
 * Serializable condition naming one groupType to search. Count, offset and searchId default to
 * null, so a condition can carry only the group type.
 */
package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchGroupCondition(
    @SerializedName("group_type")
    var groupType: GroupType,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("search_id")
    var searchId: String? = null
): Serializable
