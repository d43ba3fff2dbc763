/*
 * Models one feed entry as a Gson-mapped card with a required type beside an optional artwork and
 * an optional topic, each null when not set.
 */
package butterfly.api.community.feed.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedCard (
    @SerializedName("type") var type: CardType,
    @SerializedName("artwork") var artwork: Artwork? = null,
    @SerializedName("topic") var topic: Topic? = null,
) : Serializable
