/*
 * Names a share record by id; the optional fromH5 flag defaults to null when omitted.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetShareRecordRequest(
    @SerializedName("share_record_id")
    var shareRecordId: Long,
    @SerializedName("from_h5")
    var fromH5: Boolean? = null
): Serializable
