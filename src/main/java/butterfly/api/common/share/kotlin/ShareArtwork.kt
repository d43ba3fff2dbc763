/*
 * Holds one shared-artwork record that ties a share link and share record to an artwork, a user
 * and a template, with each property mapped by Gson to its snake-case JSON key.
 */
package butterfly.api.common.share.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Share link, share record, artwork, user and template ids must be given, while id, source,
 * status, op time and extra info default to null when left out.
 */
data class ShareArtwork(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("share_link")
    var shareLink:String,
    @SerializedName("share_record_id")
    var shareRecordId: Long,
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("template_id")
    var templateId: Long,
    @SerializedName("source")
    var source: ShareSource? = null,
    @SerializedName("status")
    var status: ShareArtworkStatus? = null,
    @SerializedName("op_time")
    var opTime: Long? = null,
    @SerializedName("extra_info")
    var extraInfo: String? = null
) : Serializable
