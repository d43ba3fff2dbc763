/*
 * Bundles a text-to-image creation request as a Gson-mapped, Serializable record: ids, user
 * prompts, effect references, algorithm settings and a scene string, each keyed by its snake_case
 * JSON name.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.AlgoConfig
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.prompt.kotlin.Prompt

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is optional and defaults to null, so an instance built with no arguments is valid;
 * the two lists may be null as well as empty.
 */
data class CreateText2ImgWorkRequest(
    @SerializedName("work_id")
    var workId: Long? = null,
    @SerializedName("record_id")
    var recordId: Long? = null,
    @SerializedName("user_prompts")
    var userPrompts: List<Prompt>? = null,
    @SerializedName("effects")
    var effects: List<EffectRef>? = null,
    @SerializedName("algo_config")
    var algoConfig: AlgoConfig? = null,
    @SerializedName("tea_scene")
    var teaScene: String? = null,
) : Serializable
