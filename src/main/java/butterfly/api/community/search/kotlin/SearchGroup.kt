/*
 * Serializable group of search cards under one groupType, with hasMore flagging further results.
 * Offset, searchId and resultType are optional; groupType, offset and searchId are the same fields
 * SearchGroupCondition carries.
 */
package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchGroup(
    @SerializedName("group_type")
    var groupType: GroupType,
    @SerializedName("search_cards")
    var searchCards: List<SearchCard>,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("search_id")
    var searchId: String? = null,
    @SerializedName("result_type")
    var resultType: ResultType? = null
): Serializable
