/*
 * Gson-mapped response envelope that pairs the BaseResp status with a nullable list of
 * LocationResult entries, each read from its annotated key.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class LocationResp(
    @SerializedName("BaseResp")
    val baseResp: BaseResp?,
    @SerializedName("results")
    val results: List<LocationResult>?
) {
    // String form uses the serialized field names.
    override fun toString(): String = "LocationResp(BaseResp=$baseResp, results=$results)"
}
