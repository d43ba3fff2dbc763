/*
 * A request holding one nullable GetEffectScene, null by default and serialized under the key
 * scene.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.GetEffectScene

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetEffectBySceneRequest(
    @SerializedName("scene")
    var scene: GetEffectScene? = null
) : Serializable
