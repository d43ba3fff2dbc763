package butterfly.api.aigc.template.kotlin

import butterfly.api.common.effect.kotlin.CanvasRatio
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 模板
 */
data class Template(
        @SerializedName("template_id")
        var templateId: Long,
        @SerializedName("effect_type")
        var effectType: EffectType,
        @SerializedName("effect_id")
        var effectId: Long? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("origin_url")
        var originUrl: Image? = null,
        @SerializedName("rendering_urls")
        var renderingUrls: List<Image>? = null,
        @SerializedName("canvas_ratio")
        var canvasRatio: CanvasRatio,
        @SerializedName("avatar_origin_url")
        var avatarOriginUrl: Image? = null,
        @SerializedName("blur_url")
        var blurUrl: Image? = null,
        @SerializedName("mask_color")
        var maskColor: String? = null,
        @SerializedName("type")
        var type: TemplateType? = null,
        @SerializedName("source")
        var source: SourceType? = null,
        @SerializedName("effect_list")
        var effectList: List<EffectRef>? = null,
        @SerializedName("min_version")
        var minVersion: String? = null,
        @SerializedName("publish_status")
        var publishStatus: PublishStatus? = null,
        @SerializedName("language_template_map")
        var languageTemplateMap: Map<String, LanguageTemplate>? = null,//模板对应的多语言
) : Serializable {

}
