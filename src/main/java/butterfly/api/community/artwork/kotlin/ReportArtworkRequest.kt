/*
 * Describes a report against one artwork id, with an optional RecInfo and ArtworkReportRecord that
 * both default to null.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.report.kotlin.ArtworkReportRecord
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportArtworkRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("rec_info")
    var recInfo: RecInfo? = null,
    @SerializedName("record")
    var record: ArtworkReportRecord? = null,
) : Serializable
