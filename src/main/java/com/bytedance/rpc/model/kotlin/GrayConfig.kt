/*
 * Serializable Gson data record pairing a Long id with a Range value.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GrayConfig(
    @SerializedName("id")
    var id: Long,
    @SerializedName("range")
    var range: Range
) : Serializable
