package butterfly.api.aigc.template.kotlin

import butterfly.api.common.effect.kotlin.EffectRef

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 多语言模板
 */
data class LanguageTemplate(
        @SerializedName("effect_list")
        var effectList: List<EffectRef>? = null
) : Serializable {
}
