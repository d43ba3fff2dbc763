/*
 * A reply that pairs a non-null list of Effect objects, read from effect_list, with a StatusInfo
 * from status_info; neither parameter has a default.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetEffectBySceneResponse(
    @SerializedName("effect_list")
    var effectList: List<Effect>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
