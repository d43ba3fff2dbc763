/*
 * Describes one uploaded source picture: a resource string, the album id and a flag saying whether
 * it came from an album, an age value and an Image.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so an empty RawUploadInfo() can be built.
 */
data class RawUploadInfo (
  @SerializedName("resource")
  var resource: String? = null,
  @SerializedName("album_id")
  var albumId: String? = null,
  @SerializedName("from_album")
  var fromAlbum: Boolean? = null,
  @SerializedName("age")
  var age: Double? = null,
  @SerializedName("resource_image")
  var resourceImage: Image? = null,
) : Serializable
