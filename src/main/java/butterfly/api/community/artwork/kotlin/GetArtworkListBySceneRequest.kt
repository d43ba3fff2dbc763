/*
 * Requests a page of artworks for one list scene; scene is required, while the viewed user, page
 * size and cursor default to null.
 */
package butterfly.api.community.artwork.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@d_2
data class GetArtworkListBySceneRequest(
	@SerializedName("scene") var scene: ArtworkListScene,
	@SerializedName("view_user_id") var viewUserId: Long? = null,
	@SerializedName("limit") var limit: Long? = null,
	@SerializedName("cursor") var cursor: String? = null
) : Serializable
