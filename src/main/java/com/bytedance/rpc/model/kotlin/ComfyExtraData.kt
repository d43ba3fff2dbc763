/*
 * Nests the PNG info object under the extra_pnginfo JSON key.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComfyExtraData(
    @SerializedName("extra_pnginfo")
    var extraPnginfo: ComfyExtraPNGInfo
) : Serializable
