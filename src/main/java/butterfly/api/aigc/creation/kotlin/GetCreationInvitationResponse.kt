/*
 * Gson-mapped response for a creation invitation, carrying its co-creators, the shared artwork and
 * resource ids, the invitation image and the call's status info.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only statusInfo lacks a default, so it must be passed on construction; every other field may be
 * null.
 */
data class GetCreationInvitationResponse(
    @SerializedName("invitation")
    var invitation: CreationInvitation? = null,

    /**
     * 共创者列表
     **/
    @SerializedName("co_creators")
    var coCreators: List<CoCreator>? = null,

    /**
     * 共创作品的id
     **/
    @SerializedName("artwork_id")
    var artworkId: Long? = null,

    @SerializedName("resource_id")
    var resourceId: Long? = null,

    /**
     * 邀请函图片
     **/
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
