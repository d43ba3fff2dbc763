/*
 * Serializable request body, mapped by Gson, that lists idea strings to exclude; the list may be
 * left null.
 */
package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetMoreIdeaRequest(
    @SerializedName("exclude_ideas")
    var excludeIdeas: List<String>? = null
): Serializable
