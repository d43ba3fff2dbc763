/*
 * Holds one artwork's base record, mapped field by field to snake_case JSON keys through Gson's
 * SerializedName and marked Serializable for Java serialization. The first thirteen constructor
 * properties have no default and must be supplied when built in code, while every later one is
 * nullable and defaults to null. Java serialization of an instance only succeeds if each
 * referenced nested type is serializable too.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality and hashCode come from the data class and cover every constructor property, including
 * the lists and maps. Because all properties are var, changing one after storing an instance in a
 * hash-based set or map key can make it unfindable there. Gson cannot call a no-argument
 * constructor here, so a missing JSON key can leave a non-null property null.
 */
data class ArtworkBaseInfo(
    @SerializedName("artwork_id")
    var artworkId: Long,
    //原图
    @SerializedName("original_image")
    var originalImage: Image,
    //效果后的图们
    @SerializedName("rendering_images")
    var renderingImages: List<Image>,
    //作品使用过的所有效果
    @SerializedName("effects")
    var effects: List<EffectRef>,
    @SerializedName("status")
    var status: ArtworkStatus,
    @SerializedName("type")
    var type: ArtworkType,
    @SerializedName("title")
    var title: String,
    @SerializedName("cover_image")
    var coverImage: Image,
    @SerializedName("source")
    var source: ArtworkSource,
    @SerializedName("template_id")
    var templateId: Long,
    //发布时间
    @SerializedName("publish_time")
    var publishTime: Long,
    //作者的信息
    @SerializedName("creator")
    var creator: UserInfo,
    //对应的图片id
    @SerializedName("image_id")
    var imageId: Long,

    //作品的性别
    @SerializedName("artwork_gender")
    var artworkGender: String? = null,
    //作品的描述
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("deleted_time")
    var deletedTime: Long? = null,
    @SerializedName("is_test")
    var isTest: Boolean? = null,
    //作品是否原创的
    @SerializedName("is_original")
    var isOriginal: Boolean? = null,
    @SerializedName("group_id")
    var groupId: Long? = null,
    //表示该artwork下面有多少个资源
    @SerializedName("resource_count")
    var resourceCount: Int? = null,
    //最低兼容的版本号
    @SerializedName("min_version")
    var minVersion: String? = null,
    @SerializedName("kind")
    var kind: ArtworkKind? = null,

    //资源类型
    @SerializedName("resource_type")
    var resourceType: ArtworkResourceType? = null,
    //各个类型资源的数目
    @SerializedName("artwork_resource_cnt")
    var artworkResourceCnt: Map<String, Int>? = null,
    @SerializedName("co_creators")
    var coCreators: List<CoCreator>? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("language_artwork_map")
    var languageArtworkMap: Map<String, LanguageArtwork>? = null,
    //资源id的排序
    @SerializedName("resource_id_sort")
    var resourceIdSort:List<Long>? = null
) : Serializable
