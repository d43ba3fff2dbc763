/*
 * Gson-mapped location record with capitalized JSON keys; every field defaults to zero.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class GPS(
    @SerializedName("Latitude") private var Latitude: Double = 0.0,
    @SerializedName("Longitude") private var Longitude: Double = 0.0,
    @SerializedName("Timestamp") private var Timestamp: Int = 0
)
