/*
 * Describes a city that Gson decodes from the ASCIName, GeoNameID, LocalID and Name keys, with
 * value-based equality over all four fields and a matching hash and string form.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class CityEntity(
    @SerializedName("ASCIName") val asciiName: String?,
    @SerializedName("GeoNameID") val geoNameId: Int,
    @SerializedName("LocalID") val localId: String?,
    @SerializedName("Name") val name: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityEntity) return false

        if (asciiName != other.asciiName) return false
        if (geoNameId != other.geoNameId) return false
        if (localId != other.localId) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds the fields in declaration order with multiplier 31 and counts null
        // strings as 0, so instances that are equal under equals always hash equally.
        var result = asciiName?.hashCode() ?: 0
        result = 31 * result + geoNameId
        result = 31 * result + (localId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityEntity(ASCIName=$asciiName, GeoNameID=$geoNameId, LocalID=$localId, Name=$name)"
    }

}
