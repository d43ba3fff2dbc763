/*
 * Gson-mapped location record whose properties bind to the capitalized JSON keys named in each
 * annotation; every property is nullable, so a response lacking a key leaves that property null.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Subdivisions is the only list-valued property; the others hold a single entity or the version
 * string.
 */
data class Location2(
    @SerializedName("City")
    val city: CityEntity?,
    @SerializedName("Continent")
    val continent: CityEntity?,
    @SerializedName("Country")
    val country: CityEntity?,
    @SerializedName("District")
    val district: CityEntity?,
    @SerializedName("GPS")
    val gps: GPS?,
    @SerializedName("Place")
    val place: Place?,
    @SerializedName("Subdivisions")
    val subdivisions: List<CityEntity>?,
    @SerializedName("Town")
    val town: CityEntity?,
    @SerializedName("Version")
    val version: String?
) {
    // String form uses the serialized field names.
    override fun toString(): String =
        "Location(City=$city, Continent=$continent, Country=$country, District=$district, GPS=$gps" +
            ", Place=$place, Subdivisions=$subdivisions, Town=$town, Version=$version)"
}
