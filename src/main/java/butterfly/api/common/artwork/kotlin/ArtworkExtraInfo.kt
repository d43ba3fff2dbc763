/*
 * Holds optional display and template metadata for an artwork, mapped to and from snake_case JSON
 * keys through each @SerializedName annotation. Every property is nullable and defaults to null,
 * so any key missing from the JSON leaves its property null.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.aigc.template.kotlin.SourceType
import butterfly.api.aigc.template.kotlin.TemplateType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * Java serialization of an instance also needs the nested Image, Topic, template and UserInfo
 * values to be serializable.
 */
data class ArtworkExtraInfo(
    @SerializedName("blur_url")
    var blurUrl: Image? = null,
    @SerializedName("mask_color")
    var maskColor: String? = null,
    @SerializedName("is_top")
    var isTop: Boolean? = null,// 是否置顶作品
    @SerializedName("topics")
    var topics: List<Topic>? = null,
    @SerializedName("template_type")
    var templateType: TemplateType? = null,// 模板类型
    @SerializedName("template_source")
    var templateSource: SourceType? = null,// 模板来源
    @SerializedName("template_creator_info")
    var templateCreatorInfo: UserInfo? = null,
    @SerializedName("root_template_info")
    var rootTemplateInfo: ArtworkRootTemplateInfo? = null,
    @SerializedName("template_min_version")
    var templateMinVersion: String? = null,
    @SerializedName("artwork_age")
    var artworkAge: Long? = null// 作品时龄
) : Serializable
