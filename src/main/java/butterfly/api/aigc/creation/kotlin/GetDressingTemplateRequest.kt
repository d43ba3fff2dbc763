/*
 * A request holding one nullable gender string, null by default and serialized as gender.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetDressingTemplateRequest(
    @SerializedName("gender")
    var gender: String? = null
) : Serializable
