/*
 * Matches GetCreationWorkBriefResponse field for field: creationWork defaults to null in the
 * constructor, while statusInfo has no default and must be passed.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetCreationWorkBriefV2Response(
    @SerializedName("creation_work")
    var creationWork: CreationWorkBrief? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
