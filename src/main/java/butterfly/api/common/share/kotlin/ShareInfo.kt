/*
 * Gathers what a share displays: a title, text, an icon, the original, rendered and blurred images
 * and the effects used, plus optional creator, artwork, video and co-creator details; Gson maps
 * each property to its snake-case JSON key.
 */
package butterfly.api.common.share.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.resource.kotlin.Video
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The first seven parameters are required and non-null, and the other seven default to null, so a
 * caller can build an instance without creator, caption, entity type, artwork, rendering video,
 * resource type or co-creators.
 */
data class ShareInfo
    (@SerializedName("title")
    var title: String,
     @SerializedName("content")
    var content: String,
     @SerializedName("icon")
     var icon: String,
     @SerializedName("origin_image")
     var originImage: Image,
     @SerializedName("rendering_images")
     var renderingImages: List<Image>,
     @SerializedName("effect_list")
     var effectList: List<EffectRef>,
     @SerializedName("blur_image")
     var blurImage: Image,
     @SerializedName("creator")
     var creator:UserInfo? = null,
     @SerializedName("caption")
     var caption: String? = null,
     @SerializedName("entity_type")
     var entityType:EntityType? = null,
     @SerializedName("artwork")
     var artwork: Artwork? = null,
     @SerializedName("rendering_video")
     var renderingVideo: Video? = null,
     @SerializedName("resource_type")
     var resourceType: ResourceType? = null,
     @SerializedName("co_creators")
     var coCreators: List<CoCreator>?=null
) : Serializable
