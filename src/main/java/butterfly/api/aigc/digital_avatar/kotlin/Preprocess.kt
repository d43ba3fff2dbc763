/*
 * Holds a single nnsr flag, serialized under the same key, with no default.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Preprocess (
  @SerializedName("nnsr")
  var nnsr: Boolean,
) : Serializable
