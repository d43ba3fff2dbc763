/*
 * Serializable request body holding the one query string that suggested words are looked up for.
 */
package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetSuggestWordRequest(
    @SerializedName("query")
    var query: String
): Serializable
