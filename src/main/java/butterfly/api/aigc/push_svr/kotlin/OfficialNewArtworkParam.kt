/*
 * Holds display data for a new-artwork push: title, body text, image URL and button label as
 * strings, a required Artwork, and an optional DigitalAvatar that defaults to null.
 */
package butterfly.api.aigc.push_svr.kotlin

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.common.artwork.kotlin.Artwork
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Shares the text fields of the avatar prompt payload, but carries an Artwork object where that
 * one has a prompt string.
 */
data class OfficialNewArtworkParam(
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("artwork")
    var artwork: Artwork,
    @SerializedName("button_content")
    var buttonContent: String,
    @SerializedName("digital_avatar")
    var digitalAvatar: DigitalAvatar? = null
) : Serializable {
}
