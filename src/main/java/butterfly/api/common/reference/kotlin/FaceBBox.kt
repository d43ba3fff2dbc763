/*
 * Face bounding box given by two required Coordinate corners, top-left and bottom-right.
 */
package butterfly.api.common.reference.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaceBBox (
  @SerializedName("top_left") var topLeft: Coordinate,
  @SerializedName("bottom_right") var bottomRight: Coordinate
): Serializable
