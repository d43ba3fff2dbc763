/*
 * Gson maps this versioned effect list to the JSON keys version and effect_list.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EffectBundle(
    @SerializedName("version")
    var version: Int,
    @SerializedName("effect_list")
    var effectList: List<Effect>
) : Serializable
