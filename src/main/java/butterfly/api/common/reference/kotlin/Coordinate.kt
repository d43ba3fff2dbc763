package butterfly.api.common.reference.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A corner of a face box, in the image's pixels.
 */
data class Coordinate(
    @SerializedName("x")
    var x: Float = 0f,
    @SerializedName("y")
    var y: Float = 0f,
) : Serializable
