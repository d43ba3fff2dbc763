/*
 * Wraps a Gson-parsed location result: a disputed flag plus a nested Location2, compared, hashed
 * and printed by value.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class LocationResult(
    @SerializedName("IsDisputed")
    private var isDisputed: Boolean = false,
    @field:SerializedName("Location")
    var location: Location2? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationResult) return false
        return isDisputed == other.isDisputed && location == other.location
    }

    override fun hashCode(): Int {
        // The flag contributes 1 or 0; the location hash is then folded in with the 31 multiplier,
        // with 0 for a null location.
        var result = if (isDisputed) 1 else 0
        result = result * 31 + (location?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the label Result, not the class name.
     */
    override fun toString(): String = "Result(IsDisputed=$isDisputed, Location=$location)"
}
