/*
 * Holds the status code and message of a JSON response, which Gson maps from the StatusCode and
 * StatusMessage keys, and compares, hashes and prints instances by those two values.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class BaseResp(
    @SerializedName("StatusCode")
    private val statusCode: Int,
    @SerializedName("StatusMessage")
    private val statusMessage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResp) return false

        if (statusCode != other.statusCode) return false
        if (statusMessage != other.statusMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusCode
        // A null message adds 0 to the hash, which fits equals treating two null messages as
        // equal.
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseResp(StatusCode=$statusCode, StatusMessage=$statusMessage)"
    }
}
