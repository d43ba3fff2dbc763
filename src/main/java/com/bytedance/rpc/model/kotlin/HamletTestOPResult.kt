/*
 * Gson-mapped result record; each property reads the JSON key named in its annotation.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties are nullable with null defaults, so absent keys stay null.
 */
data class HamletTestOPResult(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("progress")
    var progress: Int? = null,
    @SerializedName("time_remaining")
    var timeRemaining: Long? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("id_photo")
    var idPhoto: String? = null,
    @SerializedName("images")
    var images: List<String?>? = null
) : Serializable
