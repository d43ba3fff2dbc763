/*
 * Requests several creation images at once by their numeric Long ids.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MGetCreationImageRequest(
  @SerializedName("image_ids")
  var imageIds: List<Long>
) : Serializable
