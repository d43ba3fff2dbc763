/*
 * Wraps one video identifier string, which Gson maps from the vid key.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Video (
        @SerializedName("vid") var vid : String

) : Serializable
