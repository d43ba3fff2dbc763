/*
 * Holds one video artwork as Gson maps it from snake_case JSON keys, linking a source image ID to
 * its rendered videos, the template used with its use count and creator, the root template, and
 * optional original and rendered images.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.aigc.template.kotlin.Template
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.Video
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers must pass imageId, renderingVideos, templateId, templateDoSameCount and
 * imageArtworkType, while every other field defaults to null. Under Java serialization, each
 * non-null field value must itself be serializable or writing the object fails.
 */
data class VideoResource(
    @SerializedName("image_id") var imageId: Long, // 原始图片的对应的ID
    @SerializedName("original_images") var originalImages: List<Image>? = null, // 原始图
    @SerializedName("rendering_videos") var renderingVideos: List<Video>, // 渲染后的视频列表
    @SerializedName("template_id") var templateId: Long, // 模版 ID
    @SerializedName("template") var template: Template? = null, // 模版
    @SerializedName("template_do_same_count") var templateDoSameCount: Long, // 使用该模版的次数
    @SerializedName("template_creator_info") var templateCreatorInfo: UserInfo? = null, // 模版创建者的信息
    @SerializedName("root_template_info") var rootTemplateInfo: ArtworkRootTemplateInfo? = null, // 原始模版信息
    @SerializedName("gender") var gender: String? = null, // 性别
    @SerializedName("is_original") var isOriginal: Boolean? = null, // 是否原创
    @SerializedName("digital_avatar_ids") var digitalAvatarIds: List<Long>? = null, // 数字形象 ID 列表
    @SerializedName("image_artwork_type") var imageArtworkType: ArtworkType, // 作品类型
    @SerializedName("rendering_images") var renderingImages: List<Image>? = null, // 渲染图
): Serializable
