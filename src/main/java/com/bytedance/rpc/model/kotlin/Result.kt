/*
 * Serializable wrapper placing a list of Image objects under the JSON key images.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Result(
    @SerializedName("images")
    var images: List<Image>
) : Serializable
