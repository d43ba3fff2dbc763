/*
 * Serializable pair of Int bounds, from and to, kept under the same JSON keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Range(
    @SerializedName("from")
    var from: Int,
    @SerializedName("to")
    var to: Int
) : Serializable
