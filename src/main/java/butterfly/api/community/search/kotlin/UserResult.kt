/*
 * Describes one user hit in search results, with the user's profile, relation summary and artwork
 * count.
 */
package butterfly.api.community.search.kotlin

import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so a result can be built with any subset of the three values.
 */
data class UserResult(
    @SerializedName("user")
    var user: UserInfo? = null,

    @SerializedName("summary")
    var summary: UserRelationSummary? = null,

    @SerializedName("artwork_count")
    var artworkCount: Int? = null
) : Serializable
