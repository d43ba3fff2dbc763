/*
 * Carries one report against an artwork, mapped to snake_case JSON keys through Gson annotations.
 */
package butterfly.api.common.report.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Artwork id, kind, sub type and creation time have no defaults and must be passed to the
 * constructor; both ids and extra may stay null.
 */
data class ArtworkReportRecord(
    @SerializedName(value="report_id")
    var reportId: Long? = null,
    @SerializedName(value="user_id")
    var userId: Long? = null,
    @SerializedName(value="artwork_id")
    var artworkId: Long,
    @SerializedName(value="kind")
    var kind: ReportKind,
    @SerializedName(value="sub_type")
    var subType: Int,
    @SerializedName(value="created_at")
    var createdAt: Long,
    @SerializedName(value="extra")
    var extra: String? = null,
) : Serializable
