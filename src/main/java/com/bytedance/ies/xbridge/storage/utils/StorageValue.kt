/*
 * Pairs a stored string with its type name, mapped by Gson to "type" and "value".
 */
package com.bytedance.ies.xbridge.storage.utils

import com.google.gson.annotations.SerializedName

data class StorageValue(
        @SerializedName("type")
        val type: String,
        @SerializedName("value")
        val value: String
)
