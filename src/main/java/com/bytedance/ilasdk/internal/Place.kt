/*
 * Holds one address record parsed by Gson: six text fields under capitalised keys plus an aoi list
 * of Aoi entries. As a data class, equality and hashing cover all seven properties.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

/**
 * aoi is the only public property and is read-only. It starts as an empty list, while the six
 * private fields start as null.
 */
data class Place(
    @SerializedName("AddressLines")
    private var addressLines: kotlin.collections.List<kotlin.String>? = null,
    @SerializedName("AdminArea")
    private var adminArea: kotlin.String? = null,
    @SerializedName("Locality")
    private var locality: kotlin.String? = null,
    @SerializedName("PostalCode")
    private var postalCode: kotlin.String? = null,
    @SerializedName("SubLocality")
    private var subLocality: kotlin.String? = null,
    @SerializedName("TimeZone")
    private var timeZone: kotlin.String? = null,
    @SerializedName("aoi")
    val aoi: List<Aoi>? = emptyList()
) {
    // Reports the serialized field names.
    override fun toString(): String =
        "Place(AddressLines=$addressLines, AdminArea=$adminArea, Locality=$locality, PostalCode=$postalCode" +
                ", SubLocality=$subLocality, TimeZone=$timeZone, aoi=$aoi)"
}
