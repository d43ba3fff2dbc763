package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// Effect definition
data class Effect(
    @SerializedName("id") var id: Long,
    @SerializedName("type") var type: EffectType,
    @SerializedName("name") var name: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("tags") var tags: List<String>? = null,
    @SerializedName("diff_icon") var diffIcon: String? = null,
    @SerializedName("fallback_effect_id") var fallbackEffectId: Long? = null,
    @SerializedName("biz_scene") var bizScene: BizScene? = null,
    @SerializedName("root_biz_scene") var rootBizScene: BizScene? = null,
    @SerializedName("detection_config") var detectionConfig: DetectionConfig? = null,
) : Serializable
