/*
 * Request body pairing a prompt string with extra data that carries the workflow, plus a client_id
 * that stays null unless set.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComfyInput(
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("extra_data")
    var extraData: ComfyExtraData,
    @SerializedName("client_id")
    var clientId: String? = null
) : Serializable
