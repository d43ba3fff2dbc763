/*
 * RpcModel-annotated request carrying one websocket URL, serialized under the key ba_ws_url.
 */
package com.bytedance.rpc.model.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@RpcModel()
data class BAWebsocketRequest(
    @SerializedName("ba_ws_url")
    var baWsUrl: String
) : Serializable
