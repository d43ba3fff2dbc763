/*
 * Holds a required prompt and n_prompt plus optional width and height, each read from and written
 * to its JSON key by Gson.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName

data class Txt2Img (
    @SerializedName("prompt")
    var prompt: String,

    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("height")
    var height: Int? = null,

    @SerializedName("n_prompt")
    var nPrompt: String
) : java.io.Serializable{}
