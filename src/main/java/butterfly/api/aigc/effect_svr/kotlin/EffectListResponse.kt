/*
 * Holds the reply listing effects: the Effect entries and a status block, with Gson mapping each
 * field from its JSON key.
 */
package butterfly.api.aigc.effect_svr.kotlin

import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EffectListResponse(
    @SerializedName("effects")
    var effects: List<Effect>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
