/*
 * Serializable search result card that tags its contents with a cardType. The user and artwork
 * payloads and the debug string are all optional and default to null.
 */
package butterfly.api.community.search.kotlin

import butterfly.api.common.artwork.kotlin.Artwork

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchCard(
    @SerializedName("card_type")
    var cardType: CardType,
    @SerializedName("user")
    var user: UserResult? = null,
    @SerializedName("artwork")
    var artwork: Artwork? = null,
    @SerializedName("debug")
    var debug: String? = null
): Serializable
