/*
 * Asks for a slice of one artwork's resources by offset and limit; all three fields are required.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetArtworkResourceRequest(
	@SerializedName("artwork_id") var artworkId: Long,
	@SerializedName("offset") var offset: Int,
	@SerializedName("limit") var limit: Int
) : Serializable
