/*
 * Wraps a single image URL read from the JSON key url.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Image(
    @SerializedName("url")
    var url: String
) : Serializable
