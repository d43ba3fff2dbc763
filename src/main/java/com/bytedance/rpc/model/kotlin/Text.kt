/*
 * Single-field model mapping the JSON key text to a non-null string.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Text(
    @SerializedName("text") var text: String
) : Serializable
