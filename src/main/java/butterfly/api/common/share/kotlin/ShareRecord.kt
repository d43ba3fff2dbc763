/*
 * Describes one share as a Gson-mapped data holder. Each property is read and written under the
 * snake_case key in its @SerializedName. The record ties together the shared entity, its original,
 * rendered and blurred images, the applied effects and the sharer. It is Serializable so a whole
 * record can pass through Java serialization.
 */
package butterfly.api.common.share.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.resource.kotlin.Video
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any Kotlin caller must supply the nine properties without defaults. The seven nullable ones
 * after them default to null, so they can be left out or set by name. Java serialization of a
 * record succeeds only if every non-null nested object is Serializable too.
 */
data class ShareRecord(
    /* 分享记录id */
    @SerializedName("share_record_id")
    var shareRecordId: Long,
    /* 分享实体类型 */
    @SerializedName("type")
    var type: EntityType,
    /* 分享实体id */
    @SerializedName("entity_id")
    var entityId: Long,
    /* 应用原图结果 */
    @SerializedName("origin_image")
    var originImage: Image,
    /* 应用效果图结果 */
    @SerializedName("rendering_images")
    var renderingImages: List<Image>,
    /* 应用的效果列表 */
    @SerializedName("effect_list")
    var effectList: List<EffectRef>,
    /* 分享者uid */
    @SerializedName("sharer_uid")
    var sharerUid: Long,
    /* 分享的实体内容类型 */
    @SerializedName("content_type")
    var contentType: EntityContentType,
    /* 模糊图片 */
    @SerializedName("blur_image")
    var blurImage: Image,

    /* 分享创作者信息 */
    @SerializedName("creator")
    var creator: UserInfo? = null,
    /* 分享标题 */
    @SerializedName("caption")
    var caption: String? = null,
    /* 分享话题列表 */
    @SerializedName("topics")
    var topics: List<Topic>? = null,
    /* 分享作品 */
    @SerializedName("artwork")
    var artwork: Artwork? = null,
    /* 应用的结果视频 */
    @SerializedName("rendering_video")
    var renderingVideo: Video? = null,
    /* 类型标识 */
    @SerializedName("resource_type")
    var resourceType: ResourceType? = null,
    /* 合创信息 */
    @SerializedName("co_creators")
    var coCreators: List<CoCreator>? = null,
) : Serializable
