/*
 * Holds an artwork's root-template details as a Gson-mapped, Serializable record.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four fields default to null, so any of them may be omitted.
 */
data class ArtworkRootTemplateInfo(
    @SerializedName("template_id")
    var templateId: Long? = null,
    @SerializedName("template_creator_info")
    var templateCreatorInfo: butterfly.api.common.user.kotlin.UserInfo? = null,
    @SerializedName("first_artwork_id")
    var firstArtworkId: Long? = null,
    @SerializedName("biz_scene")
    var bizScene: butterfly.api.common.effect.kotlin.BizScene? = null
) : Serializable
