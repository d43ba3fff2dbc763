/*
 * Asks for recommended prompts for a PromptScene; effectId and effectType are optional and default
 * to null, so only useScene must be given when constructing.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.scene.kotlin.PromptScene
import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2
data class GetRecPromptRequest (
  @SerializedName("use_scene")
  var useScene: PromptScene, 
  @SerializedName("effect_id")
  var effectId: Long? = null, 
  @SerializedName("effect_type")
  var effectType: EffectType? = null
): Serializable
