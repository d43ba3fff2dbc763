/*
 * Carries one image artwork to and from JSON through Gson, with each property bound to the
 * snake_case key in its annotation. Java serialization of an instance needs every nested value to
 * be serializable as well.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.aigc.template.kotlin.Template
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Five properties have no default and must be supplied to the constructor; every other property
 * starts as null.
 */
data class ImageResource(
    @SerializedName("image_id") var imageId: Long,
    @SerializedName("original_images") var originalImages: List<Image>? = null,
    @SerializedName("rendering_images") var renderingImages: List<Image>,
    @SerializedName("template_id") var templateId: Long,
    @SerializedName("template") var template: Template? = null,
    @SerializedName("template_do_same_count") var templateDoSameCount: Long,
    @SerializedName("template_creator_info") var templateCreatorInfo: UserInfo? = null,
    @SerializedName("root_template_info") var rootTemplateInfo: ArtworkRootTemplateInfo? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("is_original") var isOriginal: Boolean? = null,
    @SerializedName("digital_avatar_ids") var digitalAvatarIds: List<Long>? = null,
    @SerializedName("image_artwork_type") var imageArtworkType: ArtworkType,
    @SerializedName("co_creators") var coCreators: List<CoCreator>? = null): Serializable
