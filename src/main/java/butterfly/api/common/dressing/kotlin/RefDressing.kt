package butterfly.api.common.dressing.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Can reference the following dressing.
 *
 */
data class RefDressing(
    @SerializedName("cover") var cover : Image? = null,
    @SerializedName("name"  ) var name  : String? = null,
    @SerializedName("gender") var gender: String? = null
) : Serializable
