/*
 * A reply that holds an optional creation-work brief and a required status, which Gson reads from
 * creation_work and status_info.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetCreationWorkBriefResponse(
    @SerializedName("creation_work")
    var creationWork: CreationWorkBrief? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
