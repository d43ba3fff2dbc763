/*
 * Carries a list of AfrData records and a key string, which Gson decodes from afr_data and key,
 * with equality, hash and string form based on both values.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class Data(
    @SerializedName("afr_data") val afrData: List<AfrData>?,
    @SerializedName("key") private val key: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false

        if (afrData != other.afrData) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list or key adds 0, while a non-null list hashes by its elements in order.
        var result = afrData?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Data(afr_data=$afrData, key=$key)"
    }
}
