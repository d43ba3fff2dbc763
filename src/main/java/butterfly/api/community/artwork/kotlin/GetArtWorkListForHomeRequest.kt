/*
 * Request model for the home artwork list, serialized by Gson; every field is nullable and
 * defaults to null.
 */
package butterfly.api.community.artwork.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Carries the RPC model annotation, imported under the alias d_2, so the RPC layer treats this
 * class as a model.
 */
@d_2
data class GetArtWorkListForHomeRequest(
	@SerializedName("offset") var offset: Long? = null,
	@SerializedName("limit") var limit: Long? = null,
	@SerializedName("scene") var scene: ArtWorkScene? = null,
	@SerializedName("block_id") var blockId: Long? = null,
	@SerializedName("feed_scene") var feedScene: FeedScene? = null,
	@SerializedName("exclude_ids") var excludeIds: String? = null,
	@SerializedName("gender") var gender: String? = null
) : Serializable
