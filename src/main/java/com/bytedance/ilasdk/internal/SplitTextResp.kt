/*
 * Models a text-splitting service reply parsed by Gson. It carries status codes and messages from
 * three sources (the algorithm, the RPC gateway and the service), plus data and extra payloads.
 * Only data and the gateway code and message can be read from outside. Equality, hashing and
 * toString are written by hand over all nine fields, giving value comparison without a data class.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class SplitTextResp(
    @SerializedName("algo_status_code")
    private var algoStatusCode: Int? = null,
    @SerializedName("algo_status_message")
    private var algoStatusMessage: String? = null,
    @field:SerializedName("data")
    var data: Data? = null,
    @SerializedName("extra")
    private var extra: Extra? = null,
    @SerializedName("message")
    private var message: String? = null,
    @field:SerializedName("rpc_gateway_status_code")
    var rpcGatewayStatusCode: Int? = null,
    @field:SerializedName("rpc_gateway_status_message")
    var rpcGatewayStatusMessage: String? = null,
    @SerializedName("status_code")
    private var statusCode: Int? = null,
    @SerializedName("status_msg")
    private var statusMsg: String? = null
) {
    /**
     * Checks the nine fields in declaration order with ==, so data and extra compare through
     * whatever equals Data and Extra define.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitTextResp) return false
        return algoStatusCode == other.algoStatusCode && algoStatusMessage == other.algoStatusMessage &&
                data == other.data && extra == other.extra && message == other.message &&
                rpcGatewayStatusCode == other.rpcGatewayStatusCode &&
                rpcGatewayStatusMessage == other.rpcGatewayStatusMessage &&
                statusCode == other.statusCode && statusMsg == other.statusMsg
    }

    /**
     * Uses the same field order as equals. The running total is multiplied by 31 before each hash
     * is added, with 0 for null; overflow wraps as plain Int arithmetic does.
     */
    override fun hashCode(): Int {
        var result = algoStatusCode?.hashCode() ?: 0
        result = result * 31 + (algoStatusMessage?.hashCode() ?: 0)
        result = result * 31 + (data?.hashCode() ?: 0)
        result = result * 31 + (extra?.hashCode() ?: 0)
        result = result * 31 + (message?.hashCode() ?: 0)
        // A gateway code of 0 adds 0 here, the same as a null code, so those two cases hash alike
        // while equals keeps them apart.
        result = result * 31 + (rpcGatewayStatusCode?.hashCode() ?: 0)
        result = result * 31 + (rpcGatewayStatusMessage?.hashCode() ?: 0)
        result = result * 31 + (statusCode?.hashCode() ?: 0)
        result = result * 31 + (statusMsg?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the snake_case JSON keys rather than the Kotlin names.
     */
    override fun toString(): String =
        "SplitTextResp(algo_status_code=$algoStatusCode, algo_status_message=$algoStatusMessage, data=$data" +
                ", extra=$extra, message=$message, rpc_gateway_status_code=$rpcGatewayStatusCode" +
                ", rpc_gateway_status_message=$rpcGatewayStatusMessage, status_code=$statusCode" +
                ", status_msg=$statusMsg)"
}
