/*
 * Gson-mapped result of an artwork report that holds only the status read from the "status_info"
 * key.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReportArtworkResponse (
    @SerializedName("status_info") var statusInfo: StatusInfo,
) : Serializable
