/*
 * Holds one execution's result for JSON transport: a required output string, optional extras and
 * an image map, and a code with a message.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the null-defaulted fields may be left out when constructing.
 */
data class ExecutionOutput(
    @SerializedName("comfy_output")
    var comfyOutput: String,
    @SerializedName("persist_image_map")
    var persistImageMap: Map<String, butterfly.api.common.resource.kotlin.Image>? = null,
    @SerializedName("client_output")
    var clientOutput: String? = null,
    @SerializedName("avatar_output")
    var avatarOutput: String? = null,
    @SerializedName("code")
    var code: ExecuteErrorCode,
    @SerializedName("message")
    var message: String,
) : Serializable
