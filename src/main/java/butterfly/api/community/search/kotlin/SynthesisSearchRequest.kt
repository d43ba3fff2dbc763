/*
 * Holds a combined search query that Gson serializes under snake_case JSON keys.
 */
package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four fields are non-null and have no defaults, so every one must be given when the request
 * is built.
 */
data class SynthesisSearchRequest(
    @SerializedName("keywords")
    var keywords: String,

    @SerializedName("search_type")
    var searchType: SearchType,

    @SerializedName("search_source")
    var searchSource: SearchSource,

    @SerializedName("conditions")
    var conditions: List<SearchGroupCondition>
) : Serializable
