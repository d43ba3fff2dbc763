/*
 * Describes one element for an animation: its size and position as ints, an optional image URL and
 * corner radii, and an optional progress and record id, all mapped from snake_case JSON keys by
 * Gson. The data class's generated equals and hashCode would compare the FloatArray by reference,
 * so both are written by hand. Both use every field, which keeps equal objects' hashes equal.
 */
package com.fenleza.fly.roma

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SourceAnimElement(
    @SerializedName("src_width")
    val sourceWidth: Int,
    @SerializedName("src_height")
    val sourceHeight: Int,
    @SerializedName("src_x")
    val sourceX: Int,
    @SerializedName("src_y")
    val sourceY: Int,
    @SerializedName("element_url")
    val elementUrl: String?,
    @SerializedName("element_corner_radii")
    val cornerRadii: FloatArray?,
    @SerializedName("current_progress")
    val currentProgress: Int? = null,
    @SerializedName("current_record_id")
    val currentRecordId: Long? = null
): Serializable {

    // Corner radii are compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SourceAnimElement

        if (sourceWidth != other.sourceWidth) return false
        if (sourceHeight != other.sourceHeight) return false
        if (sourceX != other.sourceX) return false
        if (sourceY != other.sourceY) return false
        if (elementUrl != other.elementUrl) return false
        if (currentProgress != other.currentProgress) return false
        if (currentRecordId != other.currentRecordId) return false
        // Two null arrays count as equal; a null array and a non-null one do not.
        if (cornerRadii != null) {
            if (other.cornerRadii == null) return false
            if (!cornerRadii.contentEquals(other.cornerRadii)) return false
        } else if (other.cornerRadii != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceWidth
        result = 31 * result + sourceHeight
        result = 31 * result + sourceX
        result = 31 * result + sourceY
        result = 31 * result + (elementUrl?.hashCode() ?: 0)
        result = 31 * result + (currentProgress ?: 0)
        // The Long record id makes this sum a Long, so it is truncated back to Int; a null id adds
        // 0.
        result = (31 * result + (currentRecordId ?: 0L)).toInt()
        // contentHashCode matches the contentEquals check in equals, so arrays with the same
        // values hash alike.
        result = 31 * result + (cornerRadii?.contentHashCode() ?: 0)
        return result
    }
}
