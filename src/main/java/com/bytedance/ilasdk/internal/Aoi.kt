/*
 * Describes one area-of-interest entry parsed by Gson, with every property public, writable and
 * tied to its JSON key. The hand-written equals, hashCode and toString cover all nine properties,
 * so entries compare, hash and log by value. Place carries a list of these under its aoi key.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id is read into poiId, so code and payload use different names for it; toString
 * prints it back as id.
 */
class Aoi(
    @field:SerializedName("address")
    var address: String? = null,
    @field:SerializedName("area")
    var area: String? = null,
    @field:SerializedName("aweme_id")
    var awemeId: String? = null,
    @field:SerializedName("distance")
    var distance: Int? = null,
    @field:SerializedName("id")
    var poiId: String? = null,
    @field:SerializedName("location")
    var location: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("sid")
    var sid: String? = null,
    @field:SerializedName("typecode")
    var typecode: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Aoi) return false
        return address == other.address && area == other.area && awemeId == other.awemeId &&
                distance == other.distance && poiId == other.poiId && location == other.location &&
                name == other.name && sid == other.sid && typecode == other.typecode
    }

    /**
     * Folds the nine hashes together in the same order equals checks them, multiplying by 31
     * before each and adding 0 for null.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = result * 31 + (area?.hashCode() ?: 0)
        result = result * 31 + (awemeId?.hashCode() ?: 0)
        // distance is a boxed Int, whose hash is the number itself, so a distance of 120 adds 120
        // at this step.
        result = result * 31 + (distance?.hashCode() ?: 0)
        result = result * 31 + (poiId?.hashCode() ?: 0)
        result = result * 31 + (location?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (sid?.hashCode() ?: 0)
        result = result * 31 + (typecode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Aoi(address=$address, area=$area, aweme_id=$awemeId, distance=$distance, id=$poiId, location=" +
                "$location, name=$name, sid=$sid, typecode=$typecode)"
}
